/*
 * Groups the YouTube suggestion types; Result pairs the typed keyword with the suggestion strings
 * returned for it.
 */
package unnamed;

import java.util.List;

/**
 * Search suggestions of YouTube.
 */
public final class YtmSearchModel {
    /** The suggestions for a typed keyword. */
    public static final class Result {
        public final String keyword;
        public final List<String> items;

        public Result(String keyword, List<String> items) {
            this.keyword = keyword;
            this.items = items;
        }
    }
}
