/*
 * A persistent counter for tab ids. The in-memory AtomicInteger mirrors the "next_id" preference,
 * and both are written together under LOCK.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out tab ids that are unique across restarts: the next free id is kept in
 * SharedPreferences. One instance per process, made under LOCK.
 */
public final class TabIdAllocator {
    public static final Object LOCK = new Object();
    /** Same lock as LOCK. */
    public static final Object lock = LOCK;
    public static TabIdAllocator instance;

    public final AtomicInteger nextId;
    public final SharedPreferences prefs;

    public TabIdAllocator(Context context) {
        prefs = context.getSharedPreferences("tab_id_allocator", Context.MODE_PRIVATE);
        // A fresh install starts at 0; the saved value is read only here, once per instance.
        nextId = new AtomicInteger(prefs.getInt("next_id", 0));
    }

    /** Makes id the next id handed out, e.g. after restoring tabs. */
    public void setNextId(int id) {
        synchronized (LOCK) {
            nextId.set(id);
            prefs.edit().putInt("next_id", id).apply();
        }
    }

    /**
     * Makes sure ids below id are never handed out again, also after a restart (callers that took
     * an id from nextId reserve it this way).
     */
    public void reserve(int id) {
        synchronized (LOCK) {
            // This only ever raises the counter. With nextId at 8, reserve(5) keeps 8 and
            // reserve(12) moves it to 12; either way the current value is saved.
            if (id > nextId.get()) nextId.set(id);
            prefs.edit().putInt("next_id", nextId.get()).apply();
        }
    }
}
