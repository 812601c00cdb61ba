package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Stands in for protobuf-lite's package-private entry iterator of SmallSortedMap: the list
 * entries of a SortedEntryMap in order, then its overflow entries.
 */
public final class EntryIterator implements Iterator<Map.Entry<Comparable, Object>> {
    private final SortedEntryMap map;
    private int listIndex;
    private Iterator<Map.Entry<Comparable, Object>> overflowIterator;
    private boolean lastFromList;
    private boolean canRemove;

    public EntryIterator(SortedEntryMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return listIndex < map.entryList.size() || overflow().hasNext();
    }

    @Override
    public Map.Entry<Comparable, Object> next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        lastFromList = listIndex < map.entryList.size();
        return lastFromList ? map.entryList.get(listIndex++) : overflow().next();
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        canRemove = false;
        map.checkMutable();
        if (lastFromList) {
            // Only the list entry is removed here, while protobuf's SmallSortedMap iterator
            // removes it through removeArrayEntryAt, which also moves the first overflow entry
            // into the list.
            map.entryList.remove(--listIndex);
        } else {
            overflow().remove();
        }
    }

    private Iterator<Map.Entry<Comparable, Object>> overflow() {
        if (overflowIterator == null) {
            overflowIterator = map.overflowEntries.entrySet().iterator();
        }
        return overflowIterator;
    }
}
