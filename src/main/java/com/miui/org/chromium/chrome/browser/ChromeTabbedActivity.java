/*
 * Runs one browser window of tabs. onDestroyView claims a slot in the shared TabManagerHolder, or
 * finishes the activity when every slot is taken; restoreTabState loads saved tabs and can open
 * the home page; onReady builds the ContentManager, wires the toolbar and swipe handling, and sets
 * tabsInitialized. The key, back-press and quick-input paths check tabsInitialized before touching
 * tabs. tabModelSelector and the inherited tabModel field refer to the same per-window selector.
 * The keys written by onSaveInstanceState are read back by prepare and onDestroyView, and the
 * inner UrlOpener routes URLs and searches coming from intents into tabs.
 */
package com.miui.org.chromium.chrome.browser;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.navscreen.NavScreenContainer;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionHelper;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarManager;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarPhone;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import unnamed.ActiveLayout;
import unnamed.ActivityObserver;
import unnamed.ActivityResultDelegate;
import unnamed.ActivityTracker;
import unnamed.Analytics;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.BackgroundTask;
import unnamed.BookmarkService;
import unnamed.ChannelSupplier;
import unnamed.ConfigFetchTask;
import unnamed.ConfigManager;
import unnamed.ConfigSnapshot;
import unnamed.ContentController;
import unnamed.ContentManager;
import unnamed.DataObservers;
import unnamed.DisplayInfo;
import unnamed.DownloadHelper;
import unnamed.EventBus;
import unnamed.IdleHandler;
import unnamed.IdleTasks;
import unnamed.InitObserver;
import unnamed.JsDownloaderHelper;
import unnamed.ListenerRegistry;
import unnamed.LoadUrlParams;
import unnamed.NavController;
import unnamed.NewTabMenuClickListener;
import unnamed.NavScreenHelper;
import unnamed.OverviewLayout;
import unnamed.PrefsHolder;
import unnamed.SelectorCallbacks;
import unnamed.SelectorObserver;
import unnamed.SelectorObserverHelper;
import unnamed.SelectorWrapper;
import unnamed.ServiceManager;
import unnamed.SettingsHelper;
import unnamed.SignInManager;
import unnamed.StartupHelper;
import unnamed.StartupRunnable;
import unnamed.StatusBarHelper;
import unnamed.StringUtils3;
import unnamed.SystemProperties;
import unnamed.Tab;
import unnamed.TabIdAllocator;
import unnamed.TabLauncher;
import unnamed.TabLoader;
import unnamed.TabManagerHolder;
import unnamed.TabModel;
import unnamed.TabModelSelector;
import unnamed.TabModelSelectorObserver;
import unnamed.TabPersistence;
import unnamed.TabResolver;
import unnamed.TabState;
import unnamed.TabStateListener;
import unnamed.ThreadPools;
import unnamed.Toast;
import unnamed.ToolbarClickListener;
import unnamed.ToolbarLongPressListener;
import unnamed.TrackingManager;
import unnamed.VersionInfo;
import unnamed.WebViewFactory;
import unnamed.WebViewPool;
import unnamed.WindowTabModel;
import unnamed.WindowTabModelSelector;

public class ChromeTabbedActivity extends ChromeActivity implements NavScreenHelper.TabbedHost, SwipeHelper.Delegate {

    /**
     * Fallback slot used when the saved bundle has no "window_index" entry.
     */
    public static final int DEFAULT_WINDOW_INDEX = 0;

    /**
     * This window's selector. It stays null when no free slot exists, and the activity then
     * finishes.
     */
    public TabModelSelector tabModelSelector;
    /**
     * Wraps tabModelSelector. clearSavedCallbacks destroys it and sets it to null.
     */
    public SelectorWrapper selectorWrapper;
    /**
     * Created in onReady around contentContainer2. It is null before then, which is why isHomePage
     * checks it.
     */
    public ContentManager contentManager;

    /**
     * Wall-clock time of the back press that showed the exit toast. 0 means no toast has been
     * shown yet.
     */
    public long firstBackPressTime;
    /**
     * Becomes true near the end of onReady, once the content manager and toolbar are wired. Key
     * handling, back handling, getQuickInputView and openUrlInTab all check it first.
     */
    public boolean tabsInitialized;
    /**
     * Saved under "First run is running", restored in prepare and cleared when request 101
     * returns. While it is true, onReady throws away the saved tab state and restoreTabState may
     * handle the launch intent.
     */
    public boolean firstRunRunning;
    /**
     * True when restoreTabState found tabs in the model, tabs queued for restore, or an intent
     * that opened one.
     */
    public boolean hasTabsToRestore;
    /**
     * Receives results for request code 4. If it has not finished, clearSavedCallbacks calls it
     * once with a null intent and 0.
     */
    public ActivityResultDelegate activityResultDelegate;
    /**
     * Set by restoreTabState when the intent handler opened the launch intent. This stops the
     * eager restore loop.
     */
    public boolean openedFromIntent;
    /**
     * Uptime in milliseconds of the latest onNewIntent. Passed to createTab when tabs are created
     * for intents.
     */
    public long lastNewIntentTime;
    /**
     * The android.R.id.content view, looked up in onDestroyView. It stays null if the activity is
     * finishing there.
     */
    public ViewGroup contentContainer2;

    /**
     * Swaps the content manager's active layout for its NavController. It hides whatever layout
     * was showing, shows the container through the controller and makes the controller the layout.
     */
    @Override
    public final void leaveOverviewMode() {
        ContentManager mgr = this.contentManager;
        NavController ctrl = mgr.navController;

        // The current layout is stored in overviewState so that onReady can show it again
        // when the content manager is rebuilt.
        ActiveLayout savedLayout = mgr.currentState();
        mgr.overviewState = savedLayout;
        ActiveLayout old = mgr.layout;
        // The old layout is hidden before the controller takes over, so only one layout is shown
        // at a time.
        if (old != null) old.hide();

        // The controller must show the container before it becomes mgr.layout, because callers
        // treat mgr.layout as the layout on screen.
        ctrl.showContainer(mgr.container, false);
        mgr.layout = ctrl;

        ctrl.scrollToCurrentTab(-1, false);

        // The overview opens on the other tab list: the menu toggles incognito this way.
        ctrl.navScreen.updateIncognito(!isIncognito());
    }

    /**
     * The cast requires the toolbar layout to be a ToolbarPhone. getToolbarLayoutRes supplies
     * R.layout.toolbar_phone for it.
     */
    @Override
    public final void setupStatusBar() {
        ToolbarManager tb = toolbarController;
        ((ToolbarPhone) tb.toolbarLayout).updateToolbarColor();
    }

