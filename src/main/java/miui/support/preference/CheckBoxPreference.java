/*
 * Checkbox preference that, when the bound checkbox view is a SlidingButton, keeps that button
 * from showing a state other than the preference's own.
 */
package miui.support.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.preference.PreferenceViewHolder;

import miui.support.widget.SlidingButton;

public class CheckBoxPreference extends androidx.preference.CheckBoxPreference {
    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final View checkboxView = holder.findViewById(android.R.id.checkbox);
        if (checkboxView instanceof SlidingButton) {
            SlidingButton button = (SlidingButton) checkboxView;
            // On a performed change, if the row's window is not GONE and the reported state
            // differs from isChecked(), the button is set back to !isChecked, which equals the
            // preference's value. For example, with the preference false and the button reporting
            // true, the button returns to false.
            button.setOnPerformCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    if (holder.itemView.getWindowVisibility() != View.GONE && isChecked != CheckBoxPreference.this.isChecked()) {
                        button.setChecked(!isChecked);
                    }
                }
            });
        }
    }
}
