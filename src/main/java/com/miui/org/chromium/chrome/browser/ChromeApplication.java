/*
 * Sets up process-wide state for the app. onCreate fills global holders: the application context,
 * the image loader config backed by AppImageLoader, the night-mode flag, the theme and the
 * component holder. onSetup overrides the base class hook and wires logging, the AsyncTask
 * executor, preferences, display metrics, carrier and app info. It then branches on the process
 * name. The main process, whose name equals the package name, creates the service manager,
 * schedules jobs, picks sandbox or production endpoints and reads a secure setting; any other
 * process gets its own WebView data directory. Both paths then start analytics when allowed, set
 * up device identity, install a crash handler and register the activity tracker.
 */
package com.miui.org.chromium.chrome.browser;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.browser.init.WebViewCrashHandler;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import miui.globalbrowser.common_business.job.ScheduleService;

import unnamed.AppConfig;
import unnamed.AppConfigImpl;
import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.AppPrefs;
import unnamed.Analytics;
import unnamed.ApplicationHelper;
import unnamed.ChannelPrefs;
import unnamed.CommonHelper;
import unnamed.ComponentHolder;
import unnamed.DefaultComponent;
import unnamed.DeviceIdentity;
import unnamed.DisplayInfo;
import unnamed.DownloadHelper;
import unnamed.ErrorLogger;
import unnamed.HashUtils;
import unnamed.ImageLoaderConfig;
import unnamed.InitializingApplication;
import unnamed.ListenerRegistry;
import unnamed.Logger;
import unnamed.PrefsHolder;
import unnamed.Providers;
import unnamed.RejectedTaskHandler;
import unnamed.SecureSettingKeys;
import unnamed.ServiceManager;
import unnamed.StringUtils2;
import unnamed.SystemProperties;
import unnamed.SystemSettingState;
import unnamed.ThemeUtils;
import unnamed.ThreadPools;
import unnamed.ViewTask;

public class ChromeApplication extends InitializingApplication {
    /**
     * The one tracker instance, registered near the end of onSetup, that keeps the
     * started-activity count for this process.
     */
    public ActivityTracker activityTracker = new ActivityTracker();
    /**
     * Used as the mode for the homepage card preferences; 0 is Context.MODE_PRIVATE.
     */
    public static final int DEFAULT_VALUE = 0;
    public boolean firstRun;
    public ApplicationHelper helper;

