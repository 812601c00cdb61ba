/*
 * Each preload call queues an idle handler on the calling thread. The handler inflates one view of
 * the layout per idle pass into ViewContextHolder.pool, which is keyed by layout id. All pool
 * access happens under ViewContextHolder.lock, the monitor that the pool's consumers share.
 */
package unnamed;

import android.os.Looper;
import android.os.MessageQueue;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import java.util.LinkedList;

/**
 * Inflates layouts ahead of use, while the main thread is idle, into the ViewContextHolder pool,
 * where QuickLinkView takes its item layout from instead of inflating it.
 */
public final class LayoutPreloader {
    /**
     * A single shared instance; the pooled views themselves live in ViewContextHolder's static
     * pool, not here.
     */
    public static final LayoutPreloader instance = new LayoutPreloader();
    /** Views kept ready per layout: a row of the quick-link grid. */
    public static final int POOL_SIZE = 4;

    /** Tops the pool of the layout up to POOL_SIZE views; must be called on the main thread. */
    public void preload(final int layoutId) {
        // Looper.myQueue is the calling thread's queue, so the idle work and the inflation run on
        // whatever thread called preload.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                synchronized (ViewContextHolder.lock) {
                    SparseArray<LinkedList<ViewContextHolder>> pool = ViewContextHolder.pool;
                    // A layout's list is created on its first idle pass.
                    LinkedList<ViewContextHolder> views = pool.get(layoutId, null);
                    if (views == null) {
                        views = new LinkedList<>();
                        pool.put(layoutId, views);
                    }
                    if (views.size() >= POOL_SIZE) {
                        // Returning false removes the handler, so a call for a layout whose pool
                        // is already full inflates nothing.
                        return false;
                    }
                    // Each view is inflated with the application context kept in AppContext.
                    ViewContextHolder holder = new ViewContextHolder(AppContext.context);
                    // The RelativeLayout parent gives the view the layout params QuickLinkView needs.
                    holder.view = LayoutInflater.from(holder.context)
                            .inflate(layoutId, new RelativeLayout(holder.context), false);
                    views.add(holder);
                    // One view per idle pass, so the main thread is never held for long.
                    return views.size() < POOL_SIZE;
                }
            }
        });
    }
}
