package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ExposureListener implements EventListener {
    public static final ExposureListener INSTANCE = new ExposureListener();

    @Override
    public final void onEvent(ExposureEvent event) {
        ExposurePayload payload = (ExposurePayload) event.payload;
        boolean exposed = payload.enabled;
        synchronized (MeasurementHolder.class) {
            MeasurementHolder holder = MeasurementHolder.instance;
            Preconditions.requireNonNull(holder);
            MeasurementDispatcher dispatcher = holder.client.dispatcher;

            dispatcher.execute(new DataCollectionRequest(dispatcher, exposed));
        }
    }
}
