package unnamed;

import android.text.TextUtils;

import java.lang.ref.Reference;

public final class ActionSubscriber implements WebUrlSource<String> {
    public final JsDownloaderHelper owner;
    public final String text;

    public ActionSubscriber(JsDownloaderHelper helper, String text) {
        owner = helper;
        this.text = text;
    }

    @Override
    public final void subscribe(UrlObservable.LoadCallback callback) throws Exception {
        Reference<ChromeTabbedActivity> reference = owner.activityRef;
        if (reference != null && reference.get() != null) {
            if (!TextUtils.isEmpty(text)) {
                callback.onSuccess(text);
                (owner.dialog = new DownloaderDialog(owner.activityRef.get())).show();
            } else {
                ChromeTabbedActivity chromeTabbedActivity = owner.activityRef.get();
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
        callback.onComplete();
    }
}
