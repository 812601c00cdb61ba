/*
 * Holds a named event with its origin, enabled flag, timestamp and parameters.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TrackedEvent {
    public final String name;
    public final String origin;
    public final boolean enabled;
    public long timestamp;
    public final Map<String, String> params;

    public TrackedEvent(String name, String origin, boolean enabled, long timestamp, Map<String, String> params) {
        // Name and origin are checked before any field is set.
        ImageLoader.requireNotEmpty(name);
        ImageLoader.requireNotEmpty(origin);
        this.name = name;
        this.origin = origin;
        this.enabled = enabled;
        this.timestamp = timestamp;
        // The params map is copied, so later changes to the caller's map do not reach this event.
        // A null map becomes the immutable empty map.
        if (params != null) {
            this.params = new HashMap<>(params);
        } else {
            this.params = Collections.emptyMap();
        }
    }
}
