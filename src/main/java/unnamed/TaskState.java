/*
 * Holds an initialized flag, an observer list and a tag map, plus a Callback with onFinished.
 */
package unnamed;

import java.util.HashMap;

public final class TaskState {
    public boolean initialized = false;
    public final ObservableList observers = new ObservableList<>();
    public final HashMap tags = new HashMap<>();

    public interface Callback {
        void onFinished();
    }
}
