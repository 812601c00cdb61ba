package unnamed;

import com.google.protobuf.Internal;

import java.util.Arrays;

/**
 * Stands in for protobuf-lite's package-private LongArrayList: a list of longs kept in an array
 * whose first size slots are in use. EMPTY is the shared immutable empty list.
 */
public final class LongArrayList extends MutableLongList {
    public static final LongArrayList EMPTY = new LongArrayList(new long[0], 0);

    static {
        EMPTY.makeImmutable();
    }

    private long[] array;
    public int size;

    private LongArrayList(long[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public Long get(int index) {
        return getLong(index);
    }

    @Override
    public long getLong(int index) {
        checkIndex(index, size);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Long set(int index, Long value) {
        return setLong(index, value);
    }

    @Override
    public long setLong(int index, long value) {
        ensureMutable();
        checkIndex(index, size);
        long previous = array[index];
        array[index] = value;
        return previous;
    }

    @Override
    public void add(int index, Long value) {
        ensureMutable();
        checkIndex(index, size + 1);
        if (size == array.length) {
            // Grows to at least 10 slots, where protobuf's list grows to size * 3 / 2 + 1; a
            // zero-capacity copy thus goes 0 to 10 here, 0 to 1 there.
            array = Arrays.copyOf(array, Math.max(10, size * 3 / 2 + 1));
        }
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = value;
        size++;
        modCount++;
    }

    @Override
    public void addLong(long value) {
        add(size, value);
    }

    @Override
    public Long remove(int index) {
        ensureMutable();
        checkIndex(index, size);
        long removed = array[index];
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        size--;
        modCount++;
        return removed;
    }

    @Override
    public Internal.LongList mutableCopyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new LongArrayList(Arrays.copyOf(array, capacity), size);
    }

    private static void checkIndex(int index, int limit) {
        if (index < 0 || index >= limit) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + limit);
        }
    }
}
