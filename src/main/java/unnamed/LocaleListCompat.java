/*
 * Wraps a locale list behind a LocaleImpl so that equality, hash code and text behave the same on
 * every API level, each delegating to the impl.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final int flagNone;

    static {
        flagNone = 0;
        forLocales();
    }

    public LocaleImpl impl;

    public LocaleListCompat(final LocaleImpl impl) {
        this.impl = impl;
    }

    public static LocaleListCompat forLocales(final Locale... array) {
        // API 24 and later use the platform LocaleList; older levels keep the array in a
        // LocaleArrayImpl.
        if (Build.VERSION.SDK_INT >= 24) {
            return new LocaleListCompat(new LocaleListWrapper(new LocaleList(array)));
        }
        return new LocaleListCompat(new LocaleArrayImpl(array));
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof LocaleListCompat && this.impl.equals(((LocaleListCompat) o).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
