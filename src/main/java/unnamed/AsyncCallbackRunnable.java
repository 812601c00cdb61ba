package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

/**
 * Runs a task on the calling thread and posts its result to the handler.
 */
public final class AsyncCallbackRunnable<T> implements Runnable {
    public ResultConsumer<T> callback;
    public Handler handler;
    public Callable<T> task;

    public AsyncCallbackRunnable(Handler handler, BackgroundTask backgroundTask, TaskCallback taskCallback) {
        this.task = (Callable<T>) backgroundTask;
        this.callback = (ResultConsumer<T>) taskCallback;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Object obj = null;
        try {
            obj = this.task.call();
        } catch (Exception e) {
        }
        this.handler.post(new ResultDelivery(this.callback, obj));
    }
}
