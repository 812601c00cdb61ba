package unnamed;

import com.google.protobuf.Internal;

import java.util.AbstractList;

/**
 * Stands in for protobuf-lite's package-private AbstractProtobufList as the shrunk messages read
 * it for their long lists: mutable tells whether the list may still be changed.
 */
public abstract class MutableLongList extends AbstractList<Long> implements Internal.LongList {
    public boolean mutable = true;

    @Override
    public final void makeImmutable() {
        mutable = false;
    }

    @Override
    public final boolean isModifiable() {
        return mutable;
    }

    /** Throws when the list has been made immutable. */
    protected final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
