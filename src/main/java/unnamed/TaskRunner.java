/*
 * One lazily created HandlerThread at background priority backs every task, so tasks from all
 * callers share one FIFO queue and never overlap. post always queues, while execute runs inline
 * when already on that thread, so a task can start nested work without waiting behind itself.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

/**
 * Runs background work (quick-link and tab storage, startup tasks) one task at a time, in order,
 * on a shared worker thread that starts on first use.
 */
public final class TaskRunner {
    /** Handler of the worker thread; set by ensureHandler(). */
    public static Handler handler;

    /**
     * Synchronized so that concurrent first calls create only one worker thread; the thread is
     * never quit afterwards.
     */
    public static synchronized void ensureHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("TaskRunner", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * Queues the task on the worker thread, even when called there.
     */
    public static void post(Runnable task) {
        ensureHandler();
        handler.post(task);
    }

    /**
     * Runs the task at once when called on the worker thread, otherwise queues it there.
     */
    public static void execute(Runnable task) {
        ensureHandler();
        if (handler.getLooper() == Looper.myLooper()) {
            // Running inline puts the nested work ahead of anything already queued, unlike post.
            task.run();
        } else {
            handler.post(task);
        }
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    /**
     * Runnable that callers hand to the worker thread in place of their task.
     */
    public static final class TaskWrapper implements Runnable {
        /**
         * run() calls this task directly and adds nothing around it.
         */
        public final Runnable task;

        public TaskWrapper(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
