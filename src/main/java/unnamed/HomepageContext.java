/*
 * Mutable holder for the change observer: a fixed context and handler, plus a counter that starts
 * at 0 and only the code using it advances.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Follows local changes of synced content through a ChangeObserver: the context that the sign-in
 * check reads, the handler on whose thread a sync is asked for, and how many changes were counted.
 */
public final class HomepageContext {
    public final Context context;
    public final Handler handler;
    /** Local changes counted so far; every tenth one asks for a sync (RefreshTask). */
    public int changeCount;

    public HomepageContext(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
}
