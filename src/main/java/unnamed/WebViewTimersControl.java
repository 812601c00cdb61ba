/*
 * Holds one static, settable instance field and nothing more.
 */
package unnamed;

/**
 * The process-wide WebView timers owner, made on the main thread the first time a reader resumes.
 */
public final class WebViewTimersControl {
    public static WebViewTimersControl instance;
}
