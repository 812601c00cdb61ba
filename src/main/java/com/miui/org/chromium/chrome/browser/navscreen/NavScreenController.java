package com.miui.org.chromium.chrome.browser.navscreen;

/**
 * Controller of the tab overview as its container sees it: told when the overview has finished
 * leaving, so that the window can show the tab again.
 */
public interface NavScreenController extends NavScreenContainer.EnterAndExitAnimListener {
    /**
     * The overview is gone. With toTab set, tabId is the tab it left into; otherwise tabId is -1.
     */
    void onNavScreenExit(int tabId, boolean toTab);
}
