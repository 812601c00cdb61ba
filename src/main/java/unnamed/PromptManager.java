/*
 * Four in-memory string sets of granted and refused packages and pairs, shared through the static
 * instance; nothing here saves them, so they last only as long as the process.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * What the user answered when asked to open a link in another app, for this run of the browser.
 * Keys are packages or "host|package" pairs of the asking page and the app.
 */
public final class PromptManager {
    public static PromptManager instance;

    public final Set<String> allowedPackages = new HashSet<>();
    public final Set<String> allowedPairs = new HashSet<>();
    public final Set<String> deniedPackages = new HashSet<>();
    public final Set<String> deniedPairs = new HashSet<>();
}
