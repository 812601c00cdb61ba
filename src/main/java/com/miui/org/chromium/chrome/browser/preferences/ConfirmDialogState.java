/*
 * Holds the outcome flag of one confirm dialog, a callback type, and the texts and key the dialog
 * is shown with.
 */
package com.miui.org.chromium.chrome.browser.preferences;

public final class ConfirmDialogState {
    public boolean confirmed;

    public interface ConfirmCallback {
    }

    public static final class ConfirmDialogParams {
        public CharSequence message;
        public CharSequence negativeText;
        public CharSequence positiveText;
        public CharSequence title;
        public String value;
    }
}
