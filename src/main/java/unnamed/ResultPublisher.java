/*
 * Passes a request's data straight to a callback.
 */
package unnamed;

/**
 * Hands the data of a request to a callback (DispatchRunnable type 0 does this on the thread it
 * runs on).
 */
public class ResultPublisher {
    /** The data to hand on. */
    public static final class Request {
        public final Object data;

        public Request(Object data) {
            this.data = data;
        }
    }

    public void publish(Object data, Publisher.Callback callback) {
        // Called synchronously, so the callback runs on the caller's thread.
        callback.onResult(data);
    }
}
