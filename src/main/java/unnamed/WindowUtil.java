/*
 * Holds the UNKNOWN_VERSION constant, which the static initializer sets to 0.
 */
package unnamed;

import java.util.HashMap;

public final class WindowUtil {

    public static final int UNKNOWN_VERSION;

    static {
        UNKNOWN_VERSION = 0;
        HashMap<String, Integer> map = new HashMap<>();
        map.put("xiaomi", 24);
        map.put("htc", 26);
    }
}
