/*
 * A long preference read lazily. getValue loads from the store's SharedPreferences on the first
 * call and returns the cached value on later calls. setValue writes through apply, which does not
 * wait for the disk, and updates the cache at once.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceValue {
    public long cachedValue;
    public final long defaultValue;
    public final String key;
    public boolean loaded;
    public final PreferenceStore store;

    /**
     * The key must be non-empty, which ImageLoader.checkNotEmpty checks.
     */
    public PreferenceValue(PreferenceStore store, String key, long defaultValue) {
        super();
        this.store = store;
        ImageLoader.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.store.getPreferences().getLong(this.key, this.defaultValue);
        }

        return this.cachedValue;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor editor = this.store.getPreferences().edit();
        editor.putLong(this.key, value);
        editor.apply();
        this.cachedValue = value;
    }
}
