/*
 * Extends the framework's alert parameters with two extra fields that the app's dialogs read. It
 * adds nothing else; all other parameters and their defaults come from
 * AlertController.AlertParams.
 */
package miui.support.internal.variable;

import android.content.Context;
import android.content.DialogInterface;

import com.android.internal.app.AlertController;

/** Holder of the alert parameters that the app's dialogs (DialogHelper) are built from. */
public final class AlertControllerWrapper {
    /**
     * The framework's alert parameters plus what the app's dialogs also take: a show listener and
     * the edit-mode flag of dialog themes that carry input fields.
     */
    public static class AlertParams extends AlertController.AlertParams {
        public boolean mEditMode;
        public DialogInterface.OnShowListener mOnShowListener;

        /**
         * The context goes straight to the framework parameters, which keep it for building the
         * dialog.
         */
        public AlertParams(Context context) {
            super(context);
        }
    }
}
