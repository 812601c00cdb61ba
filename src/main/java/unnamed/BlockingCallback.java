/*
 * One-count latch that serves as both the RxJava error consumer and the completion action. After
 * await() returns, error holds the delivered Throwable, or null after a plain completion.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

/* Released once by either an error or completion. */
public final class BlockingCallback extends CountDownLatch implements Consumer, Action {
    public Throwable error;

    @Override
    public final void accept(Object obj) throws Exception {
        this.error = (Throwable) obj;
        countDown();
    }

    public BlockingCallback() {
        super(1);
    }

    @Override
    public final void run() {
        countDown();
    }
}
