/*
 * Holds an activity and an edit field; when run, it asks the input method manager to hide the
 * keyboard attached to the field's window.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard that an edit field of a closed dialog left open.
 */
public final class KeyboardHideRunnable implements Runnable {
    public final Activity activity;
    public final EditText editText;

    public KeyboardHideRunnable(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void run() {
        // If either reference is missing, the run does nothing.
        if (activity == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 places no restriction on the hide, so the keyboard closes whether it was
            // opened explicitly or implicitly.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
