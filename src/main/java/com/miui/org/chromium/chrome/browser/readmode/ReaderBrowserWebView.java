/*
 * A WebView that shows reader content, set up like the hidden source view and styled with the
 * app's stored preferences. Once a TouchFilterListener is attached, it watches vertical drags and
 * shows or hides the host activity's bottom bar, while still handing every event on for normal
 * scrolling.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import unnamed.PrefsHolder;

/**
 * Extended WebView to use for main content in ReadMode User Interface
 * Supports more user actions than basic WebView
 * Performs bottom bar "show" and "hide" actions based on user gesture
 */
public class ReaderBrowserWebView extends BrowserWebView {

    /**
     * Only a ReadModeActivity works here, because dispatchTouchEvent casts this listener to reach
     * its bottom bar.
     */
    public TouchFilterListener touchFilterListener;
    /**
     * Y position at finger down, compared against touchCurrentY on each move to find the drag
     * distance.
     */
    public float touchDownY = 0;
    public float touchCurrentY = 0;
    public Context context;

    public ReaderBrowserWebView(Context context) {
        super(context,false);
        this.context = context;

        //config web settings
        getSettings().setDatabaseEnabled(true);
        String databasePath = this.context.getDir("database", Context.MODE_PRIVATE).getPath();
        getSettings().setDatabasePath(databasePath);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptEnabled(true);

        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Enable scrollbar fade
        setScrollbarFadingEnabled(true);

        // Use outside overlay scrollbars
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Do not map trackball clicks as DPAD events
        setMapTrackballToArrowKeys(false);
        getSettings().setBuiltInZoomControls(true);
        // Hide the Webview's zoom controls on multitouch devices
        PackageManager packageManager = this.context.getPackageManager();
        boolean supportsMultiTouch = packageManager
                .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
                || packageManager.hasSystemFeature(
                        PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT);
        getSettings().setDisplayZoomControls(!supportsMultiTouch);
        
        PrefsHolder.Holder.instance.applyToWebView(this);
    }

    /**
     * Drops the listener and context after the WebView is torn down.
     */
    @Override
    public final void destroy() {
        super.destroy();
        touchFilterListener = null;
        context = null;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (touchFilterListener != null){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = event.getY();
                    touchCurrentY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:

                    break;

                case MotionEvent.ACTION_MOVE:
                    touchCurrentY = event.getY();
                    // Only a drag of more than 10 pixels counts. For example, down at y=100 and
                    // move to 115 collapses the bar, and a move to 85 restores it and dismisses
                    // the open menu.
                    if(Math.abs(touchCurrentY-touchDownY) > 10) {
                        if (touchCurrentY > touchDownY) {
                            ((ReadModeActivity)touchFilterListener).bottomBar.collapseBar();
                        }else{
                            ((ReadModeActivity)touchFilterListener).bottomBar.restoreBar();
                            AbsMiuiMenuLayout.dismissActive(false);
                        }
                    }
                    break;
            }

        }
        // Always passed on, so the gesture still scrolls the page.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Set touchFilterListener
     * @param listener
     */
    public void setOnTouchFilterListener(TouchFilterListener listener){
        touchFilterListener = listener;
    }

    /**
     * Gesture listener for ReaderBrowserWebView
     */
    public interface TouchFilterListener{


    }
}
