/*
 * Handles taps on the exit dialog's clear-history row by toggling the row's checkbox, then saving
 * its new state with apply, so the stored setting matches what the box shows.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.miui.org.chromium.chrome.R;

/**
 * The "clear history on exit" row of the exit dialog: a tap flips the row's checkbox and keeps the
 * choice in the clear_history_for_exit_enabled setting.
 */
public final class ClearHistoryRowClickListener implements View.OnClickListener {
    @Override
    public void onClick(View row) {
        CheckBox checkBox = row.findViewById(R.id.checkbox);
        checkBox.setChecked(!checkBox.isChecked());
        PrefsHolder.Holder.INSTANCE.prefs.edit()
                .putBoolean("clear_history_for_exit_enabled", checkBox.isChecked()).apply();
    }
}
