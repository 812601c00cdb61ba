/*
 * Handles the exit dialog's exit button: it saves the checkbox's opt-out, starts clearing the
 * history when that setting is on, then closes the window through the controller's host.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miui.org.chromium.chrome.browser.bookmark.BrowserHistoryFragment;

/**
 * Exit button of the exit dialog: "do not ask again" turns the confirmation off, the history is
 * cleared when clear_history_for_exit_enabled is on, and the browser window closes.
 */
public final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    public final MenuItemController controller;
    public final CheckBox doNotConfirmBox;

    public ExitConfirmClickListener(MenuItemController controller, CheckBox doNotConfirmBox) {
        this.controller = controller;
        this.doNotConfirmBox = doNotConfirmBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsHolder settings = PrefsHolder.Holder.INSTANCE;
        // Only a checked box writes the setting; an unchecked one leaves the stored value as it
        // was.
        if (doNotConfirmBox.isChecked()) {
            PreferenceUtils.putBoolean(settings.prefs, "confirm_for_exit_enabled", false);
        }
        Context context = controller.chromeActivity;
        if (settings.prefs.getBoolean("clear_history_for_exit_enabled", false)) {
            // The deletion runs on a thread of its own started here with the application context,
            // and the exit below does not wait for it.
            new BrowserHistoryFragment.HistoryDeleteThread(context.getApplicationContext(),
                    context.getContentResolver()).start();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("browser.action.clear_history_webview"));
        }
        // Without a host, the settings are still saved and the history cleared, but nothing is
        // closed.
        if (controller.host != null) {
            ((MenuOwnerHost) controller.host).owner.exit();
        }
    }
}
