/*
 * Presents a SortedEntryMap's mappings as a Set of Map.Entry. An entry is a member when the map
 * gives an equal value, or the same value, for its key. add, remove and clear write through to the
 * map, and size and iteration come from it directly.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends AbstractSet {
    public final SortedEntryMap map;

    public EntrySet(SortedEntryMap treeMap) {
        this.map = treeMap;
    }

    @Override
    public final boolean add(Object object) {
        Map.Entry entry = (Map.Entry) object;
        // Duplicate entries are refused. An entry with a new value for an existing key passes,
        // replaces that value, and returns true.
        if (contains(entry)) {
            return false;
        }
        // The key must be Comparable, or this cast throws.
        this.map.put((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object object) {
        Map.Entry entry = (Map.Entry) object;
        Object value = this.map.get(entry.getKey());
        Object value2 = entry.getValue();
        // Identity is checked first, so two null values match without calling equals.
        if (value == value2 || (value != null && value.equals(value2))) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final boolean remove(Object object) {
        Map.Entry entry = (Map.Entry) object;
        // Removes only when the value also matches, so an entry carrying a different value for the
        // key leaves the map unchanged.
        if (contains(entry)) {
            this.map.remove(entry.getKey());
            return true;
        }
        return false;
    }
}
