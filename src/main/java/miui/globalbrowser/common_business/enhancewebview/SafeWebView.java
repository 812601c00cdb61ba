/*
 * Strips three platform script interfaces from every instance as it is built, then lets a
 * registered AppConfig configure the view. renderProcessGone records a render-process death for
 * callers to check.
 */
package miui.globalbrowser.common_business.enhancewebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.AppConfig;
import unnamed.ListenerRegistry;

/**
 * WebView of the app's own web screens: the platform's built-in script interfaces that pages
 * could misuse are removed, the app's web settings are applied, and a crash of the render process
 * is remembered so the page can be reloaded.
 */
public class SafeWebView extends WebView {
    public boolean renderProcessGone;
    /** How often the render process of this view has died. */
    public int rpGoneCount;

    public SafeWebView(Context context) {
        super(context);
        init();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so every instance loses these interfaces before it can be used.
     */
    private void init() {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        AppConfig config = ListenerRegistry.get(AppConfig.class);
        // With no AppConfig registered, the view keeps the settings it was constructed with.
        if (config != null) {
            config.configureWebView(this);
        }
    }

    public void setRenderProcessGone(boolean gone) {
        this.renderProcessGone = gone;
    }

    public int getRPGoneCount() {
        return rpGoneCount;
    }
}
