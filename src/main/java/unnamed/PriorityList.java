/*
 * Non-instantiable holder whose only content is PriorityItem, a value object that fixes one int
 * priority at construction.
 */
package unnamed;

/**
 * Items that carry a priority; PriorityComparator sorts them lowest priority first.
 */
public final class PriorityList {
    private PriorityList() {
    }

    /** One item and its priority. */
    public static final class PriorityItem {
        public final int priority;

        public PriorityItem(int priority) {
            this.priority = priority;
        }
    }
}
