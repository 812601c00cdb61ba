/*
 * Cloud-config updater that parses and stores the h123 site whitelist off the main thread when the
 * settings key's url is non-empty. Each update adds its subscription to a shared
 * CompositeDisposable, and WhiteListSubscriber does the parsing and saving.
 */
package com.miui.org.chromium.chrome.browser.incognito;

import android.text.TextUtils;

import miui.globalbrowser.common.annotation.KeepAll;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.HomepageSettingsKey;
import unnamed.CloudConfigUpdater;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class H123SitesDataUpdater implements CloudConfigUpdater {
    public static volatile H123SitesDataUpdater instance;
    public CompositeDisposable subscriptions = new CompositeDisposable();

    @KeepAll
    public static class H123Sites {
        /**
         * Gson fills this by reflection from the whiteList array of the JSON object.
         */
        String[] whiteList;

        private H123Sites() {
        }
    }

    @Override
    public final void update(HomepageSettingsKey homepageSettingsKey) {
        // The url field holds the JSON text itself, which WhiteListSubscriber hands to Gson.
        if (!TextUtils.isEmpty(homepageSettingsKey.url)) {
            // Parsing and saving run on the io scheduler and the results are delivered on the main
            // thread; success does nothing and errors are printed.
            this.subscriptions.add(Observable.create(new WhiteListSubscriber(homepageSettingsKey)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SuccessConsumer(), new ErrorConsumer()));
        }
    }
}
