/*
 * Loads a URL into the activity's tab model on behalf of the held tab, and copies plain text to
 * the system clipboard before showing a toast. The clipboard service is looked up on the first
 * copy and kept in a field for later calls.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

public final class ClipboardHelper implements ClipboardOwner {
    public ClipboardManager clipboardManager;
    public final Tab tabModel;
    public final ChromeActivity activity;

    public ClipboardHelper(ChromeActivity chromeActivity, Tab tab) {
        this.tabModel = tab;
        this.activity = chromeActivity;
    }

    public final void loadUrl(String str, TabModel.TabLaunchType listener) {
        // TextUtils.isEmpty is true for both null and "", so neither one starts a load.
        if (!TextUtils.isEmpty(str)) {
            LoadUrlParams loadUrlParams = new LoadUrlParams(str, 0);
            TabModel tabModel2 = this.activity.tabModel;
            Tab tab = this.tabModel;
            // The held tab and its isFeatureEnabled result are passed along with the caller's
            // launch type.
            tabModel2.loadUrl(loadUrlParams, listener, tab, tab.isFeatureEnabled());
        }
    }

    public final void copyText(String str) {
        // The service is fetched only once, and the cached manager is reused after that.
        if (this.clipboardManager == null) {
            this.clipboardManager = (ClipboardManager) this.activity.getSystemService("clipboard");
        }
        this.clipboardManager.setPrimaryClip(ClipData.newPlainText("text", str));
        AppToast.makeText(this.activity, 2131821552, 0).show();
    }
}
