/*
 * Acts only when the orientation changes. When the new orientation differs from the one the
 * activity last stored in fullscreenOrientation, it stores the new value and posts the positioner
 * to run later on the UI thread, outside the configuration callback.
 */
package com.miui.org.chromium.chrome.browser;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import unnamed.ButtonPositioner;

/**
 * Transparent layer over a full-screen video that watches for the screen turning, to place the
 * floating back button again; touches pass through to the video.
 */
public final class FullscreenView extends View {
    public final ChromeActivity activity;
    public final ButtonPositioner positioner;

    public FullscreenView(Context context, ChromeActivity activity, ButtonPositioner positioner) {
        super(context);
        this.activity = activity;
        this.positioner = positioner;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Comparing against the activity's stored value means repeated callbacks for the same
        // orientation do nothing.
        if (newConfig.orientation != activity.fullscreenOrientation) {
            activity.fullscreenOrientation = newConfig.orientation;
            post(positioner);
        }
    }
}
