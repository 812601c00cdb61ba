package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stands in for the measurement library's activity lifecycle listener of the dispatcher: it
 * passes each activity stop to the measurement service as a task. The other lifecycle events
 * have no task here.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final MeasurementDispatcher dispatcher;

    public LifecycleCallbacks(MeasurementDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatcher.execute(new ActivityEventTask(this, activity));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
