package unnamed;

import android.os.Bundle;

/**
 * Stands in for the crash-reporting library's analytics event logger.
 */
public interface EventLogSink {
    void logAnalyticsSkipped(Bundle params);
}
