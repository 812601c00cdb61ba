/*
 * Adds a second listener that fires only on user taps, on top of SwitchCompat's ordinary
 * checked-change listener. performClick is the hook for this: taps pass through it, while
 * setChecked called from code does not. So the perform listener can tell user changes apart from
 * changes made by code.
 */
package miui.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the settings rows. Besides the usual checked-change listener it has a
 * perform listener, told only when the user toggles the switch (not when code sets it).
 */
public class SlidingButton extends SwitchCompat {
    /**
     * Holds at most one listener; setting another replaces it, and setting null turns the callback
     * off.
     */
    private CompoundButton.OnCheckedChangeListener performListener;

    public SlidingButton(Context context) {
        super(context);
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPerformCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        performListener = listener;
    }

    @Override
    public boolean performClick() {
        // The super call flips the checked state first, so isChecked() below already reports the
        // new state. For example, a tap on an off switch reports true.
        boolean handled = super.performClick();
        if (performListener != null) {
            performListener.onCheckedChanged(this, isChecked());
        }
        // The framework's return value is passed on unchanged, whether or not a listener was told.
        return handled;
    }
}
