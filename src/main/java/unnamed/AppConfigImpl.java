/*
 * Answers the AppConfig queries and actions by delegating to shared singletons and static helpers.
 * PrefsHolder.Holder.INSTANCE supplies the preference-backed flags. WebView setup, sharing,
 * notifications and the service start go to their own helpers. The class keeps no state of its
 * own, so each call reflects the singletons as they are at that moment, and the methods can be
 * called in any order.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.CoreService;

import miui.globalbrowser.common_business.enhancewebview.SafeWebView;

public final class AppConfigImpl implements AppConfig {

    @Override
    public final String getResolvedValue() {
        // The holder's resolver combines its source with the current value, and the result is
        // returned unchanged.
        PrefsHolder prefsHolder = PrefsHolder.Holder.INSTANCE;
        return prefsHolder.resolver.resolve(prefsHolder.source, prefsHolder.getCurrentValue());
    }

    @Override
    public final boolean isFeatureEnabled() {
        return PrefsHolder.Holder.INSTANCE.isEnabled();
    }

    @Override
    public final boolean maybeShowDefaultBrowserPrompt(Activity activity) {
        // The prompt runs only for a ChromeActivity whose current tab shows a native page. Any
        // other activity, a null tab or a web page returns false and writes no preference.
        if (activity instanceof ChromeActivity) {
            Tab currentTab = ((ChromeActivity) activity).getCurrentTab();
            if (currentTab != null && currentTab.isShowingNativePage()) {
                // The first-open flag and the marker are set before showPrompt runs, so they are
                // written even when showPrompt returns false.
                StringBuilderFactory.putBoolean(AppPrefs.prefs, "first_open_for_default_browser", false);
                CommonHelper.cachedMarker = "window_first";
                return DefaultBrowserHelper.showPrompt(3, activity);
            }
        }
        return false;
    }

    @Override
    public final void showShareDialog(Activity activity, String str, String str2) {
        // The message is a string resource formatted with str and str2 as its two arguments, and
        // "WEB" is passed as the final argument.
        ShareHelper.share(activity, TextUtils.isEmpty("") ? activity.getString(2131821489, new Object[]{str, str2}) : "", str, str2, null, "WEB");
    }

    @Override
    public final void configureWebView(SafeWebView safeWebView) {
        WebViewSettingsHelper helper = WebViewSettingsHelper.Holder.INSTANCE;
        Context context = safeWebView.getContext();
        helper.getClass();
        WebSettings settings = safeWebView.getSettings();
        // setupWebView and applySettings run first, so the explicit settings below override
        // whatever they set for zoom, JavaScript, wide viewport and storage.
        WebViewSettingsHelper.setupWebView(context, safeWebView);
        helper.applySettings(context, settings, 0);
        // 2 is View.OVER_SCROLL_NEVER, and 0x2000000 below is View.SCROLLBARS_OUTSIDE_OVERLAY.
        safeWebView.setOverScrollMode(2);
        safeWebView.setScrollbarFadingEnabled(true);
        safeWebView.setScrollBarStyle(0x2000000);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public final boolean shouldShowPrivacyAlert() {
        // The default is true, so the alert counts as needed until the preference is stored as
        // false.
        return AppPrefs.getBoolean("pref_need_show_privacy_alert", true);
    }

    @Override
    public final void startCoreService() {
        Context context = Logger.appContext;
        Intent intent = new Intent(context, CoreService.class);
        // From API 26, starting a service while in the background requires startForegroundService,
        // and that service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public final boolean shouldLoadNormally() {
        PrefsHolder prefsHolder = PrefsHolder.Holder.INSTANCE;
        // Returns true when the improve-performance preference is off. When it is on, it returns
        // true only if the mode is active and enhanced incognito is off; for example,
        // improve=true, active=true, enhanced=false gives true.
        return !prefsHolder.prefs.getBoolean("pref_improve_performance", false) || (prefsHolder.isModeActive() && !prefsHolder.prefs.getBoolean("enhanced_incognito_mode", false));
    }

    @Override
    public final boolean hasKnownPrefix(String str) {
        // A null string returns false without reading urlPrefixes. That array must hold at least
        // seven entries, or the loop throws ArrayIndexOutOfBoundsException.
        if (str != null) {
            // Only the first seven prefixes are checked.
            for (int i = 0; i < 7; i++) {
                if (str.startsWith(BookmarkUtils.urlPrefixes[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final String getLanguage() {
        PrefsHolder prefsHolder = PrefsHolder.Holder.INSTANCE;
        // The preference key is the region value itself. An empty stored value falls back to "en"
        // for region "IN" (compared ignoring case), and otherwise to DownloadHelper.language.
        String string = prefsHolder.prefs.getString(DownloadHelper.region, "");
        return TextUtils.isEmpty(string) ? "IN".equalsIgnoreCase(DownloadHelper.region) ? "en" : DownloadHelper.language : string;
    }

    @Override
    public final boolean isImprovePerformanceEnabled() {
        PrefsHolder prefsHolder = PrefsHolder.Holder.INSTANCE;
        return prefsHolder.prefs.getBoolean("pref_improve_performance", false);
    }

    @Override
    public final boolean isSingleActivity() {
        // True only when exactly one activity is tracked; an empty list gives false.
        return AppContextHolder.activities.size() == 1;
    }

    @Override
    public final void showRetentionNotification(String str, String str2, String str3, String str4) {
        Context context = Logger.appContext;
        // Nothing is shown or tracked unless there is an app context and both str and str3 are
        // non-empty.
        if (context != null && !TextUtils.isEmpty(str3) && !TextUtils.isEmpty(str)) {
            NotificationChannel c = NotificationHelper.createChannel("notification_channel_id_retention", context.getString(2131821221), context.getString(2131821220));
            // str.hashCode() is passed as the notification id, so calls with equal str values
            // share one id.
            NotificationHelper.show(context, str.hashCode(), NotificationHelper.buildNotification(context, "notification_channel_id_retention", str, NotificationHelper.createBuilder(context, str, 2131231481, str2, str3, null, str4)), c);
            Analytics.track("op", "show");
        }
    }

    @Override
    public final boolean isEncryptionEnabled() {
        PrefsHolder prefsHolder = PrefsHolder.Holder.INSTANCE;
        prefsHolder.prefs.getBoolean("https_encrypt_enable", true);
        return ConfigManager.getInstance().isEnabled();
    }

    @Override
    public final boolean isNightMode() {
        return PrefsHolder.Holder.INSTANCE.isNightMode();
    }
}
