/*
 * Lifecycle that broadcasts start, stop and destroy to weakly held listeners and tells each new
 * listener the current state at once.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

public final class LifecycleDispatcher implements Lifecycle {
    public boolean destroyed;
    /**
     * Backed by a WeakHashMap, so a listener no longer referenced elsewhere drops out without
     * removeListener. The set is not synchronized.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean started;

    @Override
    public final void addListener(LifecycleListener listener) {
        this.listeners.add(listener);
        // Destroyed takes precedence over started, and a listener added before any start receives
        // onStop.
        if (this.destroyed) {
            listener.onDestroy();
        } else if (this.started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public final void removeListener(LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * destroyed is never cleared, so every later addListener call delivers onDestroy.
     */
    public final void destroy() {
        this.destroyed = true;
        // Iterating a snapshot lets a listener add or remove listeners inside its callback without
        // a ConcurrentModificationException.
        for (LifecycleListener listener : Util.getSnapshot(this.listeners)) {
            listener.onDestroy();
        }
    }

    public final void start() {
        this.started = true;
        for (LifecycleListener listener : Util.getSnapshot(this.listeners)) {
            listener.onStart();
        }
    }

    public final void stop() {
        this.started = false;
        for (LifecycleListener listener : Util.getSnapshot(this.listeners)) {
            listener.onStop();
        }
    }
}
