/*
 * Holds a latch on which a waiting caller blocks until released.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Holds the latch that a waiting caller blocks on until an observer releases it.
 */
public final class ResultHolder<T> {
    public CountDownLatch latch;
}
