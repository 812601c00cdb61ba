package unnamed;

/**
 * Stands in for Firebase's analytics connector (firebase-analytics is not on the class path): its
 * one instance, set by whoever makes it and read under the class lock, and the measurement client
 * whose dispatcher takes the data-collection switch.
 */
public final class MeasurementHolder {
    public static MeasurementHolder instance;

    public final Client client;

    public MeasurementHolder(MeasurementDispatcher dispatcher) {
        this.client = new Client(dispatcher);
    }

    /** The measurement client: the dispatcher its calls go through. */
    public static final class Client {
        public final MeasurementDispatcher dispatcher;

        public Client(MeasurementDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }
}
