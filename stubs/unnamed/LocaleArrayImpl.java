package unnamed;

import java.util.Arrays;
import java.util.Locale;

/**
 * Stands in for androidx core's package-private locale list over a plain array (used below API
 * 24, where there is no platform LocaleList): the LocaleImpl that LocaleListCompat builds there.
 */
public final class LocaleArrayImpl implements LocaleImpl {
    public final Locale[] locales;

    /** Keeps a copy of the locales; a null entry throws NullPointerException. */
    public LocaleArrayImpl(Locale... locales) {
        for (Locale locale : locales) {
            if (locale == null) {
                throw new NullPointerException("list of locales contains null");
            }
        }
        // Repeats are kept; androidx core's base list drops them.
        this.locales = locales.clone();
    }

    /** There is no platform list behind an array. */
    @Override
    public Object getLocaleList() {
        return null;
    }

    /** The first locale, or null for an empty list. */
    @Override
    public Locale get() {
        // androidx core reads any index via get(int); here only the first.
        return locales.length > 0 ? locales[0] : null;
    }

    @Override
    public int size() {
        return locales.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleArrayImpl && Arrays.equals(locales, ((LocaleArrayImpl) other).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        return Arrays.toString(locales);
    }
}
