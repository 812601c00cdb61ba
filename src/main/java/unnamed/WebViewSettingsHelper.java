/*
 * Applies settings to the app's own web views. setupWebView turns off file and content access and
 * sets third-party cookies from preferences. applySettings sets the user agent for a desktop mode
 * and the mixed-content mode.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web settings of the app's own web screens (SafeWebView): no local file access, the browser's
 * cookie choice, and the user agent of a desktop-site mode.
 */
public final class WebViewSettingsHelper {

    public static final class Holder {
        /**
         * Lazy holder: INSTANCE is created when Holder is first used, and class loading makes that
         * thread-safe.
         */
        public static final WebViewSettingsHelper INSTANCE = new WebViewSettingsHelper();
    }

    public static void setupWebView(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView,
                PrefsHolder.Holder.INSTANCE.prefs.getBoolean("accept_third_party_cookies", true));
    }

    /** desktopMode: 1 asks for the desktop user agent, anything else the device's own. */
    public void applySettings(Context context, WebSettings settings, int desktopMode) {
        settings.setUserAgentString(new PrefsHolder.UserAgentResolver().resolve(context, desktopMode));
        // Compatibility mode lets some insecure subresources, such as images, load on secure
        // pages.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
