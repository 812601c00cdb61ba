/*
 * The default method lets any screen answer night-mode queries from the registered AppConfig.
 * NightModeBridge exposes that answer to page script by delegating to the listener.
 */
package unnamed;

import android.webkit.JavascriptInterface;

/**
 * A screen whose page may ask, through window.nightModeJsCallback, whether night mode is on; by
 * default the app's AppConfig answers (off while none is registered).
 */
public interface NightModeListener {
    default boolean isNightMode() {
        // The provider is looked up on every call, so one registered later is picked up. A null
        // result means false.
        AppConfig provider = ListenerRegistry.get(AppConfig.class);
        return provider != null && provider.isNightMode();
    }

    /** The object a page reaches as window.nightModeJsCallback. */
    final class NightModeBridge {
        public final NightModeListener listener;

        public NightModeBridge(NightModeListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public boolean isNightMode() {
            return listener.isNightMode();
        }
    }
}
