/*
 * A click listener that does nothing; the download dialog uses it for its cancel button.
 */
package com.miui.org.chromium.chrome.browser.download;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
