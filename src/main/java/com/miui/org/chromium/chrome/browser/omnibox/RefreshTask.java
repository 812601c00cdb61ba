/*
 * A Runnable holding a NavigationBar; each run calls its updateBackgroundForState, so posting it
 * again repeats that update.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

/**
 * Posted after the omnibox changed state: draws the background of the new state once the focus
 * change has settled.
 */
public final class RefreshTask implements Runnable {
    public final NavigationBar navigationBar;

    public RefreshTask(NavigationBar navigationBar) {
        this.navigationBar = navigationBar;
    }

    @Override
    public void run() {
        navigationBar.updateBackgroundForState();
    }
}
