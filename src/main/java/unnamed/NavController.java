/*
 * Wraps the card-style tab overview view and the inherited OverviewLayout state (selector,
 * container, showing). The constructor inflates the view hidden into the given container and
 * registers itself as its enter/exit listener. setTabModel hands the view the window's tab lists,
 * and showContainer brings the view to the front so it can run its own entry. Leaving goes through
 * scrollToCurrentTab, which may first select a tab; the view's exit then ends in onNavScreenExit,
 * which selects the tab it went into and tells the ContentManager the overview is gone. hide only
 * clears showing and makes the view invisible.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.navscreen.NavScreenContainer;

/**
 * The tab overview layout: the window's tabs as cards (NavScreenContainer, laid over the window
 * content). Leaving it by going into a tab selects that tab and shows its page.
 */
public final class NavController extends OverviewLayout implements NavScreenController {
    public final ContentManager manager;
    public final NavScreenContainer navScreen;
    /** Opens the tabs that the overview's new-tab button asks for. */
    public TabLaunchHandler listener;

    public NavController(ContentManager manager, ViewGroup container) {
        this.manager = manager;
        // Inflated with attach set to false so that addView below adds it exactly once.
        navScreen = (NavScreenContainer) LayoutInflater.from(container.getContext())
                .inflate(R.layout.nav_screen_container, container, false);
        // Starts invisible, and showContainer never sets visibility itself, so the view's onShow
        // decides when it appears.
        navScreen.setVisibility(View.INVISIBLE);
        navScreen.setEnterAndExitAnimListener(this);
        container.addView(navScreen);
    }

    public void setTabModel(WindowTabModel model) {
        selector = model;
        navScreen.setTabModelSelector(model);
    }

    @Override
    public void show(ViewGroup container, boolean animate) {
        showContainer(container, animate);
    }

    /** Shows the overview over container; it runs its own entry animation. */
    public void showContainer(ViewGroup container, boolean animate) {
        this.container = container;
        showing = true;
        // The tab creator is handed over on a show only while the view has none. If listener is
        // still null at that point, null is passed and the next show tries again.
        if (navScreen.tabCreatorManager == null) navScreen.setTabCreatorManager(listener);
        navScreen.bringToFront();
        navScreen.onShow();
    }

    @Override
    public void hide() {
        showing = false;
        navScreen.setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves the overview into the current tab, after selecting the tab at index in the current
     * list when index is not -1. The overview always animates its way back, so animate changes
     * nothing; onNavScreenExit follows.
     */
    public void scrollToCurrentTab(int index, boolean animate) {
        // An index of -1 keeps the current selection. A null selector, meaning setTabModel has not
        // run yet, also skips the selection.
        if (index != -1 && selector != null) selector.selectTab(index, TabModel.TabSelectionType.FROM_USER);
        navScreen.scrollToCurrentTab();
    }

    @Override
    public void onNavScreenExit(int tabId, boolean toTab) {
        if (toTab && selector != null) {
            TabModel model = selector.getCurrentModel();
            // Matches tabId against every tab of the current list and does not stop at the first
            // match. If no tab matches, the selection stays as it was.
            for (int i = 0; i < model.getCount(); i++) {
                if (model.getTabAt(i).tabId == tabId) model.selectTab(i, TabModel.TabSelectionType.FROM_USER);
            }
        }
        // Runs for both outcomes, including a close with no tab.
        manager.onOverviewExit();
    }
}
