/*
 * Builds the request that starts voice search: free-form speech recognition, with the calling
 * activity's package named in it; the class holds only this static factory and cannot be
 * instantiated.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

/**
 * The intent of the omnibox's voice search: free-form speech recognition for this activity.
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static Intent create(Activity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The package comes from the activity passed in, so each call names its own caller.
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
        return intent;
    }
}
