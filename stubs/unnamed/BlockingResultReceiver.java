package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the measurement library's blocking bundle receiver: a caller hands it to a
 * service query, then waits for the one answer. The answer's value sits under RESULT_KEY.
 */
public final class BlockingResultReceiver implements ResultCallback {
    /** Key of the value in an answer bundle. */
    public static final String RESULT_KEY = "r";

    private final CountDownLatch answered = new CountDownLatch(1);
    private Bundle result;

    @Override
    public void deliver(Bundle result) {
        synchronized (this) {
            this.result = result;
        }
        answered.countDown();
    }

    /** The answer, or null if none came within the given milliseconds. */
    public Bundle awaitBundle(long timeoutMillis) {
        try {
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        synchronized (this) {
            return result;
        }
    }

    /** The answer's value if it is of the given type, else null. */
    public static <T> T extract(Bundle bundle, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get(RESULT_KEY);
        if (value == null) {
            return null;
        }
        if (!type.isInstance(value)) {
            Log.w("FA", "Result is a " + value.getClass().getName() + ", not a " + type.getName());
            return null;
        }
        return type.cast(value);
    }
}
