/*
 * Holds two static checks on a launch intent from outside. getLaunchSource tells whether this app
 * sent the intent, and checkIntent strips extras that cannot be read. Both catch RuntimeException
 * around the extra reads, so a malformed extras Bundle never stops the launch.
 */
package com.miui.org.chromium.chrome.browser;

import android.content.Intent;
import android.os.Bundle;

/**
 * Checks on the intent that starts the browser from outside, made by ChromeLauncherActivity before
 * it forwards the intent.
 */
public final class LaunchIntentHelper {
    /** The intent came from another app, or names no sender. */
    public static final int SOURCE_EXTERNAL = 0;
    /** The intent names this browser as its sender application. */
    public static final int SOURCE_SELF = 6;

    /**
     * Tells where the intent comes from by the sender application id extra, which browsers and
     * apps set on VIEW intents (and which this app sets on its own).
     */
    public static int getLaunchSource(Intent intent, String packageName) {
        String appId;
        try {
            // A read that throws counts as no sender, so such an intent is treated as external.
            appId = intent.getStringExtra("com.android.browser.application_id");
        } catch (RuntimeException e) {
            appId = null;
        }
        // packageName.equals(null) is false, so an intent with no app id gives SOURCE_EXTERNAL.
        return packageName.equals(appId) ? SOURCE_SELF : SOURCE_EXTERNAL;
    }

    /**
     * Reads the extras once so that a sender's extras that cannot be unparcelled are dropped
     * here, before the forwarded intent makes the browser window fail on them.
     */
    public static void checkIntent(Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Calling size() makes the Bundle unparcel its contents, which is the point where
                // unreadable extras throw.
                extras.size();
            }
        } catch (RuntimeException e) {
            // Drops every extra, the readable ones too, while the action and data stay.
            intent.replaceExtras((Bundle) null);
        }
    }
}
