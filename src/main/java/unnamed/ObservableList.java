/*
 * Keeps observers in an ArrayList and counts open iterators in iterationDepth. While any iterator
 * is open, remove nulls the slot instead of shifting the list, so the indices iterators hold stay
 * valid. needsCompact then tells the last iterator to finish that it should drop the nulls. count
 * tracks live observers and can be below observers.size() while holes remain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * List of observers that may be added or removed while it is being iterated: a removed observer
 * is skipped by running iterations and the list is compacted once the last iteration ends;
 * observers added during an iteration are not seen by it. Not thread-safe.
 */
public class ObservableList<E> implements Iterable<E> {
    public final List<E> observers = new ArrayList<>();
    public int iterationDepth;
    public int count;
    public boolean needsCompact;

    /** Adds the observer unless it is null or already present; true if it was added. */
    public boolean add(E observer) {
        // contains is a linear scan using equals, so add costs O(n).
        if (observer == null || observers.contains(observer)) {
            return false;
        }
        observers.add(observer);
        count++;
        return true;
    }

    /** Removes the observer; true if it was present. */
    public boolean remove(E observer) {
        if (observer == null) {
            return false;
        }
        int index = observers.indexOf(observer);
        if (index == -1) {
            return false;
        }
        if (iterationDepth == 0) {
            observers.remove(index);
        } else {
            needsCompact = true;
            // add rejects null, so a null slot always means a removed observer.
            observers.set(index, null);
        }
        count--;
        return true;
    }

    @Override
    public Iterator<E> iterator() {
        return new ObservableListIterator();
    }

    public void compact() {
        // Walks backwards so that removing an entry does not shift the ones still to be checked.
        for (int i = observers.size() - 1; i >= 0; i--) {
            if (observers.get(i) == null) {
                observers.remove(i);
            }
        }
    }

    /** Iterates the observers present when it was made, skipping removed ones. */
    public class ObservableListIterator implements Iterator<E> {
        public final int listSize;
        public int index;
        public boolean finished;

        public ObservableListIterator() {
            iterationDepth++;
            // The size is captured now, so observers appended later lie past listSize and are not
            // visited.
            listSize = observers.size();
        }

        @Override
        public boolean hasNext() {
            // Looks ahead without moving index, so hasNext can be called repeatedly. It ends the
            // iteration once nothing is left.
            int lookup = index;
            while (lookup < listSize && observers.get(lookup) == null) {
                lookup++;
            }
            if (lookup < listSize) {
                return true;
            }
            // finish runs only here or when next runs out, so an iteration must be run to its end
            // for iterationDepth to drop.
            finish();
            return false;
        }

        @Override
        public E next() {
            while (index < listSize && observers.get(index) == null) {
                index++;
            }
            if (index < listSize) {
                return observers.get(index++);
            }
            finish();
            throw new NoSuchElementException();
        }

        public void finish() {
            if (!finished) {
                finished = true;
                // Example: two nested loops give depth 2, and a removal inside them sets
                // needsCompact. The inner loop's end brings depth to 1 and keeps the nulls; the
                // outer loop's end brings it to 0 and compacts.
                if (--iterationDepth == 0 && needsCompact) {
                    needsCompact = false;
                    compact();
                }
            }
        }
    }
}
