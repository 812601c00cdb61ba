/*
 * Runs a background task on the thread that calls run and posts its result to the handler, where a
 * ResultDelivery passes it to the consumer.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;
import androidx.core.util.Consumer;

public final class AsyncCallbackRunnable<T> implements Runnable {
    public Consumer<T> callback;
    public Handler handler;
    public Callable<T> task;

    public AsyncCallbackRunnable(Handler handler, BackgroundTask backgroundTask, Consumer<T> callback) {
        this.task = (Callable<T>) backgroundTask;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Object obj = null;
        // Any exception from the task is swallowed, so the consumer then receives null.
        try {
            obj = this.task.call();
        } catch (Exception e) {
        }
        this.handler.post(new ResultDelivery(this.callback, obj));
    }
}
