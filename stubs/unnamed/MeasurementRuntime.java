package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Stands in for the measurement library's in-app runtime: the context and custom app id it runs
 * for, its worker thread, and its logger, config, preferences, screen tracker, event logger and
 * measurement service client. The helpers start on the worker when the runtime is made; after
 * that it counts as initialized.
 */
public final class MeasurementRuntime {
    public final Context context;
    public final String customAppId;
    public final MeasurementConfig config;

    private final Handler worker;
    private final MeasurementLog logger = new MeasurementLog();
    private final MeasurementUtils utils = new MeasurementUtils();
    private final PreferenceStore preferences;
    private final ScreenTracker screenTracker = new ScreenTracker();
    private final EventLogger eventLogger;
    private final MeasurementServiceClient serviceClient;
    private volatile boolean initialized;

    public MeasurementRuntime(Context context, String customAppId) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        this.customAppId = customAppId;
        HandlerThread thread = new HandlerThread("measurement-worker");
        thread.start();
        this.worker = new Handler(thread.getLooper());
        this.config = new MeasurementConfig(this.context);
        this.preferences = new PreferenceStore(this.context);
        this.eventLogger = new EventLogger(this);
        this.serviceClient = new MeasurementServiceClient(this);
        worker.post(() -> {
            serviceClient.start();
            initialized = true;
        });
    }

    public Handler getWorker() {
        return worker;
    }

    public void verifyOnWorker() {
        if (Looper.myLooper() != worker.getLooper()) {
            throw new IllegalStateException("Call expected from the measurement worker thread");
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeasurementLog getLogger() {
        return logger;
    }

    public MeasurementUtils getUtils() {
        return utils;
    }

    public PreferenceStore getPreferences() {
        return preferences;
    }

    public ScreenTracker getScreenTracker() {
        return screenTracker;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public MeasurementServiceClient getServiceSession() {
        return serviceClient;
    }
}
