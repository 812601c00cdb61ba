/*
 * Adapts an Android LocaleList to LocaleImpl, passing size, hash code and text through to it; get
 * returns the locale at index 0.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleImpl {
    public final LocaleList localeList;

    public LocaleListWrapper(final LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final Object getLocaleList() {
        return this.localeList;
    }

    @Override
    public final boolean equals(final Object localeList) {
        return this.localeList.equals(((LocaleImpl) localeList).getLocaleList());
    }

    @Override
    public final Locale get() {
        return localeList.get(0);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