    /**
     * Restores the selector, then the first-run flag. The flag changes only when the bundle
     * actually holds the key, so a missing key keeps the current value.
     */
    @Override
    public final void prepare() {
        super.prepare();
        TabModelSelector sel = tabModelSelector;
        // Dereferences tabModelSelector, so it relies on onDestroyView having assigned it.
        sel.onRestore();
        Bundle state = savedInstanceState;
        if (state != null && state.containsKey("First run is running")) {
            firstRunRunning = state.getBoolean("First run is running");
        }
    }

    /**
     * Chooses this window's tab model, sets incognito mode, and replaces the tab loader.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Bundle state = savedInstanceState;
        // Incognito is chosen when either the saved bundle or the "default_show_incognito"
        // preference asks for it.
        boolean restoredIncognito = false;
        if (state != null) {
            restoredIncognito = state.getBoolean("is_incognito_selected", false);
        }
        boolean defaultIncognito = PrefsHolder.SettingsHolder.instance.prefs
                .getBoolean("default_show_incognito", false);

        int windowIndex = DEFAULT_WINDOW_INDEX;
        Bundle state2 = savedInstanceState;
        if (state2 != null) {
            windowIndex = state2.getInt("window_index", DEFAULT_WINDOW_INDEX);
        }

        WindowTabModel tabModel;
        TabManagerHolder mgr = TabManagerHolder.get();
        // An activity already present in tabModelMap keeps its existing model, so no new slot is
        // taken.
        WindowTabModel existing = (WindowTabModel) mgr.tabModelMap.get(this);
        if (existing != null) {
            tabModel = existing;
        } else {
            // Slot choice, worked through: if tabModels is [A, null, null] and the saved index is
            // 0, slot 0 is taken, so the loop picks slot 1. A saved index of 5 or -1 becomes 0
            // first. The loop always scans from 0, not from the saved index.
            int slot = windowIndex;
            if (slot < 0 || slot >= mgr.tabModels.size()) slot = 0;
            if (mgr.tabModels.get(slot) != null) {
                for (int i = 0; i < mgr.tabModels.size(); i++) {
                    if (mgr.tabModels.get(i) == null) {
                        slot = i;
                        break;
                    }
                }
            }
            // The chosen slot is still occupied only when every slot is full. The model then stays
            // null, and the window-limit path below runs.
            if (mgr.tabModels.get(slot) != null) {
                tabModel = null;
            } else {
                mgr.factory.getClass();
                // The new selector goes into both the slot list and the map. onSaveInstanceState
                // finds its index through the map, and later calls for this activity reuse it.
                WindowTabModelSelector created = new WindowTabModelSelector(this, slot);
                mgr.tabModels.set(slot, created);
                mgr.tabModelMap.put(this, created);
                tabModel = created;
            }
        }

        tabModelSelector = (TabModelSelector) tabModel;
        if (tabModelSelector == null) {
            // No slot is free, so the activity shows the window-limit message and finishes. The
            // isFinishing check below then skips the container lookup.
            Toast.makeText(this, getString(R.string.max_windows_limit_reach), 1).show();
            finish();
        } else {
            selectorWrapper = new SelectorWrapper(tabModelSelector);
            tabModelSelector.selectIncognito(restoredIncognito || defaultIncognito);

            // close old tab loader and create new one
            TabModelSelector selForLoader = tabModelSelector;
            // The inherited tabModel field and tabModelSelector now point to the same object.
            // Later code uses both names.
            this.tabModel = selForLoader;
            TabModelSelectorObserver old = tabLoader;
            // The previous loader is destroyed before it is replaced, so the selector ends up with
            // only the new loader as its observer here.
            if (old != null) old.destroy();
            TabLoader loader = new TabLoader(this, selForLoader);
            tabLoader = loader;
        }

        // A finishing activity never gets contentContainer2, and onReady would then build a
        // ContentManager around null.
        if (isFinishing()) return;
        contentContainer2 = (ViewGroup) findViewById(android.R.id.content);
    }

    /**
     * Before the tabs are ready, Menu and Search are consumed with no action and every other key
     * goes to super. After that, Search focuses the URL bar, Menu is sent to onMenuItemSelected,
     * and the listed TV and set-top keys report unhandled without reaching super.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (!tabsInitialized) {
            int code = event.getKeyCode();
            if (code != KeyEvent.KEYCODE_MENU && code != KeyEvent.KEYCODE_SEARCH) {
                return super.dispatchKeyEvent(event);
            }
            return true;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_SEARCH:
                // Action 0 is ACTION_DOWN. The repeat check makes a held key fire once, and the
                // key-up event is still consumed.
                if (event.getAction() == 0 && event.getRepeatCount() == 0) {
                    onMenuItemSelected(R.id.search_id);
                }
                return true;
            case KeyEvent.KEYCODE_MENU:
                if (event.getAction() == 0 && event.getRepeatCount() == 0) {
                    onMenuItemSelected(R.id.preferences_id);
                }
                return true;
            case KeyEvent.KEYCODE_TV:
            case KeyEvent.KEYCODE_WINDOW:
            case KeyEvent.KEYCODE_GUIDE:
            case KeyEvent.KEYCODE_DVR:
            case KeyEvent.KEYCODE_TV_POWER:
            case KeyEvent.KEYCODE_TV_INPUT:
            case KeyEvent.KEYCODE_STB_POWER:
            case KeyEvent.KEYCODE_STB_INPUT:
            case KeyEvent.KEYCODE_AVR_POWER:
            case KeyEvent.KEYCODE_AVR_INPUT:
                return false;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Starts the background work that can wait until the window is up. Each block works on a
     * process-wide singleton.
     */
    @Override
    public final void initDeferredServices() {
        super.initDeferredServices();

        // StartupHelper
        if (StartupHelper.instance == null) StartupHelper.instance = new StartupHelper();
        StartupHelper sh = StartupHelper.instance;
        sh.getClass();
        ThreadPools.executeOnSingleThread(new StartupRunnable());

        // VersionInfo
        VersionInfo vi = VersionInfo.instance;
        Context appCtx = getApplicationContext();
        Method cachePref = SystemProperties.cachedMethod;
        // Fetches the versioned config at most once a day. It fetches when more than 86,400,000 ms
        // (24 h) have passed since "last_config_update", or when that stored time is in the
        // future. With no stored time (0), the difference is huge and a fetch starts. Setting
        // updating first makes later calls in this process skip the block.
        if (!vi.updating) {
            SharedPreferences prefs = appCtx.getSharedPreferences("VersionableDataInfo", 0);
            long last = prefs.getLong("last_config_update", 0L);
            long diff = System.currentTimeMillis() - last;
            boolean needUpdate = diff > 86400000L || last > System.currentTimeMillis();
            if (needUpdate) {
                vi.updating = true;
                new ConfigFetchTask(appCtx).execute();
            }
        }

        // ServiceManager
        ServiceManager.getInstance().start();

        // SettingsHelper
        SettingsHelper sh2 = SettingsHelper.getInstance(getApplicationContext());
        sh2.getClass();
        // Refreshes the ad-block data under the same daily rule. It also refreshes when the stored
        // region differs from DownloadHelper.region, even if the data is less than a day old. The
        // time and region are stamped before the task is queued on the long-running executor.
        if (!sh2.updateScheduled) {
            long lastUpdate = sh2.prefs.getLong("adblock_last_update_time", 0L);
            long diff = System.currentTimeMillis() - lastUpdate;
            boolean needUpdate = diff > 86400000L || lastUpdate > System.currentTimeMillis();
            if (!needUpdate) {
                String lastRegion = sh2.prefs.getString("adblock_last_update_region", "");
                if (!lastRegion.equals(DownloadHelper.region)) {
                    needUpdate = true;
                }
            }
            if (needUpdate) {
                sh2.prefs.edit().putLong("adblock_last_update_time", System.currentTimeMillis()).apply();
                sh2.prefs.edit().putString("adblock_last_update_region", DownloadHelper.region).apply();
                sh2.updateScheduled = true;
                ThreadPools.longTimeExecutor.execute(sh2);
            }
        }

        // ConfigManager
        ConfigManager cm = ConfigManager.getInstance();
        cm.init();
        ConfigSnapshot snap = cm.snapshot;
        if (snap != null) {
            // The success listener is bound to this activity, and the result is passed to a
            // ChannelSupplier built with the ConfigManager.
            snap.fetchAndActivate().addOnSuccessListener(this, new ChannelSupplier(3, cm)::onBooleanResult);
        }

        // BookmarkService: its first use loads the partner config once, so the carrier's home page
        // is the home page from the first start.
        BookmarkService.Holder.INSTANCE.getClass();

        // TrackingManager
        if (TrackingManager.instance == null) {
            synchronized (TrackingManager.class) {
                if (TrackingManager.instance == null) {
                    TrackingManager.instance = new TrackingManager();
                }
            }
        }
        TrackingManager.instance.init();

        // ActivityTracker
        ActivityTracker.getInstance().register(this);

        // Idle handler
        IdleTasks idle = new IdleTasks();
        // The IdleTasks run only when the main thread's message queue goes idle, not during
        // start-up work.
        Looper.myQueue().addIdleHandler(new IdleHandler(idle));
    }

