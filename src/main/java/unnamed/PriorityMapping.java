/*
 * Maps three datatransport Priority values to integer codes and back: DEFAULT is 0, VERY_LOW is 1
 * and HIGHEST is 2. Both tables are filled once when the class loads, the SparseArray from the
 * HashMap, and any Priority or code outside them throws.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Iterator;

public final class PriorityMapping {

    public static SparseArray<Priority> priorityByValue;
    public static HashMap<Priority, Integer> valueByPriority;

    static {
        priorityByValue = new SparseArray();
        valueByPriority = new HashMap();
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        Iterator iterator = valueByPriority.keySet().iterator();

        while(iterator.hasNext()) {
            Priority priority = (Priority)iterator.next();
            SparseArray array = priorityByValue;
            Integer value = (Integer)valueByPriority.get(priority);
            // append works whatever order the HashMap yields the keys in, because SparseArray does
            // an ordinary sorted insert when a key is not the largest yet.
            array.append(value, priority);
        }

    }

    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        } else {
            return (Integer)value;
        }
    }

    public static Priority toPriority(int priorityCode) {
        Priority priority = (Priority)priorityByValue.get(priorityCode);
        if (priority != null) {
            return priority;
        } else {
            // For example, toPriority(5) throws here, while toPriority(1) returns VERY_LOW.
            throw new IllegalArgumentException(KeyFormatter.concat("Unknown Priority for value ", priorityCode));
        }
    }
}
