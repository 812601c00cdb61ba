/*
 * Runs a full-screen reader that shows a page's extracted content in a web view driven by
 * ReadModeController. Callers enter through start or launch. These put the content and incognito
 * flag in a static holder and the URLs and titles in intent extras. onNewIntent reads both, resets
 * the controller and loads a local reading template. onResume and onPause pair up the battery
 * broadcast, the clock task, the stored text size and orientation, and web view resume and pause
 * calls, while onDestroy takes the controller's views and lists apart. Theme changes go from
 * applyTheme through the ThemeManager's listener list, which includes this activity, to the bottom
 * bar and both setting menus.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.miui.org.chromium.chrome.browser.adblock.AdblockWebView;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import miui.globalbrowser.common.annotation.Keep;

import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.NavigationBarUtils;
import unnamed.PrefsHolder;
import unnamed.ReadPage;
import unnamed.ReadPageHistory;
import unnamed.ThemeStyle;
import unnamed.WebViewFactory;
import unnamed.WebViewTimersControl;

public class ReadModeActivity extends BaseActivity implements ReadModeBottomBar.ReadModeListener,
        MenusFontSettingLayout.OnFontSizeChangeListener,
        MenusThemeSettingLayout.OnThemeChangeListener,
        ReaderBrowserWebView.TouchFilterListener,
        AbsMiuiMenuLayout.OnShowingListener,
        ThemeManager.ThemeChangeListener,
        ReadModeController.ReadModeHost,
        ReadModeController.PageChangeListener {

    /**
     * onActivityResult matches this request code; a RESULT_OK reply carrying it turns the bookmark
     * button off.
     */
    private static final int REQ_CODE_OPEN_IN_WEBPAGE = 100;

    public ReadModeBottomBar bottomBar;
    public ViewGroup contentContainer;
    public WebViewFactory loader;

    /**
     * Window flags captured in onCreate before full-screen is forced, so the back key can put them
     * back before the reader closes.
     */
    public int savedWindowFlags;
    /**
     * Set by the back press that starts closing. ForceFinishTask only finishes while it is still
     * true, and onNewIntent clears it, which cancels a pending close.
     */
    public boolean finishPending = false;
    public int orientation = 0;
    public ForceFinishTask forceFinishTask = new ForceFinishTask();

    /**
     * Handler created when the class loads, so it posts to that thread's looper. The clock,
     * battery and forced-finish tasks all run on it, and onDestroy clears everything posted to it.
     */
    public static final Handler uiHandler = new Handler();
    public ReadModeTitleBar titleBar = null;
    public ClockUpdateTask clockTask = new ClockUpdateTask();

    // 电池广播接收者
    public static final BatteryReceiver batteryReceiver = new BatteryReceiver();
    /**
     * Put into the static receiver's listener field in onResume and taken out in onPause, so
     * battery updates reach only a resumed reader.
     */
    public ActivityBatteryListener activityBatteryListener = new ActivityBatteryListener();
    public BatteryUpdateTask batteryUpdateTask = new BatteryUpdateTask();

    public MenusThemeSettingLayout themeSettingLayout = null;
    public MenusFontSettingLayout fontSettingLayout = null;
    public ThemeManager themeManager = null;

    public ReadModeController readModeController = null;
    public String originUrl = null;
    public String pageTitle = null;
    public String pendingUrl = null;
    public String nextUrl = null;

    public String bookName = null;

    /**
     * Blocks a second launch until the reader pauses; onPause resets it, so taps made before then
     * are dropped.
     */
    public static boolean launching = false;

    /**
     * Single shared slot that carries the page content and incognito flag from launch to the next
     * onNewIntent.
     */
    public static final class PendingArgs {
        public static final PendingArgs instance = new PendingArgs();
        public String pendingUrl;
        public boolean incognito;
    }

    /**
     * The argument named pendingUrl carries page content when called from start. With start(a,
     * "T", html, next, origin, false) the reader gets book name "T", title "T" and content html.
     */
    public static void launch(Activity activity, String bookName, String title, String pendingUrl, String nextUrl, String originUrl) {
        if (launching) {
            return;
        }
        // Set before startActivity, so a repeated tap returns at the check above instead of
        // stacking a second reader.
        launching = true;

        PendingArgs.instance.pendingUrl = pendingUrl;
        Intent intent = new Intent(activity, ReadModeActivity.class);
        intent.putExtra("ORIGIN_URL", originUrl);
        intent.putExtra("TITLE", title);
        intent.putExtra("BOOKNAME", bookName);
        intent.putExtra("NEXT_URL", nextUrl);
        activity.startActivity(intent);
        activity.overridePendingTransition(miui.globalbrowser.common_business.R.anim.right_to_left_in, 0);
    }

    /**
     * Opens the reader on a tab's read-mode data (title, extracted content and next-page URL);
     * a reader opened from an incognito tab records no history.
     */
    public static void start(Activity activity, String title, String content, String nextUrl, String originUrl, boolean incognito) {
        PendingArgs.instance.incognito = incognito;
        // The title is passed as both book name and title, so the title bar shows it through the
        // book-name branch in onNewIntent.
        launch(activity, title, title, content, nextUrl, originUrl);
    }

    /**
     * Does nothing for null or an already expanded menu. Otherwise it records the menu as the
     * active layout, so dismissActive and the back key can close it later.
     */
    public static void showMenu(AbsMiuiMenuLayout menu) {
        if (menu != null) {
            boolean showing = menu.isExpanded;
            if (!showing) {
                AbsMiuiMenuLayout.activeLayout = menu;
                menu.isExpanded = true;
                AbsMiuiMenuLayout.ScrollRunnable scrollRunnable = menu.scrollRunnable;
                int height = menu.getHeight();
                int duration = menu.animDuration;
                int startY = -height;
                // Slide the menu in from below its own height
                scrollRunnable.scroller.abortAnimation();
                // startScroll runs from y = -height over dy = height. A 300-pixel menu therefore
                // moves from -300 to 0 within animDuration.
                scrollRunnable.scroller.startScroll(0, startY, 0, 0 - startY, duration);
                AbsMiuiMenuLayout.handler.post(scrollRunnable);
                AbsMiuiMenuLayout.OnShowingListener listener = menu.showingListener;
                // The showing listener is cast to this activity, so opening a menu always returns
                // the bottom bar to its resting state.
                if (listener != null) {
                    ((ReadModeActivity) listener).bottomBar.restoreBar();
                }
            }
        }
    }

    /**
     * Formats the current time as two spaces plus zero-padded HH:MM, so 9:05 becomes "  09:05". It
     * then reposts itself every 30 seconds until onPause removes it.
     */
    public final class ClockUpdateTask implements Runnable {

        @Override
        public void run() {
            final Date d = new Date(System.currentTimeMillis());
            final int hours = d.getHours();
            final int minutes = d.getMinutes();
            final StringBuilder builder = new StringBuilder(8);
            builder.append("  ");
            if (hours < 10) {
                builder.append("0").append(hours);
            } else {
                builder.append(hours);
            }
            builder.append(":");
            if (minutes < 10) {
                builder.append("0").append(minutes);
            } else {
                builder.append(minutes);
            }
            titleBar.setTime(builder.toString());

            // onResume and onPause both remove this task before any new post, so only one copy
            // cycles at a time.
            uiHandler.postDelayed(this, 30 * 1000);
        }
    }

    /**
     * Posted 300 ms after the back key. It does nothing if onNewIntent cleared finishPending in
     * the meantime, and finish sits in finally so it still runs if the gc call throws.
     */
    public final class ForceFinishTask implements Runnable {
        @Override
        public final void run() {
            if (!finishPending)
                return;
            try {
                System.gc();
            } catch (Exception ignored) {
            } finally {
                finish();
            }
        }
    }

    public final class ActivityBatteryListener implements BatteryReceiver.BatteryListener {
        // Lets the static receiver reach this activity's battery update task
        final ReadModeActivity activity = ReadModeActivity.this;
    }

    /**
     * The percentage uses integer division: level 57 with scale 100 gives "57", and level 1 with
     * scale 3 gives "33".
     */
    public final class BatteryUpdateTask implements Runnable {

        public int level;
        public int scale;

        @Override
        public void run() {
            String energy = "" + level * 100 / scale;
            if (!TextUtils.isEmpty(energy)) {
                titleBar.setEnergy(energy);
            }
        }
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering in onResume delivers the
     * current level at once rather than waiting for the next change.
     */
    public static final class BatteryReceiver extends BroadcastReceiver {

        public interface BatteryListener {
        }

        public BatteryListener listener = null;

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Missing extras default to level 0 and scale 100, which displays "0".
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);

                final BatteryListener listener = this.listener;
                if (listener != null) {
                    // The cast relies on onResume being the only place that assigns this listener,
                    // and it always assigns an ActivityBatteryListener.
                    final ActivityBatteryListener l = (ActivityBatteryListener) listener;
                    final BatteryUpdateTask task = l.activity.batteryUpdateTask;
                    task.level = level;
                    task.scale = scale;
                    // Removing before posting keeps only the newest reading queued when broadcasts
                    // arrive faster than the UI thread drains them.
                    uiHandler.removeCallbacks(task);
                    uiHandler.post(task);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        final WindowManager.LayoutParams wp = window.getAttributes();
        // Saved before FLAG_FULLSCREEN is added, so the back key can restore the window as it was
        // before the reader opened.
        savedWindowFlags = wp.flags;
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(miui.globalbrowser.common_business.R.layout.read_mode);

        titleBar = findViewById(miui.globalbrowser.common_business.R.id.top_bar);

        themeManager = new ThemeManager(getApplicationContext());
        // The listener list is created lazily and guarded against duplicates, so a recreated
        // activity cannot receive each theme change twice.
        if (themeManager.listeners == null) {
            themeManager.listeners = new ArrayList<>();
        }
        if (!themeManager.listeners.contains(this)) {
            themeManager.listeners.add(this);
        }
        themeSettingLayout = new MenusThemeSettingLayout(this, themeManager.themes);

        fontSettingLayout = new MenusFontSettingLayout(this);
        themeSettingLayout.setOnShowingListener(this);
        fontSettingLayout.setOnShowingListener(this);

        bottomBar = (ReadModeBottomBar) findViewById(miui.globalbrowser.common_business.R.id.bottom_bar);
        bottomBar.setOnReadModeListener(this);

        contentContainer = (ViewGroup) findViewById(miui.globalbrowser.common_business.R.id.content_container);

        final ViewGroup decor = (ViewGroup) window.getDecorView();
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        // Both setting menus share one bottom-anchored layout on the decor view, so they overlay
        // the content and bottom bar rather than taking part in the read_mode layout.
        decor.addView(themeSettingLayout, lp);
        decor.addView(fontSettingLayout, lp);
        fontSettingLayout.setOnFontSizeChangeListener(this);
        themeSettingLayout.setOnThemeChangeListener(this);

        loader = new WebViewFactory(getApplicationContext());
        if (readModeController == null) {
            // Built only once per activity, with the font menu's current size as its starting text
            // size. The reader view goes into the content container and this activity listens for
            // touch and page changes.
            readModeController = new ReadModeController(
                    loader, this, fontSettingLayout.getSettingTextSize());
            final ViewGroup contentContainer = this.contentContainer;
            contentContainer.addView(readModeController.readerView);
            readModeController.readerView.setOnTouchFilterListener(this);
            readModeController.host = this;
            if (readModeController.pageChangeListeners == null) {
                readModeController.pageChangeListeners = new ArrayList<>();
            }
            readModeController.pageChangeListeners.add(this);
        }

        // The launching intent goes through the same path as later intents, so first launch and
        // reuse set up the controller identically.
        onNewIntent(getIntent());

        if (originUrl != null) {
            // Any failure while parsing the origin URL or tracking is swallowed, so reporting can
            // never stop the reader from opening.
            try {
                final HashMap<String, String> params = new HashMap<String, String>();
                final Uri uri = Uri.parse(originUrl);
                final String host = uri.getHost();
                params.put("content_provider", host);
                params.put("url", originUrl);

                Analytics.track(params);
            } catch (Exception ignored) {
            }
        }

        // isInMultiWindowMode exists from API 24. Below that the title bar keeps its layout
        // visibility.
        if (Build.VERSION.SDK_INT >= 24) {
            boolean isInMultiWindowMode = isInMultiWindowMode();
            if (isInMultiWindowMode) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }
        }
        NavigationBarUtils.applyNavigationBar(this, true);
    }

    @Override
    @Keep
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (isInMultiWindowMode) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Makes the window visible and clears finishPending, so a reader that was closing is
        // brought back and its queued forced finish becomes a no-op.
        getWindow().getDecorView().setVisibility(View.VISIBLE);
        finishPending = false;

        originUrl = intent.getStringExtra("ORIGIN_URL");
        pageTitle = intent.getStringExtra("TITLE");
        nextUrl = intent.getStringExtra("NEXT_URL");
        bookName = intent.getStringExtra("BOOKNAME");

        intent.getStringExtra("BOOKID");
        intent.getStringExtra("AUTHOR");
        intent.getStringExtra("COVER");

        // The page content travels through a static holder rather than an intent extra (it can be
        // too large for one), and is cleared after one read so a later intent without launch()
        // gets null.
        pendingUrl = PendingArgs.instance.pendingUrl;
        // Both slots are reset after reading, so a later intent that did not come through launch
        // or start sees null content and a non-incognito reader.
        PendingArgs.instance.pendingUrl = null;
        boolean incognito = PendingArgs.instance.incognito;
        PendingArgs.instance.incognito = false;

        bottomBar.restoreBar();
        bottomBar.setBookmarkEnable(true);

        AbsMiuiMenuLayout.dismissActive(true);

        // A non-empty book name takes priority over the page title. onPageChanged later replaces
        // either one.
        if (bookName != null && !bookName.isEmpty()) {
            titleBar.setTitle(bookName);
        } else {
            titleBar.setTitle(pageTitle);
        }

        final ReadModeController controller = readModeController;
        // The controller is reused across intents, so its destroyed flag, last title and
        // navigation count are reset before the new page's fields are set.
        controller.destroyed = false;
        controller.lastTitle = null;
        controller.navCount = 0;
        controller.privateMode = incognito;
        controller.url = originUrl;
        // Without content (a home-screen shortcut) the controller loads originUrl and extracts it.
        controller.content = pendingUrl;
        controller.title = pageTitle;
        controller.pendingUrl = nextUrl;
        ((ArrayList) controller.pageHistory.pages).add(new ReadPage(pageTitle, originUrl));
        final AdblockWebView readerView = controller.readerView;
        if (readerView != null) {
            readerView.loadUrl("file:///android_asset/readmode/ReadingMode.html");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A value of -1 means no size has been stored yet; in that case the font menu's own
        // current size is kept.
        int textSize = AppPrefs.prefs.getInt("pref_readmode_text_size", -1);
        if (textSize < 0) {
            textSize = fontSettingLayout.getTextSize();
        }
        fontSettingLayout.setProgress(textSize);

        // Defaults to portrait, and the same value goes to both the window and the bottom bar so
        // its orientation control shows it.
        orientation = AppPrefs.prefs.getInt("pref_readmode_orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Fails fast off the main thread before the shared timers control is created lazily.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("WebViewTimersControl.get() called on wrong thread");
        }
        if (WebViewTimersControl.instance == null) {
            WebViewTimersControl.instance = new WebViewTimersControl();
        }

        this.setRequestedOrientation(orientation);
        bottomBar.setWindowOrientation(orientation);

        batteryReceiver.listener = activityBatteryListener;
        // Registered on the application context, so the unregister in onPause must use that same
        // context.
        getApplication().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        uiHandler.removeCallbacks(clockTask);
        uiHandler.post(clockTask);

        // Night mode always selects the last theme in the list and ignores the saved theme index.
        if (PrefsHolder.Holder.instance.isNightMode()) {
            applyTheme(themeManager.themes.size() - 1);
        } else {
            applyTheme(themeManager.themeIndex);
        }

        if (readModeController != null) {
            final BrowserWebView readerView = readModeController.readerView;
            if (readerView != null) {
                readerView.resumeTimers();
            }
            final MiWebView currentView = readModeController.readerView;
            if (currentView != null) {
                currentView.onResume();
            }
            final MiWebView preloadView = readModeController.webView;
            if (preloadView != null) {
                preloadView.onResume();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        uiHandler.removeCallbacks(clockTask);
        // The listener is cleared only if it still belongs to this activity, so another reader
        // instance's listener is left in place.
        if (batteryReceiver.listener == activityBatteryListener) {
            batteryReceiver.listener = null;
        }
        getApplication().unregisterReceiver(batteryReceiver);
        // Lets the next launch call start a reader once this one leaves the foreground.
        launching = false;

        if (readModeController != null) {
            final BrowserWebView readerView = readModeController.readerView;
            if (readerView != null) {
                readerView.resumeTimers();
            }
            final AdblockWebView preloadView = readModeController.webView;
            if (preloadView != null) {
                preloadView.onPause();
            }
            final AdblockWebView currentView = readModeController.readerView;
            if (currentView != null) {
                currentView.onPause();
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (themeManager != null) {
            final ArrayList listeners = themeManager.listeners;
            if (listeners != null) {
                listeners.remove(this);
            }
        }
        final ReadModeController controller = readModeController;
        if (controller != null) {
            // Marking the controller destroyed and stopping the loading view come first. The
            // listener list, views and history are released only after that.
            controller.destroyed = true;
            final AdblockWebView loadingView = controller.webView;
            if (loadingView != null) {
                loadingView.stopLoading();
            }
            final ArrayList<ReadModeController.PageChangeListener> pageChangeListeners = controller.pageChangeListeners;
            if (pageChangeListeners != null) {
                pageChangeListeners.clear();
                controller.pageChangeListeners = null;
            }
            controller.host = null;
            final BrowserWebView preloadView = controller.webView;
            if (preloadView != null) {
                preloadView.destroy();
                controller.webView = null;
            }
            final View readerView = controller.readerView;
            if (readerView != null) {
                // The reader view is detached from its parent before destroy, so the container
                // never holds a destroyed web view.
                final ViewGroup parent = (ViewGroup) readerView.getParent();
                if (parent != null) {
                    parent.removeView(controller.readerView);
                }
                controller.readerView.destroy();
                controller.readerView = null;
            }
            final ReadPageHistory pageHistory = controller.pageHistory;
            if (pageHistory != null) {
                ((ArrayList) pageHistory.pages).clear();
                pageHistory.pages = null;
                controller.pageHistory = null;
            }
            controller.owner = null;
            controller.context = null;
        }
        AbsMiuiMenuLayout.activeLayout = null;

        if (bottomBar != null) {
            bottomBar.setOnReadModeListener(null);
        }
        // A null token removes every callback and message posted to the shared handler, including
        // a pending forced finish.
        uiHandler.removeCallbacksAndMessages(null);
        clockTask = null;
        batteryUpdateTask = null;
        loader = null;
        super.onDestroy();
    }

    @Override
    public final void finish() {
        // return the current reading page url to previous activity
        if (readModeController != null && readModeController.pageIndex > 1) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("url", readModeController.pageHistory.getPage(readModeController.pageIndex).url);
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
        overridePendingTransition(0, miui.globalbrowser.common_business.R.anim.right_to_left_out);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The menu key toggles the bar: an expanded or collapsed bar is restored, otherwise it is
        // collapsed. Returning false keeps the system options menu from showing.
        boolean isExpanded = bottomBar.expanded || bottomBar.collapsed;
        if (isExpanded) {
            bottomBar.restoreBar();
        } else {
            bottomBar.collapseBar();
        }
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Close an open menu or the expanded bar first
                if (AbsMiuiMenuLayout.dismissActive(true)) {
                    return true;
                }
                if (bottomBar.expanded || bottomBar.collapsed) {
                    bottomBar.restoreBar();
                    return true;
                }
                if (!finishPending) {
                    finishPending = true;
                    final Window window = this.getWindow();
                    final int savedFlags = savedWindowFlags;
                    // The mask ~savedFlags changes only bits that were not set originally and sets
                    // each to 0. FLAG_FULLSCREEN is therefore cleared unless it was already on,
                    // and the original bits stay untouched.
                    window.setFlags(savedFlags, ~savedFlags);
                    // Further back presses during the 300 ms wait are consumed without posting
                    // another task.
                    uiHandler.postDelayed(forceFinishTask, 300);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP: {
                if (readModeController != null) {
                    final WebView readerView = readModeController.readerView;
                    if (readerView != null) {
                        // With false, WebView.pageUp and pageDown scroll by half the view height
                        // rather than jumping to the top or bottom.
                        readerView.pageUp(false);
                    }
                }
                bottomBar.restoreBar();
                AbsMiuiMenuLayout.dismissActive(true);
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                if (readModeController != null) {
                    final WebView readerView = readModeController.readerView;
                    if (readerView != null) {
                        readerView.pageDown(false);
                    }
                }
                bottomBar.restoreBar();
                AbsMiuiMenuLayout.dismissActive(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // The volume key-up events are consumed too, matching the key-down handling, so
                // neither event reaches the default handling.
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPageChanged(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_OPEN_IN_WEBPAGE && resultCode == Activity.RESULT_OK) {
            bottomBar.setBookmarkEnable(false);
        }
    }

    /**
     * Nothing happens when the size is unchanged or there is no reader view. Otherwise the size
     * name is passed to the page's setTextSize script function.
     */
    public final void setTextSize2(WebSettings.TextSize textSize) {
        final ReadModeController controller = readModeController;
        if (controller != null && controller.textSize != textSize && controller.readerView != null) {
            controller.textSize = textSize;
            String sizeName = ReadModeController.textSizeName(textSize);
            Analytics.evaluateJavascript(controller.readerView, "setTextSize('" + sizeName + "')", null);
        }
    }

    @Override
    public final void onThemeSelected(ThemeManager.ThemeMode theme, ThemeStyle renderer) {
        // Forwards the new mode and its style to the bottom bar and both setting menus;
        // ThemeManager reaches this through its listener list.
        bottomBar.onThemeSelected(theme, renderer);
        fontSettingLayout.onThemeSelected(theme, renderer);
        themeSettingLayout.onThemeSelected(theme, renderer);
    }

    public final void applyTheme(int idx) {
        themeSettingLayout.setCheck(idx);

        final ThemeManager.ThemeItem item = (ThemeManager.ThemeItem) themeManager.themes.get(idx);

        final ReadModeTitleBar titleBar = this.titleBar;
        final int backgroundColor = item.backgroundColor;
        final int textColor = item.textColor;
        titleBar.setBackgroundColor(backgroundColor);
        titleBar.titleView.setTextColor(textColor);
        titleBar.batteryView.setTextColor(textColor);
        titleBar.timeView.setTextColor(textColor);
        titleBar.batteryView.setColor(textColor);

        contentContainer.setBackgroundColor(item.backgroundColor);

        if (readModeController != null) {
            final View readerView = readModeController.readerView;
            if (readerView != null) {
                readerView.setBackgroundColor(item.backgroundColor);
            }
        }

        final ThemeManager themeManager = this.themeManager;
        // Clamps idx into 0 through size - 1 before reading the theme's mode. With four themes, 7
        // becomes 3 and -2 becomes 0.
        if (idx < 0) {
            idx = 0;
        } else if (idx > themeManager.themes.size() - 1) {
            idx = themeManager.themes.size() - 1;
        }
        final ThemeManager.ThemeMode mode = ((ThemeManager.ThemeItem) themeManager.themes.get(idx)).mode;
        // Listeners hear only about a real mode change. currentMode is updated after the loop, so
        // a listener that reads it during the loop still sees the previous mode.
        if (mode != null && themeManager.currentMode != mode) {
            for (ThemeManager.ThemeChangeListener listener : (ArrayList<ThemeManager.ThemeChangeListener>) themeManager.listeners) {
                listener.onThemeSelected(mode, (ThemeStyle) themeManager.renderers.get(mode));
            }
            themeManager.currentMode = mode;
        }
    }
}
