package unnamed;

import android.app.Activity;
import android.os.RemoteException;

/**
 * Sets the current screen name and class on the measurement service.
 */
public final class ScreenNameTask extends MeasurementTask {
    public final MeasurementDispatcher appMeasurement;
    public final Activity activity;
    public final String screenClass;
    public final String screenName;

    public ScreenNameTask(MeasurementDispatcher measurementDispatcher, Activity activity, String screenClass, String screenName) {
        // The true flag is passed to the base task.
        super(measurementDispatcher, true);
        this.appMeasurement = measurementDispatcher;
        this.activity = activity;
        this.screenClass = screenClass;
        this.screenName = screenName;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementService service = this.appMeasurement.sessionMonitor;
        // Fails fast if the session monitor service is not yet connected.
        ImageLoader.requireNonNull(service);
        // The activity is wrapped so it can be passed to the service; timestamp is the time taken
        // when the task was created.
        service.setCurrentScreen(new ObjectWrapper<>(this.activity), this.screenClass, this.screenName, this.timestamp);
    }
}
