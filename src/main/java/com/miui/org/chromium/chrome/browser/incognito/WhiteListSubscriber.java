/*
 * Observable source that parses the settings key's url text as JSON into H123Sites and saves the
 * whitelist entries as a string set in shared preferences.
 */
package com.miui.org.chromium.chrome.browser.incognito;

import java.util.Arrays;
import java.util.HashSet;

import unnamed.AppPrefs;
import io.reactivex.ObservableOnSubscribe;
import unnamed.HomepageSettingsKey;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;

public final class WhiteListSubscriber implements ObservableOnSubscribe<Boolean> {
    public final HomepageSettingsKey settingsKey;

    public WhiteListSubscriber(HomepageSettingsKey homepageSettingsKey) {
        this.settingsKey = homepageSettingsKey;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // Malformed JSON makes Gson throw, and RxJava sends that exception to the error consumer
        // like the onError calls below.
        H123SitesDataUpdater.H123Sites h123Sites = (H123SitesDataUpdater.H123Sites) new Gson().fromJson(this.settingsKey.url, H123SitesDataUpdater.H123Sites.class);
        if (h123Sites == null) {
            emitter.onError(new Exception("h123Sites is null"));
        } else if (h123Sites.whiteList == null || h123Sites.whiteList.length <= 0) {
            emitter.onError(new Exception("h123Sites is null"));
        } else {
            // Duplicates collapse in the set, so [a, b, a] is stored as {a, b}; apply writes in
            // the background and replaces any earlier set.
            HashSet hashSet = new HashSet(Arrays.asList(h123Sites.whiteList));
            AppPrefs.prefs.edit().putStringSet("h123_whitelist", hashSet).apply();
            emitter.onNext(Boolean.TRUE);
        }
        // The emitter ignores onComplete after onError, so this call can run on every path.
        emitter.onComplete();
    }
}
