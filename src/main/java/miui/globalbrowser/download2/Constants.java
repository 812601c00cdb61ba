/*
 * Holds the download service's broadcast action names; the private constructor stops instances
 * being made.
 */
package miui.globalbrowser.download2;

/**
 * Broadcast actions of the download service.
 */
public final class Constants {
    /** Sent when stored downloads cannot resume because downloads on mobile data are not allowed. */
    public static final String ACTION_DOWNLOAD_NETWORK_ERROR = "com.android.browser.download.network_error";

    private Constants() {
    }
}
