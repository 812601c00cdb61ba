package unnamed;

import android.os.Bundle;

/**
 * Stands in for the measurement library's bundle receiver, the callback a measurement service
 * answers a query through. A null bundle means there is no answer.
 */
public interface ResultCallback {
    void deliver(Bundle result);
}
