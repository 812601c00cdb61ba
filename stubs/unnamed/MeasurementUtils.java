package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stands in for the measurement library's utilities; here the answering of a receiver with a list
 * of bundles.
 */
public final class MeasurementUtils {
    public void sendBundleList(ResultCallback receiver, ArrayList<Bundle> list) {
        Bundle answer = new Bundle();
        answer.putParcelableArrayList(BlockingResultReceiver.RESULT_KEY, list);
        receiver.deliver(answer);
    }
}