    @Override
    public final void onSetup() {
        Providers.stringUtils = new StringUtils2(4);
        Logger.appContext = getApplicationContext();
        Logger.application = this;
        Logger.versionName = "4.12";
        Logger.versionCode = 20240226;
        Logger.buildType = "release";
        // On API 23 only, the connectivity service is fetched and the returned manager is
        // discarded; the call exists only for the lookup it triggers.
        if (Build.VERSION.SDK_INT == 23) {
            getSystemService("connectivity");
        }
        ThreadPoolExecutor coreTaskExecutor = ThreadPools.coreTaskExecutor;
        Method getPropMethod = SystemProperties.getPropMethod;
        // Make the shared pool AsyncTask's default executor via reflection.
        try {
            // setDefaultExecutor is a hidden API, so it is found by reflection. If the lookup or
            // the call fails, or THREAD_POOL_EXECUTOR cannot be cast to ThreadPoolExecutor, the
            // exception is only logged and AsyncTask keeps its own default.
            Method defaultExecutor = ErrorLogger.findMethod(AsyncTask.class, "setDefaultExecutor", Executor.class);
            Object[] args = {coreTaskExecutor};
            ErrorLogger.invokeMethod(defaultExecutor, null, args);
            ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).setRejectedExecutionHandler(new RejectedTaskHandler());
        } catch (Exception e) {
            Log.i("SystemUtil", "call setDefaultExecutor ex = " + e);
        }
        // MODE_MULTI_PROCESS makes the file be re-read after another process of the app has
        // changed it; this setup runs in each process, as the branch on process name below shows.
        AppPrefs.prefs = getSharedPreferences("kv_prefs", Context.MODE_MULTI_PROCESS);
        DownloadHelper.initLocale();
        DisplayMetrics metrics = DisplayInfo.metrics;
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Fills the shared DisplayInfo.metrics object in place with the default display's size and
        // density.
        display.getMetrics(DisplayInfo.metrics);
        Context appContext = AppContextHolder2.appContext;
        AppContextHolder2.appContext = getApplicationContext();
        // Carrier and app info are read once per process; an empty or missing carrier property is
        // stored as unknown.
        if (!AppContextHolder2.initialized) {
            AppContextHolder2.carrier = SystemProperties.get("ro.carrier.name", "unknown");
            String carrierName = AppContextHolder2.carrier;
            if (carrierName == null || carrierName.length() == 0) {
                AppContextHolder2.carrier = "unknown";
            }
            AppContextHolder2.getAppInfo(this);
            AppContextHolder2.initialized = true;
        }
        ListenerRegistry.register(AppConfig.class, new AppConfigImpl());
        String pathName = null;
        // From API 28 the public Application.getProcessName is used; before that, or when it
        // returns empty, two fallbacks follow.
        if (Build.VERSION.SDK_INT >= 28) {
            pathName = Application.getProcessName();
        }
        if (TextUtils.isEmpty(pathName)) {
            try {
                // First fallback: ActivityThread.currentActivityThread().getProcessName() through
                // reflection. Any throwable is logged and leaves the name empty.
                Class<?> aClass = Class.forName("android.app.ActivityThread");
                Method declaredMethod = aClass.getMethod("currentActivityThread");
                Object currentActivityThread = declaredMethod.invoke(null);
                Method declaredMethod2 = aClass.getMethod("getProcessName");
                pathName = (String) declaredMethod2.invoke(currentActivityThread);
            } catch (Throwable th) {
                Logger.error("ChromiumApplication", "getProcessName", th);
            }
            if (TextUtils.isEmpty(pathName)) {
                try {
                    ActivityManager activityManager = (ActivityManager) getSystemService("activity");
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    // Second fallback: scan the running processes for this pid. The loop does not
                    // break, so the last matching entry wins; with no match the name stays as it
                    // was.
                    for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                        if (processInfo.pid == android.os.Process.myPid()) {
                            String processName = processInfo.processName;
                            pathName = processName;
                        }
                    }
                } catch (Throwable th2) {
                    Logger.error("ChromiumApplication", "getProcessName", th2);
                }
            }
        }
        String processName2 = pathName;
        // Only the main process has a name equal to the package name; a null or different name
        // takes the else branch.
        if (TextUtils.equals(pathName, getPackageName())) {
            // Double-checked creation of the service manager singleton under its class lock.
            if (ServiceManager.instance == null) {
                synchronized (ServiceManager.class) {
                    if (ServiceManager.instance == null) {
                        ServiceManager.instance = new ServiceManager();
                    }
                }
            }
            ServiceManager serviceManagerHolder = ServiceManager.instance;
            serviceManagerHolder.getClass();
            ScheduleService.scheduleJobs(this);
            String value = PrefsHolder.prefsName;
            // A stored debug flag switches every endpoint below to sandbox hosts. With the flag
            // false, the fixed endpoints keep their current values and the rest are built by
            // joining the production base with their paths.
            boolean booleanValue = PrefsHolder.InstanceHolder.instance.prefs.getBoolean("use_sandbox_domain", false);
            CommonHelper.newsfeedListUrl = booleanValue ? "http://sandbox.newsfeed.api.example/newsfeed/doc/v2.1/list" : CommonHelper.newsfeedListUrl;
            String str2 = booleanValue ? "http://sandbox.browser.api.example" : "https://browser.api.example";
            CommonHelper.gridLayoutUrl = HashUtils.concat(str2, "/browser/hp/v1/grid/layout");
            CommonHelper.searchEngineUrl = HashUtils.concat(str2, "/browser/hp/v1/search/engine");
            CommonHelper.bookmarksLoadUrl = HashUtils.concat(str2, "/browser/bookmarks/v1/load");
            CommonHelper.bookmarksSaveUrl = HashUtils.concat(str2, "/browser/bookmarks/v1/save");
            CommonHelper.historyLoadUrl = HashUtils.concat(str2, "/browser/history/v1/load");
            CommonHelper.historySaveUrl = HashUtils.concat(str2, "/browser/history/v1/save");
            CommonHelper.historyDeleteUrl = HashUtils.concat(str2, "/browser/history/v1/delete");
            CommonHelper.historyClearUrl = HashUtils.concat(str2, "/browser/history/v1/clear");
            CommonHelper.adblockVersionUrl = HashUtils.concat(str2, "/browser/adblock/v1/version");
            CommonHelper.hpSettingUrl = HashUtils.concat(str2, "/browser/hp/v1/setting");
            CommonHelper.sboxAutocompleteUrl = HashUtils.concat(str2, "/browser/sbox/v1/site/autocomplete");
            CommonHelper.hpPrefUrl = HashUtils.concat(str2, "/browser/hp/v2/pref");
            CommonHelper.privacyRevokeUrl = booleanValue ? "http://sandbox.newsfeed.api.example/newsfeed/privacy/data/report" : CommonHelper.privacyRevokeUrl;
            CommonHelper.userCenterLoadUrl = HashUtils.concat(str2, "/browser/user/center/v1/load");
            CommonHelper.userCenterSaveUrl = HashUtils.concat(str2, "/browser/user/center/v1/save");
            CommonHelper.privacyAgreeUrl = booleanValue ? "http://sandbox.privacy.api.example/collect/privacy/agree/v1" : CommonHelper.privacyAgreeUrl;
            CommonHelper.privacyRevokeUrl = booleanValue ? "http://sandbox.privacy.api.example/collect/privacy/revoke/v1" : CommonHelper.privacyRevokeUrl;
            ChannelPrefs.preferences = getSharedPreferences("homepagecard", DEFAULT_VALUE);
            SystemSettingState settingState = SystemSettingState.InstanceHolder.instance;
            // Both operands are the same constant, so this branch is taken.
            boolean equals = TextUtils.equals("lite", "lite");
            if (equals) {
                // -1 means the secure setting is absent, and isSet records whether it exists. When
                // it exists, a value of 1 applies true and any other value applies false.
                int i = Settings.Secure.getInt(getContentResolver(), SecureSettingKeys.settingName, -1);
                if (i == -1) {
                    settingState.isSet = false;
                } else {
                    settingState.isSet = true;
                }
                if (settingState.isSet) {
                    SystemSettingState.apply(i == 1);
                }
            } else {
                settingState.isSet = false;
            }
        } else {
            String value2 = PrefsHolder.prefsName;
            // setDataDirectorySuffix exists from API 28. Each non-main process gets a suffix equal
            // to its own process name, which keeps its WebView data apart from the main process's.
            if (Build.VERSION.SDK_INT >= 28 && !TextUtils.isEmpty(processName2)) {
                WebView.setDataDirectorySuffix(processName2);
            }
        }
        Context appContext1 = getApplicationContext();
        // The privacy alert flag defaults to true, so analytics starts only once the flag has been
        // stored as false.
        boolean firstLaunchAfterUpgraded = AppPrefs.getBoolean("pref_need_show_privacy_alert", true);
        if (!firstLaunchAfterUpgraded) {
            Analytics.init();
        }
        // Same double-checked singleton creation as the service manager above.
        if (DeviceIdentity.instance == null) {
            synchronized (DeviceIdentity.class) {
                if (DeviceIdentity.instance == null) {
                    DeviceIdentity.instance = new DeviceIdentity();
                }
            }
        }
        DeviceIdentity deviceIdentityHolder = DeviceIdentity.instance;
        deviceIdentityHolder.getClass();
        // The identity singleton gets the application context on each onSetup call, after the
        // instance is guaranteed to exist.
        deviceIdentityHolder.context = getApplicationContext();
        // A crash from building a web view sends the user to install it (WebViewMissChecker).
        Thread.setDefaultUncaughtExceptionHandler(new WebViewCrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
        // From this point on, each activity start and stop in this process updates the tracker's
        // count.
        registerActivityLifecycleCallbacks(this.activityTracker);
        // Queues a ViewTask holding this application on the single-thread executor instead of
        // running it inline.
        ThreadPools.executeOnSingleThread(new ViewTask(1, this));
    }

    @Override // android.app.Application
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // uiMode & 48 keeps the night bits (UI_MODE_NIGHT_MASK is 0x30), and 32 is
        // UI_MODE_NIGHT_YES. Example: uiMode 0x21 masks to 0x20, so night is on; the flag is only
        // touched when this differs from the stored one.
        int i = config.uiMode & 48;
        if ((i == 32) != ThemeUtils.nightMode) {
            String value = PrefsHolder.prefsName;
            PrefsHolder prefsHolder = PrefsHolder.InstanceHolder.instance;
            // The app follows the system night mode only while the user has no explicit night
            // reading preference stored; with one stored, the change is ignored.
            if (!prefsHolder.prefs.contains("enable_night_read_mode")) {
                ThemeUtils.nightMode = (getResources().getConfiguration().uiMode & 48) == 32;
                prefsHolder.onNightModeChanged();
            }
        }
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        // A null application context throws, so none of the globals below is ever set to null.
        if (applicationContext != null) {
            AppContext.context = applicationContext;
            ImageLoaderConfig d = ImageLoaderConfig.instance;
            d.getClass();
            d.context = getApplicationContext();
            d.debug = false;
            // Image requests made through the shared loader config are delegated to
            // AppImageLoader.
            d.imageLoader = new AppImageLoader();
            ThemeUtils.nightMode = (getResources().getConfiguration().uiMode & 48) == 32;
            String value = PrefsHolder.prefsName;
            // The system night flag is recorded first; the theme then applied uses the night mode
            // stored in preferences.
            ThemeUtils.applyTheme(this, PrefsHolder.InstanceHolder.instance.getNightMode());
            ComponentHolder.component = new DefaultComponent();
            return;
        }
        throw new RuntimeException("Global application context cannot be set to null.");
    }

    @Override // android.app.Application
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
