/*
 * Runnable that stores the id in the store's anonymousId before running the optional work, so the
 * work already sees the new id; a null work only stores the id.
 */
package unnamed;

/**
 * Posted by AnonymousIdStore.runOnThread once it has made sure of an anonymous id: the store
 * takes the id, then the waiting work runs with it.
 */
public final class IdCallbackRunnable implements Runnable {
    public final AnonymousIdStore store;
    public final String id;
    public final Runnable work;
    public final int kind;

    public IdCallbackRunnable(AnonymousIdStore store, String id, Runnable work, int kind) {
        this.store = store;
        this.id = id;
        this.work = work;
        this.kind = kind;
    }

    @Override
    public void run() {
        store.anonymousId = id;
        if (work != null) {
            work.run();
        }
    }
}
