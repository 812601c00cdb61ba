package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Stands in for the measurement library's first dispatcher task, which loads the measurement
 * service module. No such module is served here, so it reports a start-up failure, which turns
 * data collection off for the dispatcher.
 */
public final class InitializeTask extends MeasurementTask {
    public final Context context;
    public final Bundle options;

    public InitializeTask(MeasurementDispatcher dispatcher, Context context, Bundle options) {
        super(dispatcher, false);
        this.context = context;
        this.options = options;
    }

    @Override
    public void execute() {
        dispatcher.handleError(new IllegalStateException("Measurement service module not available"), true, false);
    }
}
