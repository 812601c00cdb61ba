/*
 * Calls countDown on the holder's latch once per run, so a thread waiting on that latch can go on.
 */
package unnamed;

/**
 * Observer that releases the latch of its holder when it is told that the awaited load finished.
 */
public final class LatchObserver implements Runnable {
    private final ResultHolder<?> holder;

    public LatchObserver(ResultHolder<?> holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.latch.countDown();
    }
}
