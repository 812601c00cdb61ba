package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.jvm.internal.Intrinsics;

/**
 * Records that work ended with a non-null cause. It also carries an atomic handled flag that
 * starts at 0.
 */
public class CompletedExceptionally {
    /**
     * The updater finds _handled by name and requires it to stay a volatile int. Renaming or
     * retyping the field makes class initialization fail.
     */
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled");
    public final Throwable cause;
    @SuppressWarnings("unused")
    private volatile int _handled;

    public CompletedExceptionally(Throwable cause) {
        Intrinsics.checkNotNull(cause, "cause");
        this.cause = cause;
        this._handled = 0;
    }

    @Override
    public final String toString() {
        return CommonHelper.getClassSimpleName(this) + "[" + this.cause + ']';
    }
}
