/*
 * Base for preferences that open an alert dialog built through DialogHelper.Builder. A preference
 * click calls showDialog unless a dialog is already showing. The buttons record which one was
 * clicked, and dismissal clears the dialog and reports onDialogClosed with whether the positive
 * button was last. Subclasses hook in through onPrepareDialogBuilder before creation and
 * onDialogClosed after dismissal. A showing dialog's state is saved in SavedState and the dialog
 * is reopened on restore.
 */
package miui.support.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.internal.app.AlertController;

import miui.support.R;

import unnamed.DialogHelper;

public abstract class DialogPreference extends androidx.preference.DialogPreference
        implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener,
        PreferenceManager.OnActivityDestroyListener {
    public DialogHelper dialog;
    /**
     * Button id from DialogInterface: -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; it is read
     * once, on dismiss.
     */
    public int clickedButton;
    public DialogHelper.Builder dialogBuilder;

    /**
     * Parcel layout is the superclass state, then 1 or 0 for dialogShowing, then the dialog's
     * Bundle; the Parcel constructor reads them in the same order.
     */
    public static final class SavedState extends androidx.preference.Preference.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public boolean dialogShowing;
        public Bundle dialogState;

        public SavedState(Parcel source) {
            super(source);
            boolean z = true;
            if (source.readInt() != 1) {
                z = false;
            }
            this.dialogShowing = z;
            this.dialogState = source.readBundle();
        }

        /**
         * Used when saving; dialogShowing and dialogState are filled in by onSaveInstanceState.
         */
        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.dialogShowing ? 1 : 0);
            dest.writeBundle(this.dialogState);
        }
    }

    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void showDialog(Bundle state) {
        Context context = getContext();
        // Reset to negative so that a dismissal with no button press reports
        // onDialogClosed(false).
        this.clickedButton = -2;
        DialogHelper.Builder builder = new DialogHelper.Builder(context);
        AlertController.AlertParams params = builder.params;
        params.mTitle = getDialogTitle();
        params.mPositiveButtonText = getPositiveButtonText();
        params.mPositiveButtonListener = this;
        params.mNegativeButtonText = getNegativeButtonText();
        params.mNegativeButtonListener = this;
        this.dialogBuilder = builder;
        View contentView = null;
        // With a dialog layout, the message goes into its R.id.message view, which is hidden when
        // the message is empty; without a layout, the message is set on the dialog directly.
        if (getDialogLayoutResource() != 0) {
            contentView = LayoutInflater.from(params.mContext).inflate(getDialogLayoutResource(), null);
        }
        if (contentView != null) {
            View messageView = contentView.findViewById(R.id.message);
            if (messageView != null) {
                CharSequence message = getDialogMessage();
                int visibility = View.GONE;
                if (!TextUtils.isEmpty(message)) {
                    if (messageView instanceof TextView) {
                        ((TextView) messageView).setText(message);
                    }
                    visibility = View.VISIBLE;
                }
                if (messageView.getVisibility() != visibility) {
                    messageView.setVisibility(visibility);
                }
            }
            this.dialogBuilder.params.mView = contentView;
        } else {
            this.dialogBuilder.params.mMessage = getDialogMessage();
        }
        // Subclasses adjust params here, after the defaults above, so they may override the
        // buttons set there.
        onPrepareDialogBuilder(this.dialogBuilder);
        this.dialog = this.dialogBuilder.create();
        if (state != null) {
            // Restoring happens before show, using the state saved by onSaveInstanceState.
            this.dialog.onRestoreInstanceState(state);
        }
        // The dismiss listener is set before show so that closing the dialog reaches onDismiss.
        this.dialog.setOnDismissListener(this);
        this.dialog.show();
    }

    public void onPrepareDialogBuilder(DialogHelper.Builder builder) {
    }

    /**
     * Dismisses a live dialog; the dismiss listener then clears it and calls onDialogClosed.
     */
    @Override
    public final void onActivityDestroy() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.clickedButton = which;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Cleared before the callback, so a subclass that shows the dialog again from
        // onDialogClosed keeps its new dialog reference.
        this.dialog = null;
        onDialogClosed(this.clickedButton == -1);
    }

    public void onDialogClosed(boolean positiveResult) {
    }

    @Override
    protected final void onClick() {
        if (this.dialog == null || !this.dialog.isShowing()) {
            showDialog(null);
        }
    }

    /**
     * The settings fragment detaches its preferences when its view is destroyed with the activity;
     * an open dialog is dismissed then, so its window does not outlive the activity.
     */
    @Override
    public void onDetached() {
        super.onDetached();
        onActivityDestroy();
    }

    /**
     * Removal from the hierarchy also dismisses an open dialog.
     */
    @Override
    protected final void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        onActivityDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only this exact SavedState class is unwrapped; any other state object goes straight to
        // the superclass.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // A dialog that was showing when saved is reopened with its saved state.
        if (myState.dialogShowing) {
            showDialog(myState.dialogState);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Dialog state is saved only while the dialog is showing; otherwise the superclass state
        // (EMPTY_STATE) is returned.
        if (this.dialog == null || !this.dialog.isShowing()) {
            return superState;
        }
        SavedState myState = new SavedState(superState);
        myState.dialogShowing = true;
        myState.dialogState = this.dialog.onSaveInstanceState();
        return myState;
    }
}
