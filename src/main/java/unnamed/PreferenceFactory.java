/*
 * Creates typed preference objects tied to this factory's Uri. Each method boxes its default and
 * passes this factory, the key and the default to the matching preference class. longPreference
 * takes the default before the key.
 */
package unnamed;

import android.net.Uri;

public final class PreferenceFactory {
    public final Uri uri;

    public PreferenceFactory(Uri uri) {
        super();
        this.uri = uri;
    }

    public final BooleanFlag booleanPreference(String key, boolean def) {
        Boolean defValue = def;
        return new BooleanFlag(this, key, defValue);
    }

    public final LongPreference longPreference(long def, String key) {
        Long defValue = def;
        return new LongPreference(this, key, defValue);
    }

    public final StringPreference stringPreference(String key, String def) {
        return new StringPreference(this, key, def);
    }
}
