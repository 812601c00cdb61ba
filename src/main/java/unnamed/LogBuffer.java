/*
 * Holds a per-instance StringBuilder and a static String-to-String map shared by all instances.
 */
package unnamed;

import java.util.HashMap;

public final class LogBuffer {
    public static final HashMap<String, String> tagCache;
    public StringBuilder buffer;

    static {
        tagCache = new HashMap<String, String>();
    }

    public LogBuffer() {
        this.buffer = new StringBuilder();
    }
}
