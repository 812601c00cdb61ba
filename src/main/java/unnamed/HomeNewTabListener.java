/*
 * Stores the selected tab index in the home view's URL as its tabIdx query value; selecting index
 * 2 leaves the URL ending in tabIdx=2.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.homepage.HomeView;
import miui.globalbrowser.homepage.TabSelectionSource;

public final class HomeNewTabListener implements TabSelectionSource.OnTabSelectedListener {
    public final HomeView homeView;

    public HomeNewTabListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public final void onTabSelected(int mSelectedIndex) {
        homeView.url = "mi-native://newtab/?tabIdx=" + mSelectedIndex;
    }
}
