package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stands in for protobuf-lite's package-private SmallSortedMap: a map ordered by its comparable
 * keys that keeps its smallest entries (up to a fixed count) in a sorted list and the rest in a
 * sorted overflow map, so that every list key is below every overflow key. makeImmutable freezes
 * it; changes after that throw UnsupportedOperationException.
 */
public class SortedEntryMap extends AbstractMap<Comparable, Object> {
    /** Shared stand-in for the entry set of an empty overflow map. */
    public static final Iterable<Map.Entry<Comparable, Object>> EMPTY_ENTRIES = Collections.emptySet();

    private final int maxListSize;
    public final List<Map.Entry<Comparable, Object>> entryList = new ArrayList<>();
    public Map<Comparable, Object> overflowEntries = Collections.emptyMap();
    public boolean immutable;

    public SortedEntryMap(int maxListSize) {
        this.maxListSize = maxListSize;
    }

    public void makeImmutable() {
        if (!immutable) {
            if (!overflowEntries.isEmpty()) {
                overflowEntries = Collections.unmodifiableMap(overflowEntries);
            }
            immutable = true;
        }
    }

    /** Throws once the map is frozen. */
    public final void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public int size() {
        return entryList.size() + overflowEntries.size();
    }

    @Override
    public boolean containsKey(Object key) {
        return find((Comparable) key) >= 0 || overflowEntries.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        int index = find((Comparable) key);
        return index >= 0 ? entryList.get(index).getValue() : overflowEntries.get(key);
    }

    @Override
    public Object put(Comparable key, Object value) {
        checkMutable();
        int index = find(key);
        if (index >= 0) {
            return entryList.get(index).setValue(value);
        }
        int insertAt = -(index + 1);
        // A key above every list key joins the overflow while the overflow holds anything, or when
        // the list is full; otherwise it goes into the list, pushing out its largest entry if full.
        if (insertAt == entryList.size() && (!overflowEntries.isEmpty() || entryList.size() >= maxListSize)) {
            return overflow().put(key, value);
        }
        if (entryList.size() >= maxListSize) {
            Map.Entry<Comparable, Object> last = entryList.remove(entryList.size() - 1);
            overflow().put(last.getKey(), last.getValue());
        }
        entryList.add(insertAt, new ListEntry(key, value));
        return null;
    }

    @Override
    public Object remove(Object key) {
        checkMutable();
        int index = find((Comparable) key);
        if (index >= 0) {
            // SmallSortedMap then moves the smallest overflow entry into the list; this stub
            // leaves the list short.
            return entryList.remove(index).getValue();
        }
        return overflowEntries.isEmpty() ? null : overflowEntries.remove(key);
    }

    @Override
    public void clear() {
        checkMutable();
        entryList.clear();
        if (!overflowEntries.isEmpty()) {
            overflowEntries.clear();
        }
    }

    @Override
    public Set<Map.Entry<Comparable, Object>> entrySet() {
        return new EntrySet(this);
    }

    /** The list index of key, or -(insertion point + 1) when the list does not hold it. */
    private int find(Comparable key) {
        int low = 0;
        int high = entryList.size() - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int order = key.compareTo(entryList.get(middle).getKey());
            if (order == 0) {
                return middle;
            }
            if (order < 0) {
                high = middle - 1;
            } else {
                low = middle + 1;
            }
        }
        return -(low + 1);
    }

    private Map<Comparable, Object> overflow() {
        if (!(overflowEntries instanceof TreeMap)) {
            overflowEntries = new TreeMap<>();
        }
        return overflowEntries;
    }

    /** A list entry, whose value can only be changed while the map is not frozen. */
    private final class ListEntry extends AbstractMap.SimpleEntry<Comparable, Object> {
        ListEntry(Comparable key, Object value) {
            super(key, value);
        }

        @Override
        public Object setValue(Object value) {
            checkMutable();
            return super.setValue(value);
        }
    }
}
