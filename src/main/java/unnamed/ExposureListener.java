/*
 * Stateless singleton handler for data-collection default changes. It reads the new enabled flag
 * from the event and queues a DataCollectionRequest carrying that flag on the shared measurement
 * dispatcher.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class ExposureListener implements EventHandler {
    public static final ExposureListener INSTANCE = new ExposureListener();

    @Override
    public final void handle(Event event) {
        DataCollectionDefaultChange payload = (DataCollectionDefaultChange) event.getPayload();
        boolean exposed = payload.enabled;
        // Uses the same lock as other code that synchronizes on MeasurementHolder.class.
        // checkNotNull throws if no holder exists yet.
        synchronized (MeasurementHolder.class) {
            MeasurementHolder holder = MeasurementHolder.instance;
            Preconditions.checkNotNull(holder);
            MeasurementDispatcher dispatcher = holder.client.dispatcher;

            dispatcher.execute(new DataCollectionRequest(dispatcher, exposed));
        }
    }
}
