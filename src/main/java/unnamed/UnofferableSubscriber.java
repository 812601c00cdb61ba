/*
 * RxJava SimpleQueue base built on AtomicInteger; offer always throws
 * UnsupportedOperationException, leaving the other queue methods to subclasses.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.internal.fuseable.SimpleQueue;

public abstract class UnofferableSubscriber<T> extends AtomicInteger implements SimpleQueue<T> {

    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
