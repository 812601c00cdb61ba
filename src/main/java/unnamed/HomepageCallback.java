/*
 * Saves homepage settings from the first element of a successful list response into AppPrefs and
 * records when the save happened; a null or empty list goes to onError with an EmptyException.
 */
package unnamed;

import java.util.List;

import miui.globalbrowser.common.retrofit.error.EmptyException;
import miui.globalbrowser.common.retrofit.error.ResponseThrowable;

public final class HomepageCallback implements ListSource.Callback<HomepageSettingsKey> {
    public final ListSource.Callback delegate = null;

    public final void onError(ResponseThrowable error) {
        if (this.delegate != null) {
            ((HomepageCallback) this.delegate).onError(error);
        }
    }

    public final void onSuccess(List<HomepageSettingsKey> models) {
        if (models != null) {
            if (!models.isEmpty()) {
                // Only the first model is read and later ones are ignored; its version, title and
                // url go under the expireTime key, the videoDownload key and a fixed key.
                HomepageSettingsKey homepageSetting = models.get(0);
                if (homepageSetting != null) {
                    String keyExpireTime = HomepageSettingsKey.buildKey("expireTime");
                    AppPrefs.storeValue(homepageSetting.version, keyExpireTime);
                    String keyVideoDownload = HomepageSettingsKey.buildKey("videoDownload");
                    AppPrefs.putValue(keyVideoDownload, homepageSetting.title);
                    AppPrefs.putValue("homepage_settings_h123", homepageSetting.url);
                } else {
                    String str = HomepageSettingsKey.keyFormat;
                }
                // The last-modify timestamp is written for any non-empty list, even when its first
                // element is null and nothing else was saved.
                String key = HomepageSettingsKey.buildKey("key_last_modify_time");
                AppPrefs.storeLong(System.currentTimeMillis(), key);
                if (this.delegate != null) {
                    ((HomepageCallback) this.delegate).onSuccess(models);
                    return;
                }
                return;
            }
        }
        onError(new EmptyException());
    }
}
