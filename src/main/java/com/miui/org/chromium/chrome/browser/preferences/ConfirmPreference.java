/*
 * Preference that, on click, shows its own confirm dialog without calling DialogPreference's
 * onClick. onClick copies the non-empty title, message, button texts and key into
 * ConfirmDialogParams. It fills AlertControllerWrapper.AlertParams, using default labels for
 * missing buttons, and builds a DialogHelper dialog. The positive and negative listeners share one
 * fresh ConfirmDialogState. A dismiss listener then receives that state together with the callback
 * field and the params.
 */
package com.miui.org.chromium.chrome.browser.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

import com.android.internal.app.AlertController;

import miui.support.internal.variable.AlertControllerWrapper;

import unnamed.ConfirmDismissListener;
import unnamed.ConfirmNegativeListener;
import unnamed.ConfirmPositiveListener;
import unnamed.DialogHelper;

public class ConfirmPreference extends DialogPreference {
    /**
     * Read when onClick runs and handed to the dismiss listener, so a value set later only affects
     * later dialogs. It may be null.
     */
    public ConfirmDialogState.ConfirmCallback callback;

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder)  {
        super.onBindViewHolder(holder);
        // This child view is optional in the layout. When it is absent, nothing changes.
        View view = holder.findViewById(2131296888);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void onClick()  {
        // Each click gets a new state, so every dialog's confirmed flag starts false and is not
        // shared with earlier dialogs.
        ConfirmDialogState confirmState = new ConfirmDialogState();
        Context context = getContext();
        ConfirmDialogState.ConfirmDialogParams dialogParams = new ConfirmDialogState.ConfirmDialogParams();
        // Empty values stay null in the params, which lets the string-resource defaults below take
        // over for the button labels.
        if (!TextUtils.isEmpty(getDialogTitle())) {
            dialogParams.title = getDialogTitle();
        }
        if (!TextUtils.isEmpty(getDialogMessage())) {
            dialogParams.message = getDialogMessage();
        }
        if (!TextUtils.isEmpty(getPositiveButtonText())) {
            dialogParams.positiveText = getPositiveButtonText();
        }
        if (!TextUtils.isEmpty(getNegativeButtonText())) {
            dialogParams.negativeText = getNegativeButtonText();
        }
        if (!TextUtils.isEmpty(getKey())) {
            dialogParams.value = getKey();
        }
        ConfirmDialogState.ConfirmCallback confirmCallback = this.callback;
        // styleId comes from resolveTheme with 0 and is passed through resolveTheme again for the
        // themed context. Values of 4 or more turn on mEditMode.
        int styleId = DialogHelper.resolveTheme(context, 0);
        AlertControllerWrapper.AlertParams params = new AlertControllerWrapper.AlertParams(new ContextThemeWrapper(context, DialogHelper.resolveTheme(context, styleId)));
        params.mEditMode = styleId >= 4;
        if (!TextUtils.isEmpty(dialogParams.title)) {
            ((AlertController.AlertParams) params).mTitle = dialogParams.title;
        }
        CharSequence positiveText = dialogParams.positiveText;
        if (TextUtils.isEmpty(positiveText)) {
            // A missing positive or negative label falls back to a string resource, so both
            // buttons get a label.
            positiveText = context.getString(2131821224);
        }
        CharSequence negativeText = dialogParams.negativeText;
        if (TextUtils.isEmpty(negativeText)) {
            negativeText = context.getString(2131820690);
        }
        ((AlertController.AlertParams) params).mMessage = dialogParams.message;
        // Both button listeners get the same confirmState object that the dismiss listener reads
        // later.
        ConfirmPositiveListener positiveListener = new ConfirmPositiveListener(confirmState);
        ((AlertController.AlertParams) params).mPositiveButtonText = positiveText;
        ((AlertController.AlertParams) params).mPositiveButtonListener = positiveListener;
        ConfirmNegativeListener negativeListener = new ConfirmNegativeListener(confirmState);
        ((AlertController.AlertParams) params).mNegativeButtonText = negativeText;
        ((AlertController.AlertParams) params).mNegativeButtonListener = negativeListener;
        DialogHelper dialog = new DialogHelper(((AlertController.AlertParams) params).mContext, styleId);
        params.apply(dialog.alertController);
        // The params' mCancelable decides cancelability. Only a cancelable dialog is also set to
        // close on a touch outside it.
        dialog.setCancelable(((AlertController.AlertParams) params).mCancelable);
        if (((AlertController.AlertParams) params).mCancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(((AlertController.AlertParams) params).mOnCancelListener);
        dialog.setOnDismissListener(params.mOnDismissListener);
        dialog.setOnShowListener(params.mOnShowListener);
        DialogInterface.OnKeyListener onKeyListener = ((AlertController.AlertParams) params).mOnKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        // Registered after the params' dismiss listener, so it is the last dismiss listener set
        // before show.
        dialog.setOnDismissListener(new ConfirmDismissListener(confirmState, confirmCallback, dialogParams));
        dialog.show();
    }

    /**
     * The constructors only pass their arguments through to DialogPreference.
     */
    public ConfirmPreference(Context context)  {
        super(context);
    }

    public ConfirmPreference(Context context, AttributeSet attrs)  {
        super(context, attrs);
    }

    public ConfirmPreference(Context context, AttributeSet attrs, int defStyle)  {
        super(context, attrs, defStyle);
    }

    public ConfirmPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes)  {
        super(context, attrs, defStyle, defStyleRes);
    }
}
