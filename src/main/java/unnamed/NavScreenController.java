package unnamed;

import com.miui.org.chromium.chrome.browser.navscreen.NavScreenContainer;

/** The listener told when the tab overview (NavScreenContainer) has been left. */
public interface NavScreenController extends NavScreenContainer.EnterAndExitAnimListener {

    /** toTab: the overview went into the tab tabId; else it closed with no tab (tabId -1). */
    void onNavScreenExit(int tabId, boolean toTab);
}
