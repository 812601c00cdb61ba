/*
 * Converts 1-based mode numbers to 0-based positions by subtracting one, so mode 2 maps to 1 and
 * mode 0 would give -1.
 */
package unnamed;

/**
 * The omnibox query modes are numbered from 1: mode 1 asks the suggestion servers only, mode 2
 * (the one SuggestionAdapter uses) also the local search history. ordinalOf gives the 0-based
 * position of a mode.
 */
public final class QueryModes {
    private QueryModes() {
    }

    public static int ordinalOf(int mode) {
        return mode - 1;
    }
}
