/*
 * A shared base activity for the browser window. It builds the main layout and wires together the
 * toolbar, bottom bar, home page, progress bar and the toolbar and screen-mode animators, then
 * releases them again in onDestroy. It also routes back presses through an ordered chain, shows
 * web fullscreen "custom views" over the decor, dispatches activity and permission results through
 * ResultHandlerManager, and decides which rating or default-browser prompt to show when the home
 * page appears. initializeViews reads fields set by prepare (toolbarManager, toolbarAnimator,
 * toolbarView) and by setupContent (bottomBarLayout), so those two must run first. Subclasses
 * supply the layout resources and handleBackNavigation.
 */
package com.miui.org.chromium.chrome.browser;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.assist.AssistContent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.homepage.HomeView;
import com.miui.org.chromium.chrome.browser.omnibox.callback.IntentResultCallback;
import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBrowserSettingActivity;
import com.miui.org.chromium.chrome.browser.toolbar.BottomBarLayout;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarControlContainer;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarManager;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarPhone;
import com.miui.org.chromium.chrome.browser.toolbar.TopMarginAnimator;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import miui.globalbrowser.common_business.fragment.BaseFragment;
import miui.globalbrowser.homepage.BrowserQuickLinksPage;
import miui.globalbrowser.homepage.DownloadGuideView;
import miui.globalbrowser.homepage.HomePageController;
import miui.globalbrowser.homepage.HomeVideoFragment;
import miui.globalbrowser.homepage.TabSelectionSource;
import miui.globalbrowser.ui.loadprogressbar.FlexibleProgressBar;

import unnamed.ActiveTab;
import unnamed.ActivityDelegate;
import unnamed.Analytics;
import unnamed.AnimationCallback;
import unnamed.AppContext;
import unnamed.AppPrefs;
import unnamed.BackPressHandler;
import unnamed.BaseActivity2;
import unnamed.ButtonPositioner;
import unnamed.CommonHelper;
import unnamed.ContentObserverManager;
import unnamed.ContextualSearch;
import unnamed.CustomViewHost;
import unnamed.DefaultBrowserChecker;
import unnamed.DefaultBrowserDialog;
import unnamed.DefaultBrowserHelper;
import unnamed.DelayedHideTask;
import unnamed.DelayedRunnable;
import unnamed.DownloadReceiver;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.GoogleSignInTask;
import unnamed.HomeListener;
import unnamed.IntentHelper;
import unnamed.Item;
import unnamed.ListenerRegistry;
import unnamed.MenuListener;
import unnamed.MiView;
import unnamed.MultiWindowListener;
import unnamed.NavigateButtonListener;
import unnamed.NavigationBarUtils;
import unnamed.NavigationState;
import unnamed.NullTabModel;
import unnamed.OnResumeListener;
import unnamed.PaddingEndListener;
import unnamed.PaddingUpdateListener;
import unnamed.PageStateListener;
import unnamed.PendingHideRunnable;
import unnamed.PermissionDelegate;
import unnamed.PermissionRequester;
import unnamed.PlayServicesAvailability;
import unnamed.PreferenceUtils;
import unnamed.ProgressController;
import unnamed.ReflectUtils;
import unnamed.ActivityResultHandler;
import unnamed.ResultHandlerManager;
import unnamed.ScoreDialog;
import unnamed.ScreenModeManager;
import unnamed.ScrollListener;
import unnamed.SignInCompleteListener;
import unnamed.SilentSignInCallback;
import unnamed.StringCallback;
import unnamed.Tab;
import unnamed.TabLaunchHandler;
import unnamed.TabLoader;
import unnamed.TabModel;
import unnamed.WindowTabModel;
import unnamed.TabObserver;
import unnamed.TabResolver;
import unnamed.TabManagerHolder;
import unnamed.ThemeManager;
import unnamed.ToolbarAnimator;
import unnamed.ToolbarListener;
import unnamed.ToolbarVisibilityController;
import unnamed.TouchListenerOne;
import unnamed.TouchListenerTwo;
import unnamed.TranslationEndListener;
import unnamed.TranslationUpdateListener;
import unnamed.Unbindable;
import unnamed.WindowCallbackHolder;
import unnamed.WrapperTask;

