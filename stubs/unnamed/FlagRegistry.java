package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the measurement library's list of all its remote flag definitions, which each
 * definition joins when it is made.
 */
public final class FlagRegistry {
    public static final List<Object> ALL_FLAGS = Collections.synchronizedList(new ArrayList<>());

    private FlagRegistry() {
    }
}
