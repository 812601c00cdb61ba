/*
 * Holds an initially empty int-to-int count table and a Google API availability source, checked
 * through ImageLoader.requireNonNull before it is stored.
 */
package unnamed;

import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class ItemCounter {
    public final SparseIntArray counts = new SparseIntArray();
    public GoogleApiAvailabilityLight source;

    public ItemCounter(GoogleApiAvailabilityLight source) {
        ImageLoader.requireNonNull(source);
        this.source = source;
    }
}
