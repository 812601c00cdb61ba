package unnamed;

import java.util.Locale;

/**
 * Stands in for androidx core's package-private locale list interface, behind LocaleListCompat:
 * the wrapped list, its first locale and its size.
 */
public interface LocaleImpl {
    Object getLocaleList();

    /** The first locale of the list. */
    Locale get();

    int size();
}
