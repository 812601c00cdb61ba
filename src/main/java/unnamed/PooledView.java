package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import java.util.LinkedList;

/**
 * An inflated item view kept for reuse, with the context it was inflated in. pool holds such
 * views by layout id; guard it with lock.
 */
public final class PooledView {
    public static final Object lock = new Object();
    public static final SparseArray<LinkedList<PooledView>> pool = new SparseArray<>();

    public final Context context;
    public View view;

    public PooledView(Context context) {
        this.context = context;
    }
}
