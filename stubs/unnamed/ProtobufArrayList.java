package unnamed;

import com.google.protobuf.Internal;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Stands in for protobuf-lite's package-private ProtobufArrayList: a repeated field's list, which
 * can be frozen. EMPTY_LIST is the shared immutable empty list that new messages start with.
 */
public final class ProtobufArrayList<E> extends AbstractList<E> implements Internal.ProtobufList<E> {
    public static final ProtobufArrayList EMPTY_LIST = new ProtobufArrayList<Object>(new ArrayList<Object>(0));

    static {
        EMPTY_LIST.makeImmutable();
    }

    private final ArrayList<E> elements;
    private boolean mutable = true;

    private ProtobufArrayList(ArrayList<E> elements) {
        this.elements = elements;
    }

    @Override
    public void makeImmutable() {
        mutable = false;
    }

    @Override
    public boolean isModifiable() {
        return mutable;
    }

    @Override
    public Internal.ProtobufList<E> mutableCopyWithCapacity(int capacity) {
        if (capacity < elements.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<E> copy = new ArrayList<>(capacity);
        copy.addAll(elements);
        return new ProtobufArrayList<>(copy);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public E set(int index, E element) {
        ensureMutable();
        return elements.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        ensureMutable();
        elements.add(index, element);
        modCount++;
    }

    @Override
    public E remove(int index) {
        ensureMutable();
        modCount++;
        return elements.remove(index);
    }

    /**
     * Only the index-based set, add and remove check here, so a frozen list lets a clear that
     * removes nothing or an empty addAll pass, whereas protobuf's AbstractProtobufList checks
     * first and throws.
     */
    private void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
