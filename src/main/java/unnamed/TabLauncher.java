/*
 * Every path through this class ends in openTab, which builds the Tab, gives it a content view and
 * its pending parameters, and adds it to the list. launchUrl and createNewTab only build the
 * parameters, launchTab picks the position next to the parent, and createTab handles pages sent by
 * other apps. In createTab, a new page can take the place of that app's earlier tab.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens new tabs in one list (normal or incognito) of a window. A new tab gets its page as
 * pending load parameters, which it loads when it is first shown.
 */
public final class TabLauncher implements TabLaunchHandler.Launcher {
    /** Transition qualifier of pages sent by another app. */
    private static final int FROM_API = 0x8000000;

    public final TabModelSelector selector;
    public final boolean incognito;

    public TabLauncher(TabModelSelector selector, boolean incognito) {
        this.selector = selector;
        this.incognito = incognito;
    }

    @Override
    public Tab createNewTab(String url, TabModel.TabLaunchType type) {
        return launchUrl(url, type);
    }

    @Override
    public Tab launchUrl(String url, TabModel.TabLaunchType type) {
        // Only tabs launched from another app get the FROM_API qualifier; every other launch type
        // loads with no flags.
        int flags = type == TabModel.TabLaunchType.FROM_EXTERNAL_APP ? FROM_API : 0;
        return launchTab(new LoadUrlParams(url, flags), type, null, null);
    }

    /** Opens params in a new tab, right after parent when parent is in this list, else at the end. */
    @Override
    public Tab launchTab(LoadUrlParams params, TabModel.TabLaunchType type, Tab parent, Intent intent) {
        TabModelImpl model = (TabModelImpl) selector.getModel(incognito);
        // A null parent, or one from the other list, gives -1, which addTab treats as "append".
        // For example, a parent at index 2 puts the new tab at index 3.
        int position = parent != null && model.indexOf(parent) >= 0 ? model.indexOf(parent) + 1 : -1;
        return openTab(model, params, type, parent, intent, position);
    }

    /**
     * Opens url sent by the app appId (the tab remembers appId as its originalUrl). Unless
     * forceNewTab, a tab that app opened before is replaced by the new one in its place. intentTime
     * (when the intent arrived) is not needed to open the tab.
     */
    public Tab createTab(String url, String appId, boolean forceNewTab, Intent intent, long intentTime) {
        TabModelImpl model = (TabModelImpl) selector.getModel(incognito);
        LoadUrlParams params = new LoadUrlParams(url, FROM_API);
        boolean fromThisApp = TextUtils.equals(appId, selector.activity.getPackageName());
        // The replace search is skipped only when appId is null, or when another app sets
        // forceNewTab. This app's own requests always search, even with forceNewTab.
        if (!(forceNewTab && !fromThisApp) && appId != null) {
            for (int i = 0; i < model.getCount(); i++) {
                Tab old = model.getTabAt(i);
                if (appId.equals(old.originalUrl)) {
                    // The new tab is inserted at the old tab's index, pushing the old one to i+1.
                    // The old one is then closed, so the new tab ends up where the old one was.
                    Tab tab = openTab(model, params, TabModel.TabLaunchType.FROM_EXTERNAL_APP, null, intent, i);
                    tab.originalUrl = appId;
                    model.closeAndSwitch(old, false, false, false);
                    return tab;
                }
            }
        }
        Tab tab = openTab(model, params, TabModel.TabLaunchType.FROM_EXTERNAL_APP, null, intent, -1);
        // Tagging follows the same condition as the search. A forced new tab from another app is
        // left untagged, so a later request from that app will not replace it. A null appId leaves
        // the tag null.
        if (!forceNewTab || fromThisApp) tab.originalUrl = appId;
        return tab;
    }

    private Tab openTab(TabModelImpl model, LoadUrlParams params, TabModel.TabLaunchType type, Tab parent,
            Intent intent, int position) {
        // The parent's id is recorded only when a parent is given. The page is not loaded here; it
        // stays in pendingLoadParams.
        Tab tab = new Tab(-1, parent != null ? parent.tabId : -1, incognito, selector.activity, type, null);
        tab.attachContentView(new WebContents());
        tab.pendingLoadParams = params;
        if (intent != null) tab.navigationHistory.add(intent);
        model.addTab(tab, position, type);
        return tab;
    }
}