    /**
     * Builds the content manager and wires it to the selector, toolbar and swipe handling, then
     * marks the tabs as initialized. Ordering: contentContainer2 and tabModel from onDestroyView
     * must already exist, and super.onReady runs last, after everything here is in place.
     */
    @Override
    public final void onReady() {
        // During a first run the saved "tab_state" file is deleted and pending loads are
        // cancelled. The state is then marked as loaded, so restoring continues with no saved
        // tabs.
        if (firstRunRunning) {
            TabModelSelector sel = tabModelSelector;
            TabPersistence persist = sel.persistence;
            persist.deleteStateFile("tab_state");
            persist.cancelLoadingTabs();
            persist.onStateLoaded();
        } else {
            // Only the two log lines run on this branch.
            String msg = "begin FirstRunFlowSequencer.checkIfFirstRunIsNecessary";
            Log.i("ChromeTabbedActivity", msg);
            Log.i("ChromeTabbedActivity", "end FirstRunFlowSequencer.checkIfFirstRunIsNecessary");
        }

        this.contentManager = new ContentManager(this.contentContainer2);
        ContentManager mgr = this.contentManager;
        mgr.observers.addObserver(this);
        WindowTabModel tabModel = this.tabModel;
        ViewGroup container = this.contentContainer2;

        // The overview and the NavController both get the same window model, and the NavController
        // reports back to this activity. The nav screen may be absent, so it is checked before it
        // receives the tab-creator manager.
        mgr.overview.selector = tabModel;
        mgr.navController.setTabModel(tabModel);
        NavController navCtrl = mgr.navController;
        navCtrl.listener = this;
        NavScreenContainer navScreen = navCtrl.navScreen;
        if (navScreen != null) {
            navScreen.setTabCreatorManager(this);
        }

        mgr.getClass();
        mgr.tabModel = tabModel;
        mgr.container = container;
        // A layout saved by leaveOverviewMode is shown again with true. Otherwise the overview
        // layout, if present, is shown with false.
        ActiveLayout saved = mgr.overviewState;
        if (saved != null) {
            mgr.showLayout(saved, true);
        } else {
            OverviewLayout overview = mgr.overviewLayout;
            if (overview != null) mgr.showLayout(overview, false);
        }
        // When the overview is not visible or no layout is active yet, an InitObserver is added on
        // the model.
        if (!mgr.tabModel.isOverviewVisible() || mgr.layout == null) {
            mgr.tabModel.addObserver(new InitObserver(mgr));
        }
        SelectorCallbacks callbacks = new SelectorCallbacks(mgr);
        mgr.getClass();
        tabModel.addObserver(callbacks);
        tabModel.addTabModelObserver(mgr);
        mgr.selectorObserver = new SelectorObserver(mgr);

        // The SelectorObserver is added to every model the window returns, so it hears events from
        // each list.
        for (TabModel model : tabModel.getModels()) {
            model.addObserver(mgr.selectorObserver);
        }
        new TabStateListener(mgr, tabModel);

        TabModelSelector tms = tabModelSelector;
        ContentController cc = contentManager;
        // The selector reports to the content manager, and a helper built on the selector observes
        // the content manager, so events flow both ways.
        tms.listener = cc;

        SelectorObserverHelper helper = new SelectorObserverHelper(tms);
        cc.observers.addObserver(helper);

        ToolbarClickListener tcl = new ToolbarClickListener(this);
        NewTabMenuClickListener tml = new NewTabMenuClickListener(this);
        ToolbarLongPressListener tll = new ToolbarLongPressListener(this);
        // The toolbar receives the selector and content manager together with its click,
        // new-tab-menu and long-press listeners.
        toolbarController.setup(tabModelSelector, contentManager, tcl, tml, tll);

        // The window background is only kept while display magnification is enabled.
        boolean magnificationOff = false;
        // The setting's name is read from the Settings.Secure field by reflection. Any failure, a
        // field that is not a String, or a value other than 1 counts as magnification being off.
        // For example, 0 or a missing setting clears the background, and 1 keeps it.
        try {
            Field f = Settings.Secure.class.getField("ACCESSIBILITY_DISPLAY_MAGNIFICATION_ENABLED");
            f.setAccessible(true);
            Class<?> fieldType = f.getType();
            if (fieldType == String.class) {
                String name = (String) f.get(null);
                int val = Settings.Secure.getInt(getContentResolver(), name);
                if (val != 1) magnificationOff = true;
            } else {
                magnificationOff = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            magnificationOff = true;
        } catch (NoSuchFieldException e) {
            magnificationOff = true;
        } catch (IllegalAccessException e) {
            magnificationOff = true;
        } catch (IllegalArgumentException e) {
            magnificationOff = true;
        }
        if (magnificationOff) {
            getWindow().setBackgroundDrawable(null);
        }

        // The overview starts hidden, with the argument false.
        this.contentManager.hideOverview(false);

        // refresh display metrics
        DisplayMetrics dm = DisplayInfo.metrics;
        ((WindowManager) getSystemService("window")).getDefaultDisplay().getMetrics(dm);

        // Set only now that the content manager and toolbar exist. From here on, keys, back
        // presses and openUrlInTab work on tabs.
        tabsInitialized = true;

        // The analytics event is sent only when a default browser package name is found, and it
        // carries that name and the search engine.
        String defaultBrowser = AppContextHolder2.getDefaultBrowserPackage(this);
        if (!TextUtils.isEmpty(defaultBrowser)) {
            String engine = PrefsHolder.SettingsHolder.instance.getSearchEngine();
            java.util.HashMap<String, String> params = new java.util.HashMap<>();
            params.put("default_browser_name", defaultBrowser);
            params.put("default_search_engine", engine);
            Analytics.logEvent(params);
        }

        tabModelSelector.restoreComplete();
        getWindow().setFeatureInt(5, -2);
        // The provider returns the current tab's content view as a WebView only when a tab exists,
        // is not showing a native page and has a content view. Otherwise it returns null.
        new SwipeHelper(this, this, new SwipeHelper.WebViewProvider() {
            public final WebView getActiveWebView() {
                if (ChromeTabbedActivity.this.getCurrentTab() != null
                        && !ChromeTabbedActivity.this.getCurrentTab().isShowingNativePage()
                        && ChromeTabbedActivity.this.getCurrentTab().getCurrentContentView() != null) {
                    return (WebView) ChromeTabbedActivity.this.getCurrentTab().getCurrentContentView();
                }
                return null;
            }
        });
        // These are static fields on WebViewPool. Each call of onReady overwrites them with
        // instances bound to this activity.
        WebViewPool.factory = new WebViewFactory(this);
        WebViewPool.downloadListener = new unnamed.WebViewDownloadListener(this);
        SignInManager.getInstance().init();

        super.onReady();
    }

    /**
     * The selector is paused before the base class's deferred pause runs.
     */
    @Override
    public final void pauseDeferred() {
        tabModelSelector.pause();
        super.pauseDeferred();
    }

    /**
     * Loads saved tabs and queues them for restore, possibly opens the launch intent, and opens
     * the home page when the window would otherwise stay empty.
     */
    @Override
    public final void restoreTabState() {
        super.restoreTabState();

        Intent intent = getIntent();
        TabModelSelector sel = tabModelSelector;
        TabPersistence persist = sel.persistence;
        persist.getClass();

        try {
            // Waits for the background load to finish. Interruption or failure is ignored and
            // restoring goes on.
            TabPersistence.loadFuture.get();
        } catch (InterruptedException | ExecutionException e) {
        }

        // Both cancel flags and both restored-tab maps are reset before loadState, so results from
        // an earlier pass do not carry over.
        persist.cancelNormalTabLoads = false;
        persist.cancelIncognitoTabLoads = false;
        persist.normalTabsRestored = new SparseIntArray();
        persist.incognitoTabsRestored = new SparseIntArray();
        // highId stays 0 when loadState throws, and the failure is only logged.
        int highId = 0;
        try {
            highId = persist.loadState();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("loadState exception: ");
            sb.append(e.toString());
            Log.d("tabmodel", sb.toString(), e);
        }
        // State files whose id is at or above highId are deleted. With highId 12, files for tabs
        // 12 and 15 go and tab 7's file stays. Names that parseFileName cannot read (null) are
        // kept.
        String[] files = persist.getStateDirectory().list();
        if (files != null) {
            for (String file : files) {
                Pair parsed = TabState.parseFileName(file);
                if (parsed != null && ((Integer) parsed.first).intValue() >= highId) {
                    persist.deleteStateFile(file);
                }
            }
        }
        if (persist.observer != null) {
            persist.tabsToRestore.size();
        }
        // The id allocator is created under its lock if needed and continues from highId, so new
        // tabs do not reuse a restored id.
        if (highId >= 0) {
            Object lock = TabIdAllocator.LOCK;
            Context ctx = AppContextHolder.getContext();
            synchronized (TabIdAllocator.LOCK) {
                if (TabIdAllocator.instance == null) {
                    TabIdAllocator.instance = new TabIdAllocator(ctx);
                }
            }
            TabIdAllocator.instance.setNextId(highId);
        }

        tabModelSelector.restoreOpenTabs();

        openedFromIntent = false;
        // The launch intent is handled here only on a first run or a start with no saved state,
        // and only when it is not a web intent.
        if ((firstRunRunning || savedInstanceState == null) && intent != null
                && !intentHandler.isWebIntent(this, intent)) {
            openedFromIntent = intentHandler.handleIntent(this, intent);
        }

        boolean hasToRestore = getTabModel().getCount() > 0
                || tabModelSelector.persistence.tabsToRestore.size() > 0
                || openedFromIntent;
        hasTabsToRestore = hasToRestore;

        boolean notFromIntent = !openedFromIntent;
        TabPersistence persist2 = tabModelSelector.persistence;
        if (notFromIntent) {
            // Unless an intent opened a tab, queued entries are restored right away until either
            // restored map holds a tab or the queue runs out. loadNextTab then continues with the
            // rest.
            while (!persist2.tabsToRestore.isEmpty()
                    && persist2.normalTabsRestored.size() == 0
                    && persist2.incognitoTabsRestored.size() == 0) {
                TabPersistence.Entry entry = (TabPersistence.Entry) persist2.tabsToRestore.removeFirst();
                persist2.restoreTab(entry, true);
            }
        }
        persist2.loadNextTab();
        // Example: with no saved tabs and a plain launcher start, hasTabsToRestore is false, so
        // the home page opens in whichever mode the selector is in. It also opens when nothing
        // came from an intent and the window ended with zero tabs.
        if (!hasTabsToRestore || (notFromIntent && tabModel.getTotalTabCount() == 0)) {
            String home = PrefsHolder.SettingsHolder.instance.getHomepageUrl();
            getTabCreator(tabModelSelector.isIncognito())
                    .launchUrl(home, TabModel.TabLaunchType.FROM_MENU_OR_OVERVIEW);
        }
    }

    /**
     * Back press order: hide the overview, then go back in the tab's history, then act on how the
     * tab was launched. It returns false only before the tabs are ready or when there is no
     * current tab.
     */
    @Override
    public final boolean handleBackNavigation() {
        if (!tabsInitialized) return false;

        Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            Log.i("ChromeTabbedActivity", "handleBackPressed() - currentTab is null");
            return false;
        }

        boolean overviewShowing = contentManager.isOverviewShowing();
        if (overviewShowing) {
            contentManager.hideOverview(true);
            Log.i("ChromeTabbedActivity", "handleBackPressed() - hide overview");
            return true;
        }

        ToolbarManager tm = toolbarController;
        boolean handled = false;
        Tab tab = tm.dataProvider.getCurrentTab();
        if (tab != null && tab.canGoBack()) {
            tab.goBack();
            tm.updateState();
            handled = true;
        }
        if (!handled) {
            Log.i("ChromeTabbedActivity", "handleBackPressed() - no back stack");

            // The launch type, the originalUrl field (compared with package names below) and the
            // parent id decide what back does when there is no history.
            TabModel.TabLaunchType launchPath = currentTab.launchParams;
            String originalPkg = currentTab.originalUrl;
            int parentId = currentTab.parentId;

            boolean isHelpUrl = currentTab.getUrl()
                    .startsWith("https://support.google.com/chrome/");
            // A menu-opened tab showing the help URL is simply closed.
            if (launchPath == TabModel.TabLaunchType.FROM_MENU_OR_OVERVIEW && isHelpUrl) {
                getTabModel().closeTab(currentTab);
                Log.i("ChromeTabbedActivity", "handleBackPressed() - help url");
                return true;
            }

            boolean notSuspended = !currentTab.isSuspended;
            // Worked cases: FROM_LINK, a long-press open, or a restored tab that has a parent all
            // close the tab and select another. A suspended FROM_EXTERNAL_APP tab, or a restored
            // tab without a parent, falls through to the exit hint.
            boolean backToPrevious = launchPath == TabModel.TabLaunchType.FROM_LINK
                    || (launchPath == TabModel.TabLaunchType.FROM_EXTERNAL_APP && notSuspended)
                    || launchPath == TabModel.TabLaunchType.FROM_LONGPRESS_FOREGROUND
                    || launchPath == TabModel.TabLaunchType.FROM_LONGPRESS_BACKGROUND
                    || (launchPath == TabModel.TabLaunchType.FROM_RESTORE && parentId != -1);

            // A tab opened by another app sends the user back to that app.
            boolean shouldExit = true;
            // Among those cases, only a FROM_EXTERNAL_APP tab from another package, and not from
            // "app_id_create_new_tab", sends the task to the back. Every case that is not
            // backToPrevious keeps shouldExit true and reaches the exit hint.
            if (backToPrevious) {
                shouldExit = launchPath == TabModel.TabLaunchType.FROM_EXTERNAL_APP
                        && !TextUtils.equals(originalPkg, getPackageName())
                        && !"app_id_create_new_tab".equals(originalPkg);
            }

            boolean actuallyExit = shouldExit;
            if (actuallyExit) {
                if (!backToPrevious) {
                    showExitHint();
                } else {
                    Log.i("ChromeTabbedActivity", "handleBackPressed() - moveTaskToBack");
                    try {
                        // A failure to move the task back is printed and ignored, so the delayed
                        // close is still scheduled.
                        moveTaskToBack(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Tab finalCurrentTab = currentTab;
                    final String finalOriginalPkg = originalPkg;
                    final TabModel.TabLaunchType finalLaunchPath = launchPath;
                    // The tab is closed 500 ms after the task moves back. If that leaves the
                    // window with no tabs, the back-press handler state is cleared.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            getTabModel().closeAndSwitch(finalCurrentTab, false, true, false);
                            if (tabModel.getTotalTabCount() <= 0
                                    && finalLaunchPath == TabModel.TabLaunchType.FROM_EXTERNAL_APP
                                    && !TextUtils.equals(finalOriginalPkg, getPackageName())
                                    && !"app_id_create_new_tab".equals(finalOriginalPkg)) {
                                backPressHandler.clearState();
                            }
                        }
                    }, 500L);
                }
            } else if (backToPrevious) {
                // Closing the only tab would leave the window empty, so the exit hint is shown
                // instead.
                if (getTabModel().getCount() == 1) {
                    showExitHint();
                } else {
                    getTabModel().closeAndSwitch(currentTab, true, false, false);
                }
            }
        } else {
            Log.i("ChromeTabbedActivity", "handleBackPressed() - moving back in navigation");
        }
        // Reached by every path after the early checks, so back is always consumed here.
        return true;
    }

    /**
     * Handles keyboard and gamepad shortcuts once the tabs are ready. Any key not matched below
     * goes to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!tabsInitialized) return super.onKeyDown(keyCode, event);

        TabModel.TabSelectionType origin = TabModel.TabSelectionType.FROM_USER;
        int key = event.getKeyCode();
        int repeatCount = event.getRepeatCount();

        // Only shortcuts: gamepad buttons, Ctrl/Alt combinations, F3, F5, F10 and Forward.
        if (repeatCount != 0 || KeyEvent.isModifierKey(key)
                || !(KeyEvent.isGamepadButton(key)
                        || event.isCtrlPressed()
                        || event.isAltPressed()
                        || key == KeyEvent.KEYCODE_F3
                        || key == KeyEvent.KEYCODE_F5
                        || key == KeyEvent.KEYCODE_F10
                        || key == KeyEvent.KEYCODE_FORWARD)) {
            return super.onKeyDown(keyCode, event);
        }

        TabModel tabModel = getTabModel();
        int count = tabModel.getCount();
        // Ctrl, Alt and Shift are packed into the top three bits.
        int metaState = (event.isCtrlPressed() ? Integer.MIN_VALUE : 0)
                | (event.isAltPressed() ? 1073741824 : 0)
                | (event.isShiftPressed() ? 536870912 : 0);

        // Example: Ctrl+Tab is KEYCODE_TAB (61) plus Integer.MIN_VALUE, which gives -2147483587,
        // the case below. A key with no modifiers keeps its plain code.
        int codeWithMeta = key | metaState;
        if (codeWithMeta == KeyEvent.KEYCODE_BUTTON_Y || codeWithMeta == KeyEvent.KEYCODE_F10) {
            onMenuItemSelected(R.id.preferences_id);
            return true;
        }
        if (codeWithMeta == 1073741857 /* Alt+E */ || codeWithMeta == 1073741858 /* Alt+F */) {
            onMenuItemSelected(R.id.preferences_id);
            return true;
        }
        // Only Ctrl alone or Alt alone passes this check; adding Shift fails it. KEYCODE_0 is 7,
        // so Ctrl+3 (code 10) gives num 3 and selects index 2 when there are at least 3 tabs.
        // Ctrl+9 selects the last tab. Out-of-range numbers fall through to the switch.
        if (metaState == Integer.MIN_VALUE || metaState == 1073741824) {
            // Ctrl/Alt + 1..8 selects that tab, 9 selects the last one.
            int num = key - KeyEvent.KEYCODE_0;
            if (num > 0 && num <= Math.min(count, 8)) {
                tabModel.selectTab(num - 1, origin);
                return true;
            }
            if (num == 9 && count != 0) {
                tabModel.selectTab(count - 1, origin);
                return true;
            }
        }
        switch (codeWithMeta) {
            case -2147483641: // Ctrl+0
            case -2147483579: // Ctrl+Minus
            case -2147483578: // Ctrl+Equals
            case -2147483567: // Ctrl+Plus
            case -1610612666: // Ctrl+Shift+Equals
            case -1610612655: // Ctrl+Shift+Plus
            case KeyEvent.KEYCODE_ZOOM_IN:
            case KeyEvent.KEYCODE_ZOOM_OUT:
                // The zoom combinations are consumed without any action.
                break;
            case -2147483608: // Ctrl+L
            case KeyEvent.KEYCODE_BUTTON_X:
            case 1073741856: // Alt+D
                onMenuItemSelected(R.id.search_id);
                break;
            case -2147483602: // Ctrl+R
            case -1610612690: // Ctrl+Shift+R
            case KeyEvent.KEYCODE_F5:
            case 536871047: { // Shift+F5
                Tab tab = getCurrentTab();
                if (tab != null) {
                    int keyEventsm = 536870912;
                    // When the Shift bit is set (Shift+F5, Ctrl+Shift+R), the reload is skipped
                    // and only web focus is requested.
                    if ((codeWithMeta & keyEventsm) != keyEventsm) {
                        MiWebViewGroup wv = tab.webViewGroup;
                        if (wv != null) wv.reloadCurrent();
                    }
                    tab.requestWebFocus();
                }
                break;
            }
            case -2147483597: // Ctrl+W
            case -2147483514: // Ctrl+F4
            case KeyEvent.KEYCODE_BUTTON_B: {
                // When findTab returns null, nothing is closed, but the key is still consumed.
                Tab tabToClose = TabResolver.findTab(tabModel);
                if (tabToClose == null) break;
                tabModel.closeTab(tabToClose);
                break;
            }
            case -2147483587: // Ctrl+Tab
            case -2147483555: // Ctrl+Page Down
            case KeyEvent.KEYCODE_BUTTON_R1:
                if (count > 1) {
                    // Wraps forward: with 5 tabs and index 4, this selects index 0. A single tab
                    // does nothing.
                    int nextIndex = (tabModel.getIndex() + 1) % count;
                    tabModel.selectTab(nextIndex, origin);
                }
                break;
            case -2147483556: // Ctrl+Page Up
            case -1610612675: // Ctrl+Shift+Tab
            case KeyEvent.KEYCODE_BUTTON_L1:
                if (count > 1) {
                    // Adding count keeps the result non-negative: index 0 of 5 gives (0 + 4) % 5 =
                    // 4.
                    int prevIndex = (tabModel.getIndex() + count - 1) % count;
                    tabModel.selectTab(prevIndex, origin);
                }
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_FORWARD:
            case 1073741846: { // Alt+Right
                Tab tab = getCurrentTab();
                if (tab != null && tab.canGoForward()) {
                    tab.goForward();
                }
                break;
            }
            case 1073741845: { // Alt+Left
                Tab tab = getCurrentTab();
                if (tab != null && tab.canGoBack()) {
                    tab.goBack();
                }
                break;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // The time and the intent are stored before super runs, so work that super starts sees
        // this intent through getIntent and lastNewIntentTime.
        lastNewIntentTime = SystemClock.uptimeMillis();
        setIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * Writes the keys that prepare and onDestroyView read back. The window index is the position
     * of this activity's model in the holder's slot list.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_incognito_selected", getTabModel().isIncognito());
        outState.putBoolean("First run is running", firstRunRunning);

        TabManagerHolder mgr = TabManagerHolder.get();
        WindowTabModel tabModel = (WindowTabModel) mgr.tabModelMap.get(this);
        // -1 is written when this activity has no model in the holder. onDestroyView maps it to
        // slot 0.
        int windowIndex = -1;
        if (tabModel != null) {
            int idx = mgr.tabModels.indexOf(tabModel);
            if (idx != -1) windowIndex = idx;
        }
        outState.putInt("window_index", windowIndex);

        // Overwrites both fragment state entries with null after super has written the bundle, so
        // no fragment state is saved with it.
        outState.putParcelable("android:support:fragments", null);
        outState.putParcelable("android:fragments", null);
    }

    /**
     * Tears down this activity's observers and registrations. A result delegate that has not
     * finished is completed once with a null intent and 0. Pending JS download tasks are cleared
     * and their dialog is dismissed before super runs.
     */
    @Override
    public final void clearSavedCallbacks() {
        ContentManager cm = contentManager;
        if (cm != null) cm.observers.removeObserver(this);
        TabModelSelectorObserver sel = selectorWrapper;
        if (sel != null) {
            sel.destroy();
            selectorWrapper = null;
        }

        if (StartupHelper.instance == null) {
            StartupHelper.instance = new StartupHelper();
        }
        StartupHelper.instance.getClass();

        DataObservers dops = DataObservers.instance;
        Context appCtx = getApplicationContext();
        dops.getClass();
        BackgroundTask r = new BackgroundTask(4, appCtx);
        ThreadPools.ioExecutor.execute(r);

        ActivityResultDelegate delegate = activityResultDelegate;
        if (delegate != null && !delegate.finished) {
            delegate.onResult(null, 0);
            activityResultDelegate = null;
        }

        ListenerRegistry.unregisterAll(ActivityObserver.class);

        JsDownloaderHelper helper = JsDownloaderHelper.getInstance();
        helper.pendingTasks.clear();
        Dialog dialog = helper.dialog;
        if (dialog != null && dialog.isShowing()) {
            helper.dialog.dismiss();
        }
        helper.dialog = null;
        super.clearSavedCallbacks();
    }

    /**
     * Clears savedInstanceState, so later reads of it in this class see a fresh start. It then
     * logs how the activity was launched.
     */
    @Override
    public final void start() {
        savedInstanceState = null;
        Intent intent = getIntent();
        String source = "";
        if (intent != null) {
            java.util.HashMap<String, String> params = new java.util.HashMap<>();
            Uri data = intent.getData();
            String action = intent.getAction();

            // Check source
            if (data != null) {
                String dataStr = data.toString();
                if (!TextUtils.isEmpty(dataStr) && dataStr.contains("realUrl")) {
                    source = "push";
                } else if (intent.hasExtra("extra_key_url_fcm")) {
                    source = "fcm_push";
                }
            }
            // When data gave no source, MAIN counts as "launcher" and VIEW, SEARCH or WEB_SEARCH
            // count as "3rd_party". Any other action leaves the source empty, and nothing is
            // logged.
            if (TextUtils.isEmpty(source)) {
                if (TextUtils.equals(action, "android.intent.action.MAIN")) {
                    source = "launcher";
                } else if (TextUtils.equals(action, "android.intent.action.VIEW")
                        || TextUtils.equals(action, "android.intent.action.SEARCH")
                        || TextUtils.equals(action, "android.intent.action.WEB_SEARCH")) {
                    source = "3rd_party";
                }
            }

            if (!TextUtils.isEmpty(source)) {
                String extra;
                if (TextUtils.equals("3rd_party", source)) {
                    extra = intent.getStringExtra("com.android.browser.application_id");
                    if (!TextUtils.isEmpty(extra)) {
                        params.put("third_party_source", intent.getStringExtra("com.android.browser.application_id"));
                    }
                }
                params.put("launch_source", source);
                boolean adblockEnabled = PrefsHolder.SettingsHolder.instance.isAdblockEnabled();
                // The ad-block state is logged as "1" when it is on and "2" when it is off.
                params.put("if_adblock", adblockEnabled ? "1" : "2");
                Analytics.logEvent(params);
            }
        }
    }

    /**
     * Only search_id has an effect here: it focuses the URL bar.
     */
    @Override
    public final void onMenuItemSelected(int itemId) {
        Tab tab = getCurrentTab();
        if (itemId == R.id.search_id) {
            toolbarController.setUrlBarFocus(true);
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        TabModelSelector sel = tabModelSelector;
        sel.resume();
        // Clears the current tab's suspended flag, which back handling reads for tabs launched
        // from external apps.
        if (getCurrentTab() != null) getCurrentTab().isSuspended = false;
    }

    /**
     * Double press to leave. Example: a press at 10,000 ms shows the toast; a press at 12,000 ms
     * is within 3000 ms, so the back-press state is cleared. A press at 14,500 ms instead shows
     * the toast again and restarts the window from 14,500. The time is not reset after the clear.
     */
    public final void showExitHint() {
        if (SystemProperties.isActivityBlocked(this)) return;
        if (firstBackPressTime == 0L) {
            firstBackPressTime = System.currentTimeMillis();
            Toast.makeText(getApplicationContext(), R.string.toast_text_on_first_click_back_arrow, 0).show();
        } else if (System.currentTimeMillis() - firstBackPressTime <= 3000L) {
            backPressHandler.clearState();
        } else {
            firstBackPressTime = System.currentTimeMillis();
            Toast.makeText(getApplicationContext(), R.string.toast_text_on_first_click_back_arrow, 0).show();
        }
    }

    /**
     * Inflates the stub once and caches the panel, so later calls return the cached view. It
     * returns null before the tabs are ready or when the stub cannot be found.
     */
    public final QuickInputView getQuickInputView() {
        if (!tabsInitialized) return null;
        if (quickInputView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.quick_input_stub);
            if (stub != null) {
                quickInputView = (QuickInputView) stub.inflate().findViewById(R.id.quick_input_panel);
            }
        }
        return quickInputView;
    }

    @Override
    public final void onTrimCaches() {
        super.onTrimCaches();
        // 10 is TRIM_MEMORY_RUNNING_LOW: the image cache gives back memory.
        Glide.get(this).trimMemory(10);
    }

    /**
     * Each selector mode has its own launcher, chosen by the incognito flag.
     */
    @Override
    public final TabLauncher getTabCreator(boolean incognito) {
        return tabModelSelector.getTabLauncher(incognito);
    }

    /**
     * Request 101 ends the first run. A result other than RESULT_OK (-1) with data deactivates the
     * model and finishes; without data it only logs. Request 4 is forwarded to the delegate. Both
     * of these return true, and other codes return false unless super handled them.
     */
    @Override
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (super.handleActivityResult(requestCode, resultCode, data)) return true;
        switch (requestCode) {
            case 101: {
                firstRunRunning = false;
                if (resultCode != -1) {
                    if (data != null) {
                        tabModel.setActive(true);
                        finish();
                    } else {
                        Log.i("ChromeTabbedActivity", "begin FirstRunFlowSequencer.checkIfFirstRunIsNecessary");
                        Log.i("ChromeTabbedActivity", "end FirstRunFlowSequencer.checkIfFirstRunIsNecessary");
                    }
                }
                return true;
            }
            case 4: {
                ActivityResultDelegate delegate = activityResultDelegate;
                if (delegate != null) {
                    delegate.onResult(data, resultCode);
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setupStatusBarIfNeeded() {
        StatusBarHelper.update(this, false);
    }

    @Override
    public final void onSetupComplete() {}

    @Override
    public final IntentHandler.SearchListener createSearchListener() {
        return new UrlOpener();
    }

    @Override
    public final int getBottomLayoutRes() {
        return R.layout.bottom_container_main;
    }

    @Override
    public final void onPrepareMenu() {
    }

    @Override
    public final int getToolbarLayoutRes() {
        return R.layout.toolbar_phone;
    }

    @Override
    public final int getSecondaryLayoutRes() {
        return R.layout.browsing_container_main;
    }

    /**
     * False until onReady has created the content manager, then true while the overview is
     * showing.
     */
    @Override
    public final boolean isHomePage() {
        ContentController cm = contentManager;
        return cm != null && cm.isOverviewShowing();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Turns intent and search callbacks into tab actions on the enclosing activity, then clears
     * URL bar focus.
     */
    public final class UrlOpener implements IntentHandler.SearchListener {
        @Override
        public final void onOpenUrl(String url, String baseUrl, String referrer, IntentHandler.SearchResult origin,
                                  String sourcePkg, int tabId, Intent intent) {
            TabModel.TabSelectionType origin2 = TabModel.TabSelectionType.FROM_USER;
            TabModel tabModel = getTabModel();
            // Branches follow the SearchResult enum's ordinal, so reordering that enum changes which
            // branch runs.
            switch (origin.ordinal()) {
                case 0:
                    openUrlInTab(ChromeTabbedActivity.this, url, sourcePkg, true, intent);
                    break;
                // Saves the index only when the selector is ready. An existing tab at that
                // position is selected and reloaded; otherwise the URL opens as a new tab.
                case 1: {
                    TabModelSelector sel = tabModelSelector;
                    if (sel.ready.get()) sel.persistence.saveIndex(-1, url);
                    tabModel.getCount();
                    Tab tab = tabModel.getTabAt(-1);
                    if (tab != null) {
                        tabModel.selectTab(-1, origin2);
                        MiWebViewGroup wv = tab.webViewGroup;
                        if (wv != null) wv.reloadCurrent();
                    } else {
                        openUrlInTab(ChromeTabbedActivity.this, url, sourcePkg, true, intent);
                    }
                    break;
                }
                case 2:
                    openUrlInTab(ChromeTabbedActivity.this, url, sourcePkg, false, intent);
                    break;
                // The intent is recorded in the current tab's history before the URL loads into
                // it. With no current tab, the URL opens as a new tab instead.
                case 3: {
                    Tab tab = getCurrentTab();
                    if (tab != null) {
                        tab.navigationHistory.add(intent);
                        LoadUrlParams params = new LoadUrlParams(url, 134217728);
                        long t = lastNewIntentTime;
                        tab.loadUrl(params);
                    } else {
                        openUrlInTab(ChromeTabbedActivity.this, url, sourcePkg, true, intent);
                    }
                    break;
                }
                // Looks for the tab id in the current model first, then in the other mode's model.
                // When it is found there, the selector switches mode before selecting it. An id in
                // neither model changes nothing.
                case 4: {
                    TabModelSelector sel = tabModelSelector;
                    if (sel.ready.get()) sel.persistence.saveIndex(tabId, null);
                    int idx = TabResolver.indexOf(tabModel, tabId);
                    if (idx == -1) {
                        TabModel other = ChromeTabbedActivity.this.tabModel.getModel(!tabModel.isIncognito());
                        int idx2 = TabResolver.indexOf(other, tabId);
                        if (idx2 != -1) {
                            ChromeTabbedActivity.this.tabModel.selectIncognito(other.isIncognito());
                            other.selectTab(idx2, origin2);
                        }
                    } else {
                        tabModel.selectTab(idx, origin2);
                    }
                    break;
                }
                // Always uses the incognito launcher. A real URL from this package launches as
                // FROM_LINK, and one from another package goes through createTab with the intent
                // time. A missing URL or the new-tab address opens the new-tab page, typed by
                // whether the caller is this package.
                case 5:
                    if (url != null && !url.equals("mi-native://newtab/?tabIdx=2")) {
                        if (TextUtils.equals(sourcePkg, getPackageName())) {
                            TabLauncher launcher = getTabCreator(true);
                            long t = lastNewIntentTime;
                            launcher.getClass();
                            launcher.launchTab(new LoadUrlParams(url, 0), TabModel.TabLaunchType.FROM_LINK, null, intent);
                        } else {
                            getTabCreator(true).createTab(url, sourcePkg, true, intent, lastNewIntentTime);
                        }
                    } else if (TextUtils.equals(sourcePkg, getPackageName())) {
                        getTabCreator(true).launchUrl("mi-native://newtab/?tabIdx=2",
                                TabModel.TabLaunchType.FROM_MENU_OR_OVERVIEW);
                    } else {
                        getTabCreator(true).launchUrl("mi-native://newtab/?tabIdx=2",
                                TabModel.TabLaunchType.FROM_EXTERNAL_APP);
                    }
                    break;
            }
            // Runs after every case, so the URL bar loses focus whichever branch ran.
            ChromeTabbedActivity.this.toolbarController.setUrlBarFocus(false);
        }

        /**
         * Normalizes the query and, outside incognito, records it as a suggestion. The URL opens
         * only when the text matches a web-URL pattern.
         */
        @Override
        public final void onWebSearch(String query, String secondary) {
            String normalized = StringUtils3.normalize(query, true);
            if (TextUtils.isEmpty(normalized)) return;

            if (!tabModelSelector.isIncognito()) {
                Context appCtx = getApplicationContext();
                String tableName = SuggestionHelper.name;
                appCtx.getContentResolver();
                // Text that is no address is kept as a search; an address as its site.
                if (!StringUtils3.isUrl(query)) {
                    SuggestionHelper.record(appCtx, query, "search", query);
                } else {
                    SuggestionHelper.record(appCtx, StringUtils3.extractDomain(query), "website", query);
                }
            }
            // Only the pattern check uses the first 127 characters; a 200-character input is
            // opened in full. Text that matches neither pattern opens nothing here.
            String url = normalized.length() > 127 ? normalized.substring(0, 127) : normalized;
            if (Patterns.WEB_URL.matcher(url).matches()
                    || StringUtils3.URL_PATTERN.matcher(url).matches()) {
                openUrlInTab(ChromeTabbedActivity.this, normalized, secondary, true, null);
            }
        }
    }

    /**
     * Text from this package loads into the current tab, creating a new-tab page first when there
     * is no tab, and tags that tab "websearch". newTab is not used on that path. Any other
     * referrer gets a tab from the launcher for the current mode, and "app_id_create_new_tab" is
     * kept in that tab's originalUrl.
     */
    public static void openUrlInTab(ChromeTabbedActivity activity, String url, String referrer,
                                    boolean newTab, Intent intent) {
        // Before the tabs are ready, the toolbar refresh is skipped.
        if (activity.tabsInitialized) {
            activity.toolbarController.refresh();
        }
        if (TextUtils.equals(referrer, activity.getPackageName())) {
            if (activity.getCurrentTab() == null) {
                TabLauncher launcher = activity.getTabCreator(activity.tabModel.isIncognito());
                launcher.launchTab(new LoadUrlParams("mi-native://newtab/?tabIdx=2", 0),
                        TabModel.TabLaunchType.FROM_LINK, null, intent);
            }
            activity.getCurrentTab().originalUrl = referrer;
            activity.getCurrentTab().tag = "websearch";
            activity.getCurrentTab().loadUrl(new LoadUrlParams(url, 0));
        } else {
            Tab tab = activity.getTabCreator(activity.tabModel.isIncognito())
                    .createTab(url, referrer, newTab, intent, activity.lastNewIntentTime);
            ComponentName compName = IntentHandler.browserComponent;
            if ("app_id_create_new_tab".equals(referrer)) {
                tab.originalUrl = referrer;
            }
        }
    }
}
