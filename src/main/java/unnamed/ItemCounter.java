package unnamed;

import android.util.SparseIntArray;

/**
 * Per-key counts in a SparseIntArray, tied to one item source.
 */
public final class ItemCounter {
    public final SparseIntArray counts = new SparseIntArray();
    public ItemSource source;

    public ItemCounter(ItemSource source) {
        // A null source fails here rather than later on use.
        ImageLoader.requireNonNull(source);
        this.source = source;
    }
}
