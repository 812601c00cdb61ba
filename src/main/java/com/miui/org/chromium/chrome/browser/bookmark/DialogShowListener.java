/*
 * Runs when the dialog is shown and gives its positive and negative buttons the confirm and cancel
 * handlers. It holds the fragment, the dialog and the two text fields that those handlers read.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import unnamed.DialogHelper;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AddShortcutDialogFragment fragment;
    public final DialogHelper dialog;
    public final EditText titleInput;
    public final EditText urlInput;

    public DialogShowListener(AddShortcutDialogFragment newFragment, DialogHelper newDialog, EditText newTitleInput, EditText newUrlInput) {
        fragment = newFragment;
        dialog = newDialog;
        titleInput = newTitleInput;
        urlInput = newUrlInput;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The buttons are looked up here, after the dialog's views exist, rather than while
        // building the dialog.
        View confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Setting a View.OnClickListener on the button replaces the dialog's own handler, which
        // would otherwise dismiss on every click. This is what lets the confirm handler keep the
        // dialog open on invalid input.
        confirmButton.setOnClickListener(new ConfirmClickListener(this, dialogInterface));
        cancelButton.setOnClickListener(new CancelClickListener(this, dialogInterface));
    }
}
