/*
 * Callback that receives the result code and the possibly null result Intent of a started
 * activity.
 */
package com.miui.org.chromium.chrome.browser.omnibox.callback;

import android.content.Intent;

/**
 * Gets the result of an activity that the window started for its caller (see
 * ActivityResultHandler.handleIntent).
 */
public interface IntentResultCallback {
    void onIntentCompleted(int resultCode, Intent data);
}
