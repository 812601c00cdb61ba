/*
 * Emits one string for a download action into an RxJava Maybe: the given text when it is
 * non-empty, otherwise the current tab's URL. After emitting, it creates a DownloaderDialog on the
 * owner's activity, stores it in owner.dialog and shows it. Nothing is emitted when the activity
 * reference is null or cleared, or when the tab or its URL is missing.
 */
package unnamed;

import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import java.lang.ref.Reference;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class ActionSubscriber implements MaybeOnSubscribe<String> {
    public final JsDownloaderHelper owner;
    public final String text;

    public ActionSubscriber(JsDownloaderHelper helper, String text) {
        owner = helper;
        this.text = text;
    }

    @Override
    public final void subscribe(MaybeEmitter<String> callback) throws Exception {
        Reference<ChromeActivity> reference = owner.activityRef;
        if (reference != null && reference.get() != null) {
            if (!TextUtils.isEmpty(text)) {
                callback.onSuccess(text);
                (owner.dialog = new DownloaderDialog(owner.activityRef.get())).show();
            } else {
                ChromeActivity chromeTabbedActivity = owner.activityRef.get();
                Tab tab = chromeTabbedActivity.getCurrentTab();
                if (tab != null) {
                    String url = tab.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        callback.onSuccess(url);
                        (owner.dialog = new DownloaderDialog(owner.activityRef.get())).show();
                    }
                }
            }
        }
        // Reached on every path. After onSuccess the Maybe has already ended and this completion
        // has no effect, so it only finishes the Maybe empty when nothing was emitted.
        callback.onComplete();
    }
}
