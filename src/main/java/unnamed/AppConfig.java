/*
 * A contract of browser services that the shared modules call without depending on the app itself.
 * It covers reading settings and switches, showing prompts, share dialogs and notifications,
 * configuring a SafeWebView and starting the core service. Callers look up the registered
 * implementation and call these methods directly.
 */
package unnamed;

import android.app.Activity;

import miui.globalbrowser.common_business.enhancewebview.SafeWebView;

/**
 * What the shared modules (web views, notifications, prompts) ask of the browser app; the app
 * registers its AppConfigImpl under this interface in ListenerRegistry.
 */
public interface AppConfig {
    String getResolvedValue();

    boolean isFeatureEnabled();

    boolean maybeShowDefaultBrowserPrompt(Activity activity);

    void showShareDialog(Activity activity, String title, String url);

    void configureWebView(SafeWebView webView);

    boolean shouldShowPrivacyAlert();

    void startCoreService();

    boolean shouldLoadNormally();

    boolean hasKnownPrefix(String url);

    String getLanguage();

    boolean isImprovePerformanceEnabled();

    boolean isSingleActivity();

    void showRetentionNotification(String title, String text, String url, String button);

    boolean isEncryptionEnabled();

    /** Whether the browser is in night mode, for the shared screens' own colors. */
    boolean isNightMode();
}
