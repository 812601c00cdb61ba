/*
 * Holds one of two measurement calls until the task runs. The constructor that is used sets kind,
 * and execute() uses kind to cast source and payload back to their real types. Both branches pass
 * the inherited timestamp to the dispatcher's sessionMonitor.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

public final class ActivityEventTask extends MeasurementTask {
    public final Object source;
    public final Object payload;
    /**
     * 0 means payload is an ad unit id String and source is a MeasurementDispatcher. 1 means
     * payload is an Activity and source is a LifecycleCallbacks.
     */
    public final int kind;

    public ActivityEventTask(LifecycleCallbacks host, Activity activity) {
        super(host.dispatcher, true);
        kind = 1;
        this.source = host;
        this.payload = activity;
    }

    public ActivityEventTask(MeasurementDispatcher measurementDispatcher, String s) {
        super(measurementDispatcher, true);
        kind = 0;
        this.source = measurementDispatcher;
        this.payload = s;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (kind) {
            case 0:
                MeasurementService measurementService = ((MeasurementDispatcher) this.source).sessionMonitor;
                Preconditions.checkNotNull(measurementService);
                measurementService.endAdUnitExposure((String) this.payload, timestamp);
                return;

            // The constructors only ever set 0 or 1, so this branch handles kind 1. checkNotNull
            // throws if sessionMonitor has not been set yet.
            default:
                MeasurementService dynamiteAnalyticsService = ((LifecycleCallbacks) this.source).dispatcher.sessionMonitor;
                Preconditions.checkNotNull(dynamiteAnalyticsService);
                dynamiteAnalyticsService.onActivityStopped(new ObjectWrapper<>((Activity) this.payload), timestamp);
        }
    }
}
