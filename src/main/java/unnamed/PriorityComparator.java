/*
 * Orders PriorityList items by ascending priority: the result is negative when the first item's
 * priority is lower.
 */
package unnamed;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    @Override  // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        PriorityList.PriorityItem first = (PriorityList.PriorityItem) o1;
        PriorityList.PriorityItem second = (PriorityList.PriorityItem) o2;
        return first.priority - second.priority;
    }
}
