/*
 * Keeps a fixed set of host names and reports an operation name as an analytics event under the
 * key op.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class BlockedSites {
    public static DialogHelper reporter;
    /**
     * Set lookups compare exact strings, so a subdomain of a listed host does not match.
     */
    public static HashSet<String> blockedHosts = new HashSet(Arrays.asList(new String[]{"pornadoo.com", "xnxx.tv", "pornhub.com", "redtube.com", "pornrio.com", "tubxporn.com", "porntv.com", "anyxxx.pro", "xvideos.com", "indianpornvideos.com", "myindianporn.com", "m.xhamster.com", "bangbros.com"}));

    public static void sendOpEvent(String op) {
        HashMap param = new HashMap<>();
        param.put("op", op);
        Analytics.trackEvent(param);
    }

}
