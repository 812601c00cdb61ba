/*
 * Handles the negative button by hiding the soft keyboard and then dismissing the dialog.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class CancelClickListener implements View.OnClickListener {
    public final DialogInterface dialog;
    public final DialogShowListener listener;

    public CancelClickListener(DialogShowListener newListener, DialogInterface newDialog) {
        listener = newListener;
        dialog = newDialog;
    }

    @Override
    public void onClick(View view) {
        // The fragment must still be attached, since getActivity() is used to reach the input
        // method service.
        InputMethodManager imm = (InputMethodManager) listener.fragment.getActivity()
                .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(listener.fragment.mRootView.getWindowToken(), 0);
        // The window token is read before dismissing, while the dialog's view is still attached.
        dialog.dismiss();
    }
}
