/*
 * Handles onVoiceSearch by handing an intent to the bar's result handlers, with itself as the
 * callback. onIntentCompleted then turns the returned text into a search through the bar's
 * suggestions.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.omnibox.callback.IntentResultCallback;

import java.util.ArrayList;

/**
 * Voice search of the omnibox: starts the speech recognizer through the window's result handlers
 * and searches the best match it hears.
 */
public final class VoiceSearchHandler implements LocationBarLayout.VoiceSearchListener, IntentResultCallback {
    public final LocationBarLayout locationBar;

    public VoiceSearchHandler(LocationBarLayout locationBar) {
        this.locationBar = locationBar;
    }

    @Override
    public void onVoiceSearch(int source) {
        if (locationBar.resultHandlers != null) {
            // Does nothing while resultHandlers is null. The bar's context must be an Activity, or
            // the cast throws.
            locationBar.resultHandlers.handleIntent(IntentHelper.create((Activity) locationBar.getContext()), this, null);
        }
    }

    @Override
    public void onIntentCompleted(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Only the first entry is used. A cancelled result, a missing list or an empty first entry
        // ends without a search.
        if (matches != null && !matches.isEmpty() && !TextUtils.isEmpty(matches.get(0))) {
            locationBar.suggestions.search(matches.get(0), null, "browser-voice");
        }
    }
}
