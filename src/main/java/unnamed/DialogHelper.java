/*
 * A Dialog whose content, buttons and key handling are all delegated to an AlertController built
 * in the constructor. Builder resolves the theme once and fills AlertParams through its setters.
 * create() makes a DialogHelper, copies the params into its controller and then sets the cancel,
 * dismiss, show and key listeners. The controller's views exist only after onCreate runs
 * installContent, which happens when the dialog is first shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.widget.Button;

import com.android.internal.app.AlertController;

import miui.support.internal.variable.AlertControllerWrapper;

/**
 * The app's alert dialog: a title, a message or custom view and up to three buttons laid out by
 * the framework's alert controller. Builder collects the parts in its AlertParams.
 */
public class DialogHelper extends Dialog {
    public final AlertController alertController;

    public DialogHelper(Context context, int themeResId) {
        super(context, resolveTheme(context, themeResId));
        // getContext() already carries the resolved theme, so the controller's views are styled by
        // it.
        alertController = AlertController.create(getContext(), this, getWindow());
    }

    /** themeResId when it names a theme, else the context theme's alertDialogTheme. */
    public static int resolveTheme(Context context, int themeResId) {
        // A real resource id has its package in the top byte (0x01 for the framework, 0x7f for the
        // app). So 0x7f0e0012 is kept as it is, while 0 falls through to the theme attribute.
        if (((themeResId >>> 24) & 0xff) >= 1) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true);
        // If the theme defines no alertDialogTheme, resourceId stays 0.
        return outValue.resourceId;
    }

    /** The button for DialogInterface.BUTTON_POSITIVE/NEGATIVE/NEUTRAL; null until shown. */
    public Button getButton(int whichButton) {
        return alertController.getButton(whichButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate; it builds the title, message, custom view and buttons from
        // what params.apply stored in the controller.
        alertController.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller gets the key first; the Dialog's own handling, such as Back cancelling,
        // runs only when the controller does not consume the key.
        return alertController.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return alertController.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    public static class Builder {
        public final AlertControllerWrapper.AlertParams params;
        public final int themeResId;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.themeResId = resolveTheme(context, themeResId);
            // Wrapping the caller's context in the resolved theme makes getText and the dialog
            // built later use the same theme.
            params = new AlertControllerWrapper.AlertParams(new ContextThemeWrapper(context, this.themeResId));
        }

        public Builder setTitle(int titleId) {
            params.mTitle = params.mContext.getText(titleId);
            return this;
        }

        public Builder setTitleRes(int titleId) {
            return setTitle(titleId);
        }

        public Builder setMessage(int messageId) {
            params.mMessage = params.mContext.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            params.mPositiveButtonText = params.mContext.getText(textId);
            params.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            params.mNegativeButtonText = params.mContext.getText(textId);
            params.mNegativeButtonListener = listener;
            return this;
        }

        public DialogHelper create() {
            DialogHelper dialog = new DialogHelper(params.mContext, themeResId);
            params.apply(dialog.alertController);
            dialog.setCancelable(params.mCancelable);
            // setCanceledOnTouchOutside(true) also makes a Dialog cancelable. It is therefore
            // called only when the params allow cancelling; otherwise a non-cancelable dialog
            // would become closable by a touch outside.
            if (params.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.mOnCancelListener);
            dialog.setOnDismissListener(params.mOnDismissListener);
            dialog.setOnShowListener(params.mOnShowListener);
            if (params.mOnKeyListener != null) {
                dialog.setOnKeyListener(params.mOnKeyListener);
            }
            return dialog;
        }

        public DialogHelper show() {
            DialogHelper dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /** Builder under the name the bookmark and download screens use. */
    public static class DialogHelperBuilder extends Builder {
        public DialogHelperBuilder(Context context) {
            super(context);
        }

        public DialogHelperBuilder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
