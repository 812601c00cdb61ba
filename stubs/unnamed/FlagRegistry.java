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

    /**
     * Engagement switches of the measurement library: whether the engagement time is stored only
     * once measurement is initialized, and whether a first engagement is not logged. No flag
     * service here, so both are off.
     */
    public static final Supplier<Boolean> checkInitializedBeforeTimestamp = () -> Boolean.FALSE;
    public static final Supplier<Boolean> skipFirstEngagement = () -> Boolean.FALSE;

    private FlagRegistry() {
    }
}
