/*
 * Creates the shared executors once at class load, sizing them from the processor count, and
 * offers static shortcuts for submitting work. The general and core pools queue at most 128 tasks
 * and discard the oldest queued task when they are full and cannot grow. The I/O and database
 * pools queue without limit. The long-time pool creates threads on demand, and the single executor
 * runs tasks one at a time in order.
 */
package unnamed;

import android.os.HandlerThread;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {
    public static final ThreadPoolExecutor generalExecutor;
    public static HandlerThread handlerThread;
    /** Long-lived handler thread of the suggestion providers, started by its first user. */
    public static HandlerThread browserLongTimeThread;
    public static final ThreadPoolExecutor coreTaskExecutor;
    public static final ExecutorService longTimeExecutor;

    public static final ThreadPoolExecutor dbExecutor;
    public static final ExecutorService singleExecutor;
    public static final ThreadPoolExecutor ioExecutor;

    static {
        int cpu = Runtime.getRuntime().availableProcessors();
        // With 4 processors this gives 9, the thread cap for the general, core and I/O pools.
        int maxCpu = cpu * 2 + 1;

        // A ThreadPoolExecutor adds threads beyond its core size only when its queue is full, so
        // this pool runs one thread until 128 tasks wait. It then grows toward maxCpu, and once
        // every thread is busy and the queue is full, the oldest waiting task is dropped.
        generalExecutor = new ThreadPoolExecutor(1, maxCpu, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128),
                new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());

        coreTaskExecutor = new ThreadPoolExecutor(cpu, maxCpu, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128),
                new NamedThreadFactory("CoreTask"),
                new ThreadPoolExecutor.DiscardOldestPolicy() {

                    @Override
                    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
                        // Logs every queued task before the discard, to show what filled the
                        // queue.
                        StringBuilder stringBuilder = new StringBuilder();
                        Object[] array = executor.getQueue().toArray();
                        int length = array.length;
                        int i = 0;
                        while (i < length) {
                            stringBuilder.append(array[i].toString()).append(";");
                            i++;
                        }
                        Log.i("BrowserExecutorManager", "AsyncTask rejectedExecution, queue work " + stringBuilder.toString());
                        super.rejectedExecution(runnable, executor);
                    }
                });

        longTimeExecutor = Executors.newCachedThreadPool(new NamedThreadFactory("LongTimeTask"));

        // The unbounded queue never fills, so this pool stays at its single core thread and never
        // reaches maxCpu.
        ioExecutor = new ThreadPoolExecutor(1, maxCpu, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("IOTask"));

        // For the same reason this pool stays at one thread despite its cpu maximum.
        dbExecutor = new ThreadPoolExecutor(1, cpu, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue(),
                new NamedThreadFactory("DBTask"));

        singleExecutor = Executors.newSingleThreadExecutor();

        // Core threads of this pool also exit after 60 idle seconds, so it can shrink to zero
        // threads.
        coreTaskExecutor.allowCoreThreadTimeOut(true);
    }

    /** The general pool, under the name its callers use. */
    public static final ThreadPoolExecutor EXECUTOR = generalExecutor;

    public static void execute(final Runnable runnable) {
        generalExecutor.execute(runnable);
    }

    /**
     * Same as execute: both submit to the general pool.
     */
    public static void runAsync(final Runnable runnable) {
        generalExecutor.execute(runnable);
    }

    public static void executeOnDbThread(final Runnable runnable) {
        dbExecutor.execute(runnable);
    }

    public static void executeOnSingleThread(final Runnable runnable) {
        singleExecutor.execute(runnable);
    }

    public static final class NamedThreadFactory implements ThreadFactory {

        public final AtomicInteger threadCounter;
        public String namePrefix;
        public int priority;

        /**
         * Threads are named LowPriority-pool-thread-N and run at priority 3; the earlier
         * NORM_PRIORITY assignment is overwritten.
         */
        public NamedThreadFactory() {
            this.threadCounter = new AtomicInteger(1);
            this.priority = Thread.NORM_PRIORITY;
            this.namePrefix = "LowPriority";
            this.priority = 3;
        }

        public NamedThreadFactory(final String namePrefix) {
            this.threadCounter = new AtomicInteger(1);
            this.priority = Thread.NORM_PRIORITY;
            this.namePrefix = namePrefix;
        }

        @Override
        public final Thread newThread(final Runnable runnable) {
            // Numbering starts at 1 for each factory, giving names such as CoreTask-pool-thread-1;
            // the priority is set only when it differs from normal.
            final Thread thread = new Thread(runnable, new StringBuilder(this.namePrefix).append("-pool-thread-").append(this.threadCounter.getAndIncrement()).toString());
            if (this.priority != Thread.NORM_PRIORITY) {
                thread.setPriority(this.priority);
            }
            return thread;
        }
    }
}
