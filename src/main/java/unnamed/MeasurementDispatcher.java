/*
 * Front end for measurement work: every request becomes a task on one background thread, so tasks
 * run one at a time in submission order. Construction queues the initialization task first and
 * then registers activity lifecycle callbacks. Query methods queue a task, block the caller on a
 * BlockingResultReceiver with a timeout, and fall back to a default when no answer comes.
 * handleError records a startup failure in a lasting flag and logs or reports other errors.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MeasurementDispatcher {
    public final ExecutorService executor;
    public volatile MeasurementService sessionMonitor;

    public final ListenerRegistry listenerRegistry;

    public int eventCount;

    public final ArrayList pendingTasks;

    public boolean dataCollectionDisabled;

    public static volatile MeasurementDispatcher instance;

    public MeasurementDispatcher(Context context, Bundle bundle) {
        ThreadPoolExecutor threadPoolExecutor;
        ThreadFactory threadFactory = new MeasurementThreadFactory();
        // One core thread and an unbounded queue mean no task is rejected for capacity; with core
        // timeout on, the thread exits after 60 idle seconds and is recreated for the next task.
        threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);

        threadPoolExecutor.allowCoreThreadTimeOut(true);
        this.executor = Executors.unconfigurableExecutorService(threadPoolExecutor);

        this.listenerRegistry = new ListenerRegistry(this);
        this.pendingTasks = new ArrayList<>();

        // An IllegalStateException from the context check is ignored so construction goes on.
        try {
            boolean bool = ContextCheck.evaluate(context);
            ContextCheck.apply(context, bool);
        } catch (IllegalStateException illegalStateException) {
        }

        execute(new InitializeTask(this, context, bundle));
        // A null application context skips lifecycle registration, though initialization is
        // already queued.
        Application application = (Application) context.getApplicationContext();
        if (application == null) {
            Log.w("FA", "Unable to register lifecycle notifications. Application null.");
            return;
        }

        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
    }

    public final void handleError(Exception exception, boolean startupFailed, boolean report) {
        // Once a startup failure sets the flag it stays true, since later calls only OR into it.
        this.dataCollectionDisabled |= startupFailed;

        if (startupFailed) {
            Log.w("FA", "Data collection startup failed. No data will be collected.", exception);
            return;
        }

        if (report) {
            execute(new HealthDataTask(this, "Error with data collection. Data lost.", exception));
        }

        Log.w("FA", "Error with data collection. Data lost.", exception);
    }


    public final void execute(MeasurementTask task) {
        this.executor.execute(task);
    }

    /**
     * Double-checked locking on the volatile instance: the bundle matters only for the call that
     * creates it, and later calls get the existing object.
     */
    public static MeasurementDispatcher getInstance(Context context, Bundle bundle) {
        StackConfig.checkNotNull(context);
        if (instance == null)
            synchronized (MeasurementDispatcher.class) {
                if (instance == null)
                    instance = new MeasurementDispatcher(context, bundle);
            }

        return instance;
    }


    /**
     * Blocks up to 10 seconds and yields 25 when no Integer is extracted. A call from a task on
     * this executor would wait the full timeout, because the query task queues behind it.
     */
    public final int getMaxUserProperties(String origin) {
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        execute(new GetMaxUserPropertiesTask(this, origin, receiver));
        Integer integer = BlockingResultReceiver.extract(receiver.awaitBundle(10000L), Integer.class);
        if (integer == null)
            return 25;
        return integer;
    }


    public final List<Bundle> getConditionalUserProperties(String name, String prefix) {
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        execute(new GetConditionalUserPropertiesTask(this, name, prefix, receiver));
        // An empty list is returned when the 5 second wait yields nothing.
        List list = BlockingResultReceiver.extract(receiver.awaitBundle(5000L), List.class);
        return (list != null) ? list : Collections.emptyList();
    }

    public final Map<String, Object> getUserProperties(String origin, String filter, boolean includeInternal) {
        BlockingResultReceiver receiver = new BlockingResultReceiver();
        execute(new GetUserPropertiesTask(this, origin, filter, includeInternal, receiver));
        // Waits up to 5 seconds; only Double, Long and String values are copied, and other entries
        // are dropped.
        BaseBundle bundle = receiver.awaitBundle(5000L);
        if (bundle == null || bundle.size() == 0)
            return Collections.emptyMap();
        HashMap<String, Object> hashMap = new HashMap<>(bundle.size());
        for (String str : bundle.keySet()) {
            Object object = bundle.get(str);
            if (object instanceof Double || object instanceof Long || object instanceof String)
                hashMap.put(str, object);
        }
        return hashMap;
    }
}