public abstract class ChromeActivity extends BaseActivity2
  implements TabLaunchHandler, CustomViewHost, HomeListener, PageStateListener, PermissionRequester, TabObserver, OnResumeListener, EventListener
{
  /**
   * MATCH_PARENT in both directions (-1, -1). One static instance is reused for every view that
   * onShowCustomView adds to the fullscreen holder and the decor.
   */
  public static final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(-1, -1);
  public ToolbarControlContainer toolbarControlContainer;
  public ViewGroup contentContainer;
  public View toolbarView;
  public ContextualSearch contextualSearch;
  public IntentHelper tabRestoreHelper;
  public GeolocationPermissionsPrompt geolocationPrompt;
  public View homeContainer;
  public HomeView homeView;
  public BottomBarLayout bottomBarLayout;
  public WrapperTask toolbarUpdater;
  public QuickInputView quickInputView;
  public View customView;
  /**
   * The requested orientation from before a custom view was shown. onHideCustomView restores it.
   */
  public int savedOrientation;
  /**
   * The decor view's fitsSystemWindows value from before setFullscreenUi(true). It is written back
   * when fullscreen is left.
   */
  public boolean savedFitsSystemWindows;
  public FrameLayout fullscreenHolder;
  public WebChromeClient.CustomViewCallback customViewCallback;
  public GoogleSignInTask signInManager;
  public View placeholderView;
  /**
   * When set, onTabShown removes this runnable from the handler as soon as a native page is shown.
   */
  public PendingHideRunnable pendingHideRunnable;
  public NavigationState navigationState;
  /**
   * The ScreenModeManager created in prepare and configured in initializeViews.
   * onConfigurationChanged uses it to swap between its portrait and landscape controllers.
   */
  public ScreenModeManager toolbarManager;
  /**
   * While null, getTabModel falls back to the NullTabModel singleton and onDestroy skips
   * destroying it.
   */
  public WindowTabModel tabModel;
  public TabLoader tabLoader;
  public TabLaunchHandler.Launcher tabLaunchListener;
  public IntentHandler intentHandler;
  public boolean homeTabLoaded;
  public ResultHandlerManager resultHandlers;
  public ToolbarManager toolbarController;
  public BackPressHandler backPressHandler;
  public ToolbarAnimator toolbarAnimator;
  /**
   * Set by setupContent and consumed once by onAttachedToWindow, which then re-installs the window
   * manager.
   */
  public boolean attachedPending;
  public DownloadReceiver downloadReceiver;
  /**
   * The configuration orientation captured when a custom view is accepted, so it is known which
   * orientation fullscreen began in.
   */
  public int fullscreenOrientation;
  /**
   * Gate for onShowCustomView. While it is false, incoming fullscreen requests are rejected.
   * Accepting a request clears it and posts a DelayedRunnable for this activity two seconds later.
   */
  public boolean firstFullscreenRequest = true;
  /**
   * -1 means nothing is saved. Entering fullscreen saves the decor flags only when the value is
   * still -1, so a second entry does not overwrite the original flags with the fullscreen ones.
   */
  public int savedSystemUiVisibility = -1;
  /**
   * A plain list that only add and remove touch. Adding the same view twice stores it twice, and
   * ArrayList.remove(Object) drops only the first occurrence.
   */
  public ArrayList viewsObscuringAllTabs = new ArrayList();
  /**
   * prepare installs this as WindowCallbackHolder.current. clearSavedCallbacks clears the holder
   * only while it still points at this exact instance.
   */
  public WindowCallbackHolder.Callback sharedWindowCallback = new WindowCallbackHolder.Callback()
    {
    };
  
  static
  {
    new Rect();
  }
  
  /**
   * Runs each time a tab is shown. For a native (home) page it first decides whether to show the
   * rating dialog. Only if no rating dialog is shown does it pick at most one default-browser
   * guide, in priority order: first open (3), five-star click (1), back navigation (2), download
   * (4), otherwise 0. It then cancels the pending hide, hides the placeholder, logs the event and
   * resets fromBackPress. The toolbar container's visibility is updated for every tab.
   */
  public static void onTabShown(ChromeActivity activity, Tab tab)
  {
    if (tab.isShowingNativePage())
    {
      boolean clickedFullScore = AppPrefs.getBoolean("sp_clicked_browser_score_full_place", false);
      boolean scoreDialogShown;
      // The rating dialog needs three things: the home page is not paused, the tab has history in
      // at least one direction, and shouldShowRatingPrompt passes.
      if (((HomePageController)activity.homeView.getMiuiHome()).paused || !tab.canGoBack() && !tab.canGoForward() || !shouldShowRatingPrompt())
      {
        scoreDialogShown = false;
      }
      else
      {
        ScoreDialog scoreDialog = new ScoreDialog(activity);
        // 17 is Gravity.CENTER.
        scoreDialog.messageView.setGravity(17);
        scoreDialog.listener = null;
        scoreDialog.source = "home_page";
        scoreDialog.show();
        scoreDialogShown = true;
      }
      if (!scoreDialogShown && !DefaultBrowserChecker.isGuideDisabled(activity))
      {
        // This defaults to true, so on a fresh install the first native-page show takes the first
        // branch.
        boolean firstOpen = AppPrefs.prefs.getBoolean("first_open_for_default_browser", true);
        String source = "";
        int guideType = 4;
        // Example: on a fresh install where guide 3 has never been shown, the flag is written
        // false and guideType becomes 3 with source "window_first". Later shows then fall through
        // to the other branches.
        if (firstOpen && !DefaultBrowserHelper.hasShown(3))
        {
          PreferenceUtils.putBoolean(AppPrefs.prefs, "first_open_for_default_browser", false);
          // Clearing backUrl here means the "window_back" branch, which needs a non-empty backUrl,
          // cannot also fire for this tab until it is set again.
          tab.backUrl = "";
          source = "window_first";
          guideType = 3;
        }
        else if (clickedFullScore && !DefaultBrowserHelper.hasShown(1))
        {
          source = "window_5star";
          guideType = 1;
        }
        else if (CommonHelper.fromBackPress && !TextUtils.isEmpty(tab.backUrl) && tab.canGoBack() && !DefaultBrowserHelper.hasShown(2))
        {
          source = "window_back";
          guideType = 2;
        }
        else if (AppPrefs.prefs.getBoolean("show_default_browser_guide_for_download", false) && !DefaultBrowserHelper.hasShown(4))
        {
          // guideType keeps its initial value of 4 for the download case.
          source = "download_click";
        }
        else
        {
          // 0 means no guide qualifies. showGuide is still called with 0, but no marker is cached.
          guideType = 0;
        }
        if (guideType > 0) {
          CommonHelper.cachedMarker = source;
        }
        boolean guideShown = DefaultBrowserHelper.showGuide(guideType, activity);
        // The five-star flag is cleared only when guide 1 was actually shown. If it was not shown,
        // the same branch is tried again on the next native-page show.
        if (guideType == 1 && guideShown) {
          AppPrefs.putBoolean("sp_clicked_browser_score_full_place", false);
        }
      }
      PendingHideRunnable hideRunnable = activity.pendingHideRunnable;
      if (hideRunnable != null) {
        activity.handler.removeCallbacks(hideRunnable);
      }
      View placeholder = activity.placeholderView;
      if (placeholder != null && placeholder.getVisibility() != View.GONE) {
        activity.placeholderView.setVisibility(View.GONE);
      }
      Analytics.trackHomeShown();
      CommonHelper.fromBackPress = false;
    }
    // 8 is View.GONE and 0 is View.VISIBLE. The control container is hidden only while a native
    // page is shown and the home pager is not on page index 2.
    activity.toolbarControlContainer.setVisibility(tab.isShowingNativePage() && ((HomePageController)activity.homeView.getMiuiHome()).viewPager.getCurrentItem() != 2 ? 8 : 0);
  }
  
  /**
   * When the home becomes visible, this unpauses the controller, scrolls the quick-links page back
   * to the top if it is the current page, marks the download guide visible, and sets the
   * user-visible hint on whichever of the video, news or discover fragments is current. When the
   * home is hidden, it reverses the guide and hint changes.
   */
  public static void onHomeVisibilityChanged(ChromeActivity activity, boolean visible)
  {
    if (visible)
    {
      HomePageController hpc = (HomePageController)activity.homeView.getMiuiHome();
      hpc.paused = false;
      BrowserQuickLinksPage quickLinksPage = hpc.quickLinksPage;
      if (quickLinksPage != null)
      {
        boolean isCurrent = hpc.getCurrentBaseFragment() == hpc.quickLinksPage;
        ViewGroup scrollContainer = quickLinksPage.scrollContainer;
        if (scrollContainer != null && isCurrent) {
          scrollContainer.getChildAt(0).setScrollY(0);
        }
        if (quickLinksPage.isDownloadGuideVisible())
        {
          DownloadGuideView guideView = quickLinksPage.downloadGuideView;
          guideView.userVisible = true;
          guideView.updateState();
        }
      }
      if (hpc.videoFragment != null)
      {
        BaseFragment fragment = hpc.getCurrentBaseFragment();
        HomeVideoFragment videoFragment = hpc.videoFragment;
        if (fragment == videoFragment) {
          videoFragment.setUserVisibleHint(true);
        }
      }
      if (hpc.newsFragment != null)
      {
        BaseFragment fragment = hpc.getCurrentBaseFragment();
        BaseFragment newsFragment = hpc.newsFragment;
        if (fragment == newsFragment) {
          newsFragment.setUserVisibleHint(true);
        }
      }
      if (hpc.discoverFragment != null)
      {
        BaseFragment fragment = hpc.getCurrentBaseFragment();
        BaseFragment discoverFragment = hpc.discoverFragment;
        if (fragment == discoverFragment) {
          discoverFragment.setUserVisibleHint(true);
        }
      }
      Analytics.trackHome("show");
      // 0 is a fully transparent colour, so the status area takes on the home page's background.
      activity.toolbarView.setBackgroundColor(0);
    }
    else
    {
      HomePageController hpc = (HomePageController)activity.homeView.getMiuiHome();
      View viewPager = hpc.viewPager;
      // The hide path acts only while the pager is attached and VISIBLE. Otherwise no hints or
      // guide state change.
      if (viewPager != null && viewPager.getParent() != null && hpc.viewPager.getVisibility() == View.VISIBLE)
      {
        BrowserQuickLinksPage quickLinksPage = hpc.quickLinksPage;
        if (quickLinksPage != null && quickLinksPage.isDownloadGuideVisible())
        {
          DownloadGuideView guideView = quickLinksPage.downloadGuideView;
          guideView.userVisible = false;
          guideView.updateState();
        }
        if (hpc.videoFragment != null)
        {
          BaseFragment fragment = hpc.getCurrentBaseFragment();
          HomeVideoFragment videoFragment = hpc.videoFragment;
          if (fragment == videoFragment) {
            videoFragment.setUserVisibleHint(false);
          }
        }
        if (hpc.newsFragment != null)
        {
          BaseFragment fragment = hpc.getCurrentBaseFragment();
          BaseFragment newsFragment = hpc.newsFragment;
          if (fragment == newsFragment) {
            newsFragment.setUserVisibleHint(false);
          }
        }
        if (hpc.discoverFragment != null)
        {
          BaseFragment fragment = hpc.getCurrentBaseFragment();
          BaseFragment discoverFragment = hpc.discoverFragment;
          if (fragment == discoverFragment) {
            discoverFragment.setUserVisibleHint(false);
          }
        }
      }
    }
  }
  
  /**
   * Three checks must all pass: ThemeManager.mode is 1, the stored score is not 5, and the last
   * show is older than the threshold. Example: a prompt that was never shown reads the default of
   * 0, so currentTimeMillis() - 0 is far above the threshold and the result is true.
   */
  public static boolean shouldShowRatingPrompt()
  {
    if (ThemeManager.mode != 1) {
      return false;
    }
    if (AppPrefs.getInt("explorer_score") == 5) {
      return false;
    }
    // at most once every 30 days
    return System.currentTimeMillis() - AppPrefs.getLong(0L, "last_score_show_time") > 2592000000L;
  }
  
  /**
   * The last step of onBackPressed before the platform default. Return true when the subclass
   * consumed the press.
   */
  public abstract boolean handleBackNavigation();
  
  /**
   * Resolves the tab from getTabModel, so it also works with the NullTabModel fallback. Callers in
   * this class null-check the result before use.
   */
  public final Tab getCurrentTab()
  {
    return TabResolver.getCurrentTab(getTabModel());
  }
  
  /**
   * setupContent inflates the bottom-bar stub with this value without checking it, so subclasses
   * must return a real layout here. ViewStub rejects -1.
   */
  public int getBottomLayoutRes()
  {
    return -1;
  }
  
  /**
   * -1 leaves the toolbar stub uninflated, and toolbarControlContainer stays null.
   */
  public int getToolbarLayoutRes()
  {
    return -1;
  }
  
  /**
   * -1 skips the secondary_layout stub entirely.
   */
  public int getSecondaryLayoutRes()
  {
    return -1;
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Saves pending error messages, keyed by request code, so onCreate can restore them after the
    // activity is recreated. resultHandlers must already exist, which onCreate ensures.
    outState.putSerializable("window_callback_errors", resultHandlers.intentErrors);
  }
  
  @Override
  public void initializeIntentHandler()
  {
    intentHandler = new IntentHandler(createSearchListener(), getPackageName());
  }
  
  @Override
  public void onCreate()
  {
    // A new manager is created on every onCreate. The saved map is taken only when it deserializes
    // as a HashMap. Anything else is ignored, and the manager keeps its own map.
    ResultHandlerManager handlers = resultHandlers = new ResultHandlerManager(this);
    Bundle savedState = this.savedState;
    if (savedState != null)
    {
      Serializable serializable = savedState.getSerializable("window_callback_errors");
      if (serializable instanceof HashMap) {
        handlers.intentErrors = (HashMap)serializable;
      }
    }
  }
  
  /**
   * Each request code resolves once, because both the callback and the error entry are removed
   * before either is used. A registered callback wins. Without one, a saved error message is
   * shown. Example: request 7 with a callback calls onIntentCompleted and returns true. Request 7
   * with neither returns false, so the caller can handle it.
   */
  @Override
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
  {
    ResultHandlerManager handlers = resultHandlers;
    IntentResultCallback callback = handlers.outstandingIntents.get(requestCode);
    handlers.outstandingIntents.delete(requestCode);
    String errorMessage = handlers.intentErrors.remove(Integer.valueOf(requestCode));
    if (callback != null)
    {
      callback.onIntentCompleted(resultCode, data);
    }
    else
    {
      if (errorMessage == null) {
        return false;
      }
      handlers.showError(errorMessage);
    }
    return true;
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public void prepare()
  {
    super.prepare();
    // Installed before the other objects are built. clearSavedCallbacks and onDestroy undo this.
    WindowCallbackHolder.current = sharedWindowCallback;
    ScreenModeManager screenModeManager = toolbarManager = new ScreenModeManager(this);
    // The animator shares the same ScreenModeManager, and animateToolbar reads its mode from it.
    toolbarAnimator = new ToolbarAnimator(this, screenModeManager);
    contentContainer = ((ViewGroup)findViewById(R.id.main_content));
    View statusArea = toolbarView = findViewById(R.id.system_status_area);
    toolbarAnimator.statusView = statusArea;
    contextualSearch = new ContextualSearch(this);
    tabRestoreHelper = new IntentHelper(this);
    // Applies the navigation-bar colours for the current theme right away instead of waiting for a
    // theme-change event.
    onNightModeChanged(ThemeManager.Holder.INSTANCE.isNightMode());
    // Every registration here has a matching unregister or remove in onDestroy.
    EventBus.register(HomeListener.class, this);
    EventBus.register(EventListener.class, this);
    ListenerRegistry.register(TabObserver.class, this);
    ListenerRegistry.register(OnResumeListener.class, this);
  }
  
  @Override
  public final View getAnimationRootView()
  {
    // Uses the toolbar container as the animation root when the layout has one, and otherwise
    // defers to the base class.
    View contentView = findViewById(R.id.toolbar_container);
    if (contentView == null) {
      return super.getAnimationRootView();
    }
    return contentView;
  }
  
  @Override
  public final void resumeToolbarAnimation()
  {
    ToolbarManager toolbarManager = this.toolbarController;
    if (toolbarManager != null)
    {
      TopMarginAnimator toolbarHelper = toolbarManager.toolbarHelper;
      // Restarts the top-margin animation only when it is flagged as animating and no animator
      // object exists, so a running animation is not started twice.
      if (toolbarHelper.isAnimating && toolbarHelper.topMarginAnimator == null) {
        toolbarHelper.animateTopMargin();
      }
    }
  }
  
  public boolean isHomePage()
  {
    return false;
  }
  
  @Override
  public final void setupContent()
  {
    // 16777216 is WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED. onAttachedToWindow passes
    // hardwareAccelerated=true to setWindowManager to match it.
    getWindow().addFlags(16777216);
    attachedPending = true;
    // readThemeResId returns 0 when reflection fails, so in that case the fixed theme is applied
    // anyway.
    if (readThemeResId() != R.style.Theme_Global_Light_empty) {
      setTheme(R.style.Theme_Global_Light_empty);
    }
    try
    {
      setContentView(R.layout.main);
    }
    catch (IllegalStateException e)
    {
      // Only the AppCompat-theme failure gets extra detail. Any other IllegalStateException is
      // rethrown unchanged.
      if (!e.getMessage().contains("use a Theme.AppCompat theme")) {
        throw e;
      }
      // Collects the theme id, the styled attributes and the configuration. A failure while
      // collecting is only printed, so the rethrow below still happens.
      StringBuilder st = new StringBuilder();
      try {
        st.append("themeResId: " + readThemeResId());
        st.append(" | AppCompatTheme: " + obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme).toString());
        st.append(" | windowActionBarAttrIdx: 115");
        st.append(" | Configuration: " + getResources().getConfiguration().toString());
      } catch (Exception e0) {
        e0.printStackTrace();
      }
      String details = st.toString();
      // The new exception's message is the original message followed by the collected diagnostics.
      throw new IllegalStateException(e.getMessage() + " | " + details);
    }
    int secondaryLayoutRes = getSecondaryLayoutRes();
    if (secondaryLayoutRes != -1)
    {
      ViewStub secondaryLayout = (ViewStub)findViewById(R.id.secondary_layout);
      secondaryLayout.setLayoutResource(secondaryLayoutRes);
      secondaryLayout.inflate();
    }
    // The bottom bar is inflated for every subclass, and initializeViews needs the resulting
    // bottomBarLayout.
    ViewStub bottomBarLayout = (ViewStub)findViewById(R.id.bottom_bar_layout);
    bottomBarLayout.setLayoutResource(getBottomLayoutRes());
    bottomBarLayout.inflate();
    this.bottomBarLayout = ((BottomBarLayout)findViewById(R.id.layout_bottom_bar));
    // Defaults to true, so the home bottom bar is used unless the preference has been written
    // false.
    if (AppPrefs.prefs.getBoolean("home_tab_in_last", true)) {
      this.bottomBarLayout.initHomeBottomBar();
    } else {
      this.bottomBarLayout.initWebBottomBar();
    }
  }
  
  @Override
  public final void onNightModeChanged(boolean isDarkMode)
  {
    // Does nothing below API 26. On 26 and above, the bar is black (-16777216 is 0xFF000000) in
    // dark mode and white (-1) in light mode. The light flag is set only in light mode, so the bar
    // icons contrast with the background.
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= 26)
    {
      getWindow().setNavigationBarColor(isDarkMode ? -16777216 : -1);
      Window curWindow = getWindow();
      boolean lightNavigationBar = !isDarkMode;
      if (sdkInt >= 26 && curWindow != null)
      {
        View rootView = curWindow.getDecorView().getRootView();
        int systemUiVisibility = rootView.getSystemUiVisibility();
        // 0x10: light navigation bar flag
        rootView.setSystemUiVisibility(lightNavigationBar ? systemUiVisibility | 0x10 : systemUiVisibility & ~0x10);
      }
    }
  }
  
  @Override
  public void initializeViews()
  {
    int toolbarLayoutRes = getToolbarLayoutRes();
    if (toolbarLayoutRes != -1)
    {
      ViewStub toolbarStub = (ViewStub)findViewById(R.id.toolbar_layout);
      toolbarStub.setLayoutResource(toolbarLayoutRes);
      // Inflated only when the subclass supplies a toolbar layout.
      toolbarControlContainer = ((ToolbarControlContainer)toolbarStub.inflate());
    }
    int statusHeight = NavigationBarUtils.getStatusBarHeight(AppContext.context);
    ToolbarPhone toolbar = (ToolbarPhone)findViewById(R.id.toolbar);
    if (toolbar != null)
    {
      NavigationBarUtils.setStatusBarPadding(toolbar);
      // The status-bar padding is added at the top of the toolbar, so its height grows by the same
      // amount. Example: a 168 px toolbar with a 72 px status bar becomes 240 px tall.
      toolbar.getLayoutParams().height = toolbar.getToolbarHeightWithoutShadow() + statusHeight;
    }
    // The status area is sized to exactly the status bar height, which lines it up with the
    // padding added to the toolbar.
    findViewById(R.id.system_status_area).getLayoutParams().height = statusHeight;
    ActivityDelegate helperDelegate = new ActivityDelegate(this);
    HomePageController homePageController = new HomePageController(this, helperDelegate);
    homeView = new HomeView(this, homePageController);
    // The home controller listens for home events on its own. onDestroy unregisters it and nulls
    // its host and listeners.
    EventBus.register(HomeListener.class, homePageController);
    ToolbarControlContainer controlContainer = (ToolbarControlContainer)findViewById(R.id.toolbar_container);
    toolbarUpdater = new WrapperTask(9, bottomBarLayout);
    FlexibleProgressBar statusProgressBar = (FlexibleProgressBar)findViewById(R.id.progress_bar);
    statusProgressBar.setControlContainer((ViewGroup)findViewById(R.id.system_status_area));
    statusProgressBar.setController(new ProgressController());
    // The same handler is passed to ToolbarManager, and onBackPressed checks it.
    BackPressHandler handler = backPressHandler = new BackPressHandler(this);
    toolbarController = new ToolbarManager(this, bottomBarLayout, controlContainer, handler, statusProgressBar);
    bottomBarLayout.attachHomePager();
    // Applies the current configuration once, because onConfigurationChanged only reports later
    // changes.
    toolbarController.onConfigurationChanged(getResources().getConfiguration());
    ScreenModeManager screenModeManager = this.toolbarManager;
    BottomBarLayout bottomBar = bottomBarLayout;
    View toolbarView = this.toolbarView;
    // Enables the manager and gives it two controllers over the same container and bottom bar. The
    // current one is picked by orientation (2 is ORIENTATION_LANDSCAPE). onConfigurationChanged
    // swaps it on rotation.
    screenModeManager.enabled = true;
    screenModeManager.statusView = toolbarView;
    screenModeManager.portraitController = new ToolbarVisibilityController(controlContainer, bottomBar);
    screenModeManager.landscapeController = new ToolbarVisibilityController(controlContainer, bottomBar);
    screenModeManager.currentController = (screenModeManager.activity.getResources().getConfiguration().orientation == 2 ? screenModeManager.landscapeController : screenModeManager.portraitController);
    EventBus.register(ToolbarListener.class, screenModeManager);
    ToolbarAnimator toolbarAnimator = this.toolbarAnimator;
    toolbarAnimator.container = controlContainer;
    toolbarAnimator.progressBar = statusProgressBar;
    Resources resources = getResources();
    int progressMaxHeight = resources.getDimensionPixelSize(R.dimen.progress_max_height);
    // The download toast's y offset is the normal toast offset plus the progress bar's maximum
    // height. Example: 64 px + 6 px gives 70 px.
    int toastDownloadBaseY = resources.getDimensionPixelSize(R.dimen.toast_normal_y) + progressMaxHeight;
    downloadReceiver = new DownloadReceiver(this, toastDownloadBaseY);
    IntentFilter intentFilter = new IntentFilter("action_download_start");
    intentFilter.addAction("action_download_finish");
    // Local broadcasts for download start and finish. onDestroy unregisters the receiver.
    LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);
    navigationState = new NavigationState();
    // Sends the current incognito state to every EventListener, including this activity as
    // registered in prepare. This activity's onIncognitoModeChanged then sets or clears the secure
    // flag.
    EventBus.get(EventListener.class).onIncognitoModeChanged(isIncognito());
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public final void onDestroy()
  {
    // Each teardown step is null-guarded, so onDestroy works no matter which setup steps ran.
    Unbindable tabLoader = this.tabLoader;
    if (tabLoader != null)
    {
      tabLoader.unbind();
      this.tabLoader = null;
    }
    clearSavedCallbacks();
    ToolbarManager toolbarManager = this.toolbarController;
    if (toolbarManager != null)
    {
      toolbarManager.release();
      this.toolbarController = null;
    }
    TabModel tabModel = this.tabModel;
    if (tabModel != null) {
      tabModel.destroy();
    }
    if (resultHandlers != null)
    {
      resultHandlers = null;
    }
    // This is a no-op when no custom view is showing. Otherwise it restores the window flags,
    // orientation and tab visibility before the activity goes away.
    onHideCustomView();
    HomeView homeView = this.homeView;
    if (homeView != null)
    {
      TabSelectionSource miuiHome = homeView.miuiHome;
      if (miuiHome != null)
      {
        HomePageController hpc = (HomePageController)miuiHome;
        // Cuts the controller's references to this activity and its listeners, then removes it
        // from the event bus.
        hpc.host = null;
        hpc.listeners = null;
        EventBus.unregister(HomeListener.class, hpc);
      }
    }
    QuickInputView quickInputView = this.quickInputView;
    if (quickInputView != null)
    {
      EventBus.unregister(HomeListener.class, quickInputView);
      EventBus.unregister(StringCallback.class, quickInputView);
      EventBus.unregister(EventListener.class, quickInputView);
      EventBus.unregister(MenuListener.class, quickInputView);
    }
    try
    {
      DefaultBrowserDialog dialog = DefaultBrowserHelper.dialog;
      if (dialog != null)
      {
        boolean showing = dialog.showing;
        dialog.dismiss();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    EventBus.unregister(HomeListener.class, this);
    EventBus.unregister(EventListener.class, this);
    // ListenerRegistry removal takes only the listener type, while the EventBus calls above also
    // pass the instance.
    ListenerRegistry.remove(TabObserver.class);
    ListenerRegistry.remove(OnResumeListener.class);
    ContentObserverManager observerManager = ContentObserverManager.Holder.INSTANCE;
    try
    {
      if (observerManager.observer != null)
      {
        ContentResolver contentResolver = AppContext.context.getContentResolver();
        ContentObserverManager.SettingsObserver observer = observerManager.observer;
        contentResolver.unregisterContentObserver(observer);
      }
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
    // The observer field is cleared even when unregistering threw SecurityException.
    observerManager.observer = null;
    ToolbarAnimator toolbarAnimator = this.toolbarAnimator;
    if (toolbarAnimator != null)
    {
      EventBus.unregister(ScrollListener.class, toolbarAnimator);
      EventBus.unregister(ToolbarListener.class, toolbarAnimator);
    }
    ScreenModeManager screenModeManager = this.toolbarManager;
    if (screenModeManager != null) {
      EventBus.unregister(ToolbarListener.class, screenModeManager);
    }
    if (downloadReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
    }
    super.onDestroy();
  }
  
  public void clearSavedCallbacks()
  {
    // Clears the global callback only if it is still this activity's own, so a callback installed
    // later by another instance is kept.
    WindowCallbackHolder.Callback callback = sharedWindowCallback;
    if (WindowCallbackHolder.current == callback) {
      WindowCallbackHolder.current = null;
    }
  }
  
  @Override
  @TargetApi(23)
  public final void onProvideAssistContent(AssistContent outContent)
  {
    Tab tab = getCurrentTab();
    // The assistant gets the current tab's URL, except when there is no tab or the subclass
    // reports the home page.
    if ((tab != null) && (!isHomePage())) {
      outContent.setWebUri(Uri.parse(tab.getUrl()));
    }
  }
  
  @Override
  public final void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    Tab tab = getCurrentTab();
    if (tab == null) {
      return;
    }
    // A tab hidden by stopDeferred becomes visible again when the window regains focus.
    if ((hasFocus) && (tab.isHidden)) {
      tab.show();
    }
  }
  
  @Override
  public final void handleNewIntent(Intent intent)
  {
    boolean isRestarted;
    // For the "--restart--" action the activity finishes, starts ChromeTabbedActivity from the
    // application context, and kills its own process. 268435456 is FLAG_ACTIVITY_NEW_TASK, which
    // is required when starting from a non-activity context.
    if ("--restart--".equals(intent.getAction()))
    {
      finish();
      Intent startIntent = new Intent(getApplicationContext(), ChromeTabbedActivity.class).addFlags(268435456);
      getApplicationContext().startActivity(startIntent);
      Log.i("Browser", "browser restart");
      android.os.Process.killProcess(android.os.Process.myPid());
      isRestarted = true;
    }
    else
    {
      isRestarted = false;
    }
    if (isRestarted) {
      return;
    }
    // Any other intent is passed to intentHandler, which first decides whether to ignore it.
    if (intentHandler.shouldIgnoreIntent(this, intent)) {
      return;
    }
    intentHandler.handleIntent(this, intent);
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
  }
  
  @Override
  public final void onStop()
  {
    super.onStop();
  }
  
  @Override
  public final void onRestart()
  {
    super.onRestart();
    DefaultBrowserSettingActivity.refreshDefaultBrowserState();
  }
  
  @Override
  public void stopDeferred()
  {
    Tab tab = getCurrentTab();
    // The tab is hidden only when the window has no focus. onWindowFocusChanged and resumeDeferred
    // show it again.
    if (tab != null && !hasWindowFocus()) {
      tab.hide();
    }
  }
  
  @Override
  public final void onDeferredStartup() {}
  
  @Override
  public final ActiveTab getActiveTab()
  {
    // Returns null before onCreate runs and after onDestroy nulls resultHandlers.
    ResultHandlerManager handlers = resultHandlers;
    if (handlers != null) {
      return handlers.activeTab;
    }
    return null;
  }
  
  @Override
  public final void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig)
  {
    super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    EventBus.get(MultiWindowListener.class).onMultiWindowModeChanged(isInMultiWindowMode);
  }
  
  @Override
  public final void onContextMenuClosed(Menu menu)
  {
    getCurrentTab();
  }
  
  /**
   * Hiding requires autoHideEnabled, while showing is always allowed, and scrollState must not be
   * 1. Mode 3 never animates, mode 2 only shows, mode 1 only hides, and other modes do both.
   * Example: mode 2 with hide=true is skipped, and mode 2 with hide=false animates.
   */
  public final void animateToolbar(WebView webView, boolean hide)
  {
    ToolbarAnimator animator = this.toolbarAnimator;
    if (animator != null && (animator.autoHideEnabled || !hide) && animator.scrollState != 1)
    {
      int mode = animator.screenModeManager.mode;
      boolean fullscreenMode = mode == 2 || mode == 3;
      if ((!fullscreenMode || !hide) && (mode != 1 || hide) && mode != 3)
      {
        animator.contentParent = (View)webView.getParent();
        // The toolbar height and content padding are cached on first use. If either is still 0,
        // for example before layout has measured the views, nothing animates on this call.
        if (animator.toolbarHeight == 0) {
          animator.toolbarHeight = animator.container.getHeight();
        }
        if (animator.contentPaddingTop == 0) {
          animator.contentPaddingTop = animator.contentParent.getPaddingTop();
        }
        if (animator.toolbarHeight != 0 && animator.contentPaddingTop != 0)
        {
          // Hiding translates 0 to -height over 250 ms after a 50 ms delay and shrinks the padding
          // to 0 over 200 ms at once. Showing translates -height to 0 over 200 ms and grows the
          // padding over 250 ms after 50 ms. Both directions therefore end together at 300 ms.
          ValueAnimator translationAnimator = ValueAnimator.ofInt();
          animator.translationAnimator = translationAnimator;
          if (hide)
          {
            translationAnimator.setIntValues(0, -animator.toolbarHeight);
            animator.translationAnimator.setStartDelay(50L);
          }
          else
          {
            translationAnimator.setIntValues(-animator.toolbarHeight, 0);
          }
          animator.translationAnimator.setDuration(hide ? 250L : 200L);
          animator.translationAnimator.addUpdateListener(new TranslationUpdateListener(animator));
          animator.translationAnimator.addListener(new TranslationEndListener(animator, hide));
          animator.paddingAnimator = ValueAnimator.ofInt();
          animator.paddingAnimator.setDuration(hide ? 200L : 250L);
          if (hide)
          {
            animator.paddingAnimator.setIntValues(animator.contentPaddingTop, 0);
          }
          else
          {
            animator.paddingAnimator.setIntValues(0, animator.contentPaddingTop);
            animator.paddingAnimator.setStartDelay(50L);
          }
          animator.paddingAnimator.addUpdateListener(new PaddingUpdateListener(webView));
          animator.paddingAnimator.addListener(new PaddingEndListener(animator, hide, webView));
          // Each call builds a new AnimatorSet and runs both animators together. AnimationCallback
          // receives the direction and the WebView so it can finish the state change.
          animator.animatorSet = new AnimatorSet();
          animator.animatorSet.playTogether(animator.translationAnimator, animator.paddingAnimator);
          animator.animatorSet.addListener(new AnimationCallback(animator, hide, webView));
          animator.animatorSet.start();
        }
      }
    }
  }
  
  /**
   * Returns the current item of the tab model, or the NullTabModel singleton when no model is set.
   */
  public final Item getTabModel()
  {
    TabModel tabModel = this.tabModel;
    if (tabModel == null) {
      return NullTabModel.Holder.INSTANCE;
    }
    return tabModel.getCurrentItem();
  }
  
  @Override
  public final boolean isIncognito()
  {
    return tabModel.isIncognitoSelected();
  }
  
  @Override
  public void resumeDeferred()
  {
    try
    {
      // A default-browser dialog still showing on resume is dismissed. Any failure while
      // dismissing is printed and ignored.
      DefaultBrowserDialog dialog = DefaultBrowserHelper.dialog;
      if ((dialog != null) && (dialog.showing)) {
        dialog.dismiss();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // A pending result is reported once with code 3 and then cleared.
    if (DefaultBrowserHelper.pendingResult)
    {
      DefaultBrowserHelper.reportResult(3, this);
      DefaultBrowserHelper.pendingResult = false;
    }
    // When this app is the default browser, that fact is recorded and the _100 flag is cleared.
    // Example: if the app was default before and no longer is, prompt 100 has not been shown, and
    // the guide is not disabled, the "inapp_repair" marker is cached and prompt 100 is shown.
    if (DefaultBrowserChecker.isDefaultBrowser(this, getPackageName()))
    {
      AppPrefs.putBoolean("sp_had_set_default_browser", true);
      AppPrefs.putBoolean("sp_setting_default_browser_100", false);
    }
    else if ((AppPrefs.getBoolean("sp_had_set_default_browser", false)) && (!DefaultBrowserHelper.hasShown(100)) && (!DefaultBrowserChecker.isGuideDisabled(this)))
    {
      CommonHelper.cachedMarker = "inapp_repair";
      DefaultBrowserHelper.showPrompt(100, this);
    }
    // Undoes the hide done by stopDeferred or pauseDeferred.
    Tab tab = getCurrentTab();
    if ((tab != null) && (tab.isHidden)) {
      tab.show();
    }
    trySilentSignIn(new SignInCompletionCallback());
  }
  
  @Override
  public void pauseDeferred()
  {
    // Hides the tab and leaves any fullscreen custom view, so fullscreen does not last past a
    // pause.
    Tab currentTab = getCurrentTab();
    if (currentTab != null) {
      currentTab.hide();
    }
    if (customView != null) {
      onHideCustomView();
    }
  }
  
  @Override
  public void start()
  {
    super.start();
  }
  
  @Override
  public void onNativeReady() {}
  
  @Override
  public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback)
  {
    // Only one fullscreen request is accepted per 2 seconds; later ones are hidden right away.
    boolean accepted;
    if (firstFullscreenRequest)
    {
      firstFullscreenRequest = false;
      getWindow().getDecorView().postDelayed(new DelayedRunnable(this), 2000L);
      accepted = true;
    }
    else
    {
      accepted = false;
    }
    if (!accepted)
    {
      // A rejected request is still answered. The posted runnable receives the callback so the
      // WebView hears that its view was hidden.
      getWindow().getDecorView().post(new HideCustomViewRunnable(callback));
      return;
    }
    // Only one custom view can be shown at a time. A second one is declined by telling its
    // callback at once.
    if (customView != null)
    {
      callback.onCustomViewHidden();
      return;
    }
    savedOrientation = getRequestedOrientation();
    // Layers inside the holder, from bottom to top: the web view's content, a FullscreenView that
    // takes touches, and a wrap-content (-2) navigation button. The holder then covers the whole
    // decor.
    ViewGroup decorView = (FrameLayout)getWindow().getDecorView();
    FullscreenHolder holder = new FullscreenHolder(this);
    this.fullscreenHolder = holder;
    holder.addView(view, fullscreenLayoutParams);
    ViewGroup fullscreenGroup = this.fullscreenHolder;
    int width = (int)getResources().getDimension(R.dimen.gb_nav_min_w);
    int height = (int)getResources().getDimension(R.dimen.gb_nav_min_h);
    int margin = (int)getResources().getDimension(R.dimen.gb_nav_margin);
    ImageButton navButton = new ImageButton(this);
    navButton.setOnClickListener(new NavigateButtonListener(this));
    ButtonPositioner buttonPositioner = new ButtonPositioner(this, navButton, width, height, margin);
    TouchListenerOne touchListener = new TouchListenerOne(this, navButton);
    DelayedHideTask delayedHideTask = new DelayedHideTask(this, navButton);
    fullscreenOrientation = getResources().getConfiguration().orientation;
    View decorViewContent = new FullscreenView(this, this, buttonPositioner);
    fullscreenGroup.addView(decorViewContent, fullscreenLayoutParams);
    decorViewContent.setOnTouchListener(new TouchListenerTwo(this, navButton, delayedHideTask, touchListener));
    fullscreenGroup.addView(navButton, new FrameLayout.LayoutParams(-2, -2));
    // Places the button once right away. The DelayedHideTask, posted after 3 seconds, is handed
    // the button, and the touch listeners get the same task.
    buttonPositioner.run();
    getWindow().getDecorView().postDelayed(delayedHideTask, 3000L);
    decorView.addView(this.fullscreenHolder, fullscreenLayoutParams);
    customView = view;
    setFullscreenUi(true);
    ((View)getCurrentTab().getCurrentContentView()).setVisibility(View.INVISIBLE);
    customViewCallback = callback;
    setRequestedOrientation(requestedOrientation);
    // 128 is FLAG_KEEP_SCREEN_ON, which keeps the screen awake during fullscreen playback.
    // onHideCustomView clears it.
    getWindow().addFlags(128);
  }
  
  @Override
  public final void onHideCustomView()
  {
    // This is a no-op when nothing is shown, which lets onDestroy and pauseDeferred call it
    // without checking.
    if (customView == null) {
      return;
    }
    Tab currentTab = getCurrentTab();
    ((View)currentTab.getCurrentContentView()).setVisibility(View.VISIBLE);
    if (customView == null) {
      return;
    }
    // Reverses onShowCustomView. The fields are cleared before the callback runs, so a re-entrant
    // show request during the callback is not blocked by stale state.
    setFullscreenUi(false);
    FrameLayout decor = (FrameLayout)getWindow().getDecorView();
    decor.removeView(fullscreenHolder);
    fullscreenHolder = null;
    customView = null;
    customViewCallback.onCustomViewHidden();
    setRequestedOrientation(this.savedOrientation);
    getWindow().clearFlags(128);
  }
  
  /**
   * 4102 is SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_FULLSCREEN |
   * SYSTEM_UI_FLAG_HIDE_NAVIGATION, and 1024 is FLAG_FULLSCREEN. Example: entering twice keeps the
   * first saved flags, and leaving restores them and resets the sentinel to -1.
   */
  public final void setFullscreenUi(boolean fullscreenUi) {
    if (fullscreenUi)
    {
      if (savedSystemUiVisibility == -1) {
        savedSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
      }
      savedFitsSystemWindows = getWindow().getDecorView().getFitsSystemWindows();
      getWindow().getDecorView().setFitsSystemWindows(true);
      getWindow().getDecorView().setSystemUiVisibility(4102);
      getWindow().setFlags(1024, 1024);
    }
    else
    {
      getWindow().clearFlags(1024);
      if (savedSystemUiVisibility != -1) {
        getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
      }
      savedSystemUiVisibility = -1;
      getWindow().getDecorView().setFitsSystemWindows(savedFitsSystemWindows);
    }
  }
  
  @Override
  public final void onConfigurationChanged(Configuration newConfig)
  {
    // Both managers hear about every configuration change. The screen-mode controller switch needs
    // both a current tab and an enabled manager.
    super.onConfigurationChanged(newConfig);
    ToolbarManager toolbarController = this.toolbarController;
    if (toolbarController != null) {
      toolbarController.onConfigurationChanged(newConfig);
    }
    if ((toolbarManager != null) && (getCurrentTab() != null))
    {
      ScreenModeManager screenModeManager = toolbarManager;
      MiView miView = getCurrentTab().getCurrentContentView();
      if (screenModeManager.enabled)
      {
        ToolbarVisibilityController visibilityController;
        if (newConfig.orientation == 2) {
          visibilityController = screenModeManager.landscapeController;
        } else {
          visibilityController = screenModeManager.portraitController;
        }
        screenModeManager.currentController = visibilityController;
        // Orientation 2 is landscape. The chosen controller is given the current mode together
        // with the tab's content view, so the toolbar state matches the new orientation.
        visibilityController.onStateChanged(screenModeManager.mode, miView);
      }
    }
  }
  
  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    // Any non-null item is routed to onMenuItemSelected and counted as handled. Only a null item
    // reaches the base class.
    if (item != null)
    {
      onMenuItemSelected(item.getItemId());
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
  
  public void onMenuItemSelected(int menuItemId) {}
  
  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    ActivityResultHandler handlers = resultHandlers;
    // The window's result handlers get the first chance. Requests they do not recognise go to the
    // platform.
    if ((handlers != null) && (handlers.onRequestPermissionsResult(requestCode, permissions, grantResults))) {
      return;
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  
  /** Runtime permissions are asked for through the window's result handlers. */
  @Override
  public final PermissionDelegate getPermissionDelegate()
  {
    return resultHandlers;
  }
  
  /**
   * The back press is checked in order: the fullscreen custom view, the current home fragment, the
   * back-press handler (collapse if expanded, else hide if showing), the geolocation prompt, then
   * the subclass. Only if all decline does the platform default run.
   */
  @Override
  public final void onBackPressed()
  {
    if (customView != null)
    {
      onHideCustomView();
      return;
    }
    HomeView homeView = this.homeView;
    if (homeView != null && ((HomePageController)homeView.getMiuiHome()).getCurrentBaseFragment().handleBackPressed()) {
      return;
    }
    BackPressHandler backPressHandler = this.backPressHandler;
    if (backPressHandler != null)
    {
      boolean handled;
      if (backPressHandler.isExpanded)
      {
        backPressHandler.collapse();
        handled = true;
      }
      else if (!backPressHandler.isShowing)
      {
        handled = false;
      }
      else
      {
        backPressHandler.hide(null);
        handled = true;
      }
      if (handled) {
        return;
      }
    }
    GeolocationPermissionsPrompt geolocationPrompt = this.geolocationPrompt;
    if ((geolocationPrompt != null) && (geolocationPrompt.showing))
    {
      geolocationPrompt.hide();
      return;
    }
    if (handleBackNavigation()) {
      return;
    }
    super.onBackPressed();
  }
  
  @Override
  public final void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (attachedPending)
    {
      attachedPending = false;
      // Runs once, after setupContent. It re-installs the window manager with the window's token,
      // the component name, and hardwareAccelerated set to true.
      getWindow().setWindowManager(getWindow().getWindowManager(), getWindow().getAttributes().token, getComponentName().flattenToString(), true);
    }
  }
  
  @Override
  public final void onIncognitoModeChanged(boolean incognito)
  {
    // 8192 is FLAG_SECURE. While incognito, the window's content is kept out of screenshots and
    // non-secure displays.
    if (incognito) {
      getWindow().addFlags(8192);
    } else {
      getWindow().clearFlags(8192);
    }
  }
  
  @Override
  public TabLaunchHandler.Launcher getTabCreator(boolean incognito)
  {
    // The incognito argument is not used. The same tabLaunchListener is returned either way.
    TabManagerHolder.get();
    return tabLaunchListener;
  }
  
  /**
   * A tab counts as empty when it has no content group or no children, or when its only child is a
   * MiWebView whose history is empty or holds just about:blank. Example: history size 1 at
   * about:blank is closed, while size 2 is kept. A NullPointerException while reading history
   * leaves the tab counted as empty.
   */
  public final void closeEmptyTab(Tab tab)
  {
    if (tab != null)
    {
      ViewGroup contentLayout = tab.webViewGroup;
      boolean empty = true;
      if (contentLayout != null && contentLayout.getChildCount() != 0)
      {
        if (tab.webViewGroup.getChildCount() == 1 && tab.getCurrentContentView() instanceof MiWebView)
        {
          MiWebView webView = (MiWebView)tab.getCurrentContentView();
          try
          {
            if (webView.copyBackForwardList().getSize() != 0
                && (webView.copyBackForwardList().getSize() != 1 || !"about:blank".equals(webView.getUrl()))) {
              empty = false;
            }
          }
          catch (NullPointerException e)
          {
            e.printStackTrace();
          }
        }
        else
        {
          empty = false;
        }
      }
      if (empty) {
        getTabModel().closeTab(tab);
      }
    }
  }
  
  public final int readThemeResId()
  {
    int themeResId = 0;
    try
    {
      // getThemeResId is looked up and invoked by reflection
      Method method = getClass().getMethod("getThemeResId", new Class[0]);
      if (method != null) {
        method.setAccessible(true);
      }
      // If the lookup or the call fails, 0 is returned. setupContent then always applies the
      // fixed theme.
      themeResId = (Integer)ReflectUtils.invoke(method, this);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return themeResId;
  }
  
  /**
   * Inflated lazily on first use and then reused. The content container is passed as the parent
   * for layout params only (attach false), and setContainer then gives it the container.
   */
  public final GeolocationPermissionsPrompt getGeolocationPrompt()
  {
    if (geolocationPrompt == null)
    {
      geolocationPrompt = (GeolocationPermissionsPrompt)LayoutInflater.from(this).inflate(2131493013, contentContainer, false);
      geolocationPrompt.setContainer(contentContainer);
    }
    return geolocationPrompt;
  }
  
  public void addViewObscuringAllTabs(View view)
  {
    // A view added twice needs two removes.
    viewsObscuringAllTabs.add(view);
  }
  
  public void removeViewObscuringAllTabs(View view)
  {
    viewsObscuringAllTabs.remove(view);
  }
  
  public final void trySilentSignIn(SilentSignInCallback callback)
  {
    if (signInManager == null) {
      // The sign-in task is created once and reused on later resumes.
      signInManager = new GoogleSignInTask(this, null);
    }
    // A silent sign-in is tried only when the last sign-in type was 1, no Google account is
    // cached, and Play Services reports 0 (ConnectionResult.SUCCESS). In every other case the
    // callback is not called.
    int lastSignInType = ThemeManager.Holder.INSTANCE.prefs.getInt("last_sign_in_type", -1);
    if (lastSignInType == 1 && GoogleSignIn.getLastSignedInAccount(this) == null)
    {
      GoogleSignInTask signInTask = signInManager;
      if (PlayServicesAvailability.INSTANCE.checkAvailability(signInTask.context) == 0)
      {
        // The completion listener runs on the UI thread.
        Task<GoogleSignInAccount> task = signInTask.client.silentSignIn();
        SignInCompleteListener completeListener = new SignInCompleteListener(signInTask, callback);
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
      }
    }
  }
  
  public IntentHandler.SearchListener createSearchListener() {
    return new IntentHandler.SearchListener()
    {
      @Override
      public final void onWebSearch(String query, String referrer)
      {
        // A web search becomes an ACTION_WEB_SEARCH intent carrying only the query. The referrer
        // is not passed on.
        Intent queryIntent = new Intent("android.intent.action.WEB_SEARCH");
        queryIntent.putExtra("query", query);
        ChromeActivity.this.startActivity(queryIntent);
      }
      
      @Override
      public final void onOpenUrl(String tabId, String url, String title, IntentHandler.SearchResult searchResult, String query, int from, Intent intent) {}
    };
  }
  
  /**
   * A black backdrop for custom views. onTouchEvent returns true, so touches that reach the holder
   * are consumed and do not fall through to the browser views underneath in the decor.
   */
  public static class FullscreenHolder extends FrameLayout
  {
    public FullscreenHolder(Context context)
    {
      super(context);
      setBackgroundColor(context.getResources().getColor(R.color.black));
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent evt)
    {
      return true;
    }
  }
}
