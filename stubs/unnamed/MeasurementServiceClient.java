package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.ArrayList;

/**
 * Stands in for the measurement library's client of the in-app measurement service: it binds to
 * the service when a task needs it, runs the tasks once connected (or at once, unconnected, when
 * the bind fails, so each can answer its caller), and unbinds after a minute without use. All of
 * it runs on the runtime's worker.
 */
public final class MeasurementServiceClient extends BaseHelper {
    public static final String SERVICE_CLASS = "com.google.android.gms.measurement.AppMeasurementService";

    private static final long IDLE_MILLIS = 60_000L;

    public volatile MeasurementService service;

    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final Runnable idleDisconnect = this::disconnect;
    private MeasurementConnection connection;

    public MeasurementServiceClient(MeasurementRuntime runtime) {
        super(runtime);
    }

    @Override
    public boolean initialize() {
        return false;
    }

    /** Metadata of the app for a service call; the Google app id only when withAppId. */
    public AppMetadata buildAppMetadata(boolean withAppId) {
        String appId = null;
        if (withAppId) {
            appId = TextUtils.isEmpty(runtime.customAppId)
                    ? DownloadHelper.getGoogleAppId(runtime.context, null) : runtime.customAppId;
        }
        return new AppMetadata(runtime.context.getPackageName(), appId);
    }

    public void runWhenConnected(Runnable task) {
        verifyThread();
        if (service != null) {
            task.run();
            return;
        }
        pending.add(task);
        if (connection == null) {
            connection = new MeasurementConnection(this);
            Intent intent = new Intent().setComponent(new ComponentName(runtime.context, SERVICE_CLASS));
            if (!ConnectionTracker.getInstance().bindService(runtime.context, intent, connection,
                    Context.BIND_AUTO_CREATE)) {
                runtime.getLogger().errorLog.log(SERVICE_CLASS, "Unable to bind to the measurement service");
                connection = null;
                runPending();
            }
        }
    }

    /** Restarts the idle time after which the client unbinds. */
    public void markServiceUsed() {
        verifyThread();
        runtime.getWorker().removeCallbacks(idleDisconnect);
        runtime.getWorker().postDelayed(idleDisconnect, IDLE_MILLIS);
    }

    /** Called on the worker by the connection; a null service is a binder that is not one. */
    public void onConnected(MeasurementService service) {
        verifyThread();
        this.service = service;
        if (service == null) {
            runtime.getLogger().errorLog.log(SERVICE_CLASS, "Bound service is not a measurement service");
            disconnect();
        }
        runPending();
    }

    public static void onServiceDisconnected(MeasurementServiceClient client, ComponentName name) {
        client.verifyThread();
        client.service = null;
        client.runtime.getLogger().verbose.log(name, "Disconnected from measurement service");
    }

    private void runPending() {
        ArrayList<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    private void disconnect() {
        service = null;
        if (connection != null) {
            try {
                ConnectionTracker.getInstance().unbindService(runtime.context, connection);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
                // not bound any more
            }
            connection = null;
        }
    }
}
