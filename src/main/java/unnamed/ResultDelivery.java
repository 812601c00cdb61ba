/*
 * Runnable that passes a stored result, possibly null, to a consumer, on whatever thread runs it,
 * such as a handler's thread.
 */
package unnamed;

import androidx.core.util.Consumer;

public final class ResultDelivery implements Runnable {
    public final Consumer target;
    public final Object result;

    public ResultDelivery(Consumer consumer, Object obj) {
        this.target = consumer;
        this.result = obj;
    }

    @Override
    public final void run() {
        this.target.accept(this.result);
    }
}
