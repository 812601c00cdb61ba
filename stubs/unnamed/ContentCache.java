package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the Play services flag library's cache of the configuration values that it reads
 * from a content provider: the values (null once they went stale), the lock they change under, and
 * the listeners told when the provider's data changes (see ContentChangeObserver).
 */
public final class ContentCache {
    public final Object lock = new Object();
    public volatile Map<String, String> values;
    public final List<ChangeListener> listeners = new ArrayList<>();
}
