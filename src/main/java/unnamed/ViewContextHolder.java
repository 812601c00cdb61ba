package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

/**
 * A layout inflated ahead of use (view) with the context it was inflated in; see LayoutPreloader.
 */
public final class ViewContextHolder {
    /** Inflated layouts ready for use, by layout id; use under lock. */
    public static SparseArray<LinkedList<ViewContextHolder>> pool = new SparseArray<>();
    public static Object lock = new Object();

    public View view;

    public Context context;

    /**
     * Only the context is set here; view stays null until someone assigns it.
     */
    public ViewContextHolder(Context context) {
        this.context = context;
        new CountDownLatch(1);
    }
}
