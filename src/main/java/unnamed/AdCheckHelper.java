/*
 * Exposes a JavaScript bridge to web pages through a lazily created singleton. Page scripts read
 * element-hiding selectors from the bridge and report ad detections to it. A report is re-checked
 * against the current tab on the main thread; if it still matches, a prompt dialog opens and the
 * prompt count and time are saved in preferences. The static helpers decide whether to show a red
 * point, and they switch ad blocking on or off, which also hides the red point from then on.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBarLayout;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarPhone;

import java.lang.ref.WeakReference;

public final class AdCheckHelper {
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built helper.
     */
    public static volatile AdCheckHelper instance;
    /**
     * Weak, so the helper does not keep the activity alive; while this is null or cleared, ad
     * reports are ignored.
     */
    public WeakReference<ChromeActivity> activityRef;
    public AdBlockBridge jsBridge = new AdBlockBridge();
    public String pendingUrl;

    public final class AdBlockBridge {
        /**
         * Volatile because JavascriptInterface methods run on a WebView background thread, not on
         * the thread that writes this field.
         */
        public volatile String elemhideSelectors;

        @JavascriptInterface
        public String getElemhideSelectors() {
            // A null or empty value gives "[]", so the script always receives an empty JSON array
            // rather than null.
            if (TextUtils.isEmpty(this.elemhideSelectors)) {
                return "[]";
            }
            return this.elemhideSelectors;
        }

        @JavascriptInterface
        public void onAdDetected(final String url, final int tabId) {
            // Bridge calls arrive off the UI thread, so the activity and dialog are only touched
            // in a runnable posted to the main thread.
            MainThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    if (AdCheckHelper.this.activityRef != null && AdCheckHelper.this.activityRef.get() != null) {
                        ChromeActivity activity = AdCheckHelper.this.activityRef.get();
                        Tab tab = activity.getCurrentTab();
                        // A report is acted on only if the current tab still has the same URL and
                        // id, so a late report from a page the user has left is dropped.
                        if (tab != null && tab.getUrl().equals(url) && tab.tabId == tabId) {
                            new AdBlockDialog(activity, "2").show();
                            // Read, add one, write back: a stored count of 2 becomes 3.
                            AppPrefs.putInt(AppPrefs.getInt("adblock_prompt_dialog_show_count") + 1, "adblock_prompt_dialog_show_count");
                            AppPrefs.putLong(System.currentTimeMillis(), "adblock_last_prompt_show_time");
                        }
                    }
                }
            });
        }
    }

    public static boolean isRedPointShown() {
        int i = 0;
        if (SettingsHelper.getInstance(AppContext.get()).isEnabled()) {
            String name = PrefsHolder.NAME;
            // The red point needs the setting enabled, no restriction, and a parser native pointer
            // above zero; otherwise i stays 0.
            if (!PrefsHolder.Holder.INSTANCE.isRestricted() && AdRuleManager.getInstance().parser.nativePointer > 0) {
                ConfigManager.getInstance();
                i = 1;
            }
        }
        // True only when every condition above held and the ad-block switch was never clicked.
        return (i == 0 || AppPrefs.getBoolean("adblock_switch_has_clicked", false)) ? false : true;
    }

    public static AdCheckHelper getInstance() {
        if (instance == null) {
            synchronized (AdCheckHelper.class) {
                if (instance == null) {
                    instance = new AdCheckHelper();
                }
            }
        }
        return instance;
    }

    public static void setAdBlockEnabled(ChromeActivity activity, boolean enable) {
        String name = PrefsHolder.NAME;
        PrefsHolder prefsHolder = PrefsHolder.Holder.INSTANCE;
        StringBuilderFactory.putBoolean(prefsHolder.preferences, "enable_adblock", enable);
        StringBuilderFactory.putBoolean(prefsHolder.preferences, "enable_adblock_notification", enable);
        // One of two fixed values is chosen by the new enable state.
        AppToast.makeText(activity, enable ? 2131820613 : 2131820612, 0).show();
        // Recording the click makes isRedPointShown return false from now on.
        AppPrefs.putBoolean("adblock_switch_has_clicked", true);
        ((LocationBarLayout) ((ToolbarPhone) activity.toolbarController.toolbarLayout).getLocationBar()).refreshState();
    }
}
