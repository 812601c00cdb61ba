/*
 * Counts content-change notifications for its HomepageContext. On every tenth counted one, it
 * starts a RefreshTask on that context's handler thread, but only when the feature setting is off,
 * AppPrefs allows a refresh and an account is signed in.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.miui.org.chromium.chrome.browser.signin.AccountUtils;

public final class ChangeObserver extends ContentObserver {
    public final HomepageContext owner;

    public ChangeObserver(HomepageContext owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        HomepageContext hc = this.owner;
        hc.getClass();
        // Changes reported by a sync adapter, or flagged as dirty invalidations, are neither
        // counted nor acted on; missing parameters default to false, so a plain URI is counted.
        boolean isSyncAdapter = uri.getBooleanQueryParameter("caller_is_syncadapter", false);
        if (!isSyncAdapter) {
            HomepageContext hc2 = this.owner;
            hc2.getClass();
            boolean isInvalidateDirty = uri.getBooleanQueryParameter("is_invalidate_dirty", false);
            if (!isInvalidateDirty) {
                HomepageContext hc3 = this.owner;
                // The counter lives on the owner, so every observer sharing one HomepageContext
                // adds to the same count.
                hc3.changeCount++;
                if (hc3.changeCount > 1) {
                    hc3.getClass();
                    // Only every tenth change triggers a refresh
                    if (hc3.changeCount % 10 == 0) {
                        HomepageContext hc4 = this.owner;
                        hc4.getClass();
                        if (!PrefsHolder.settingsHolder.featureSettings.isEnabled() && AppPrefs.canRefresh() && AccountUtils.isSignedIn(hc4.context)) {
                            RefreshTask refreshTask = new RefreshTask(hc4);
                            // Runs inline when already on the handler's looper and posts
                            // otherwise, so the task executes on that handler's thread either way.
                            if (Looper.myLooper() == hc4.handler.getLooper()) {
                                refreshTask.run();
                            } else {
                                hc4.handler.post(refreshTask);
                            }
                        }
                    }
                }
            }
        }
    }
}
