/*
 * Updates the shared session record in SessionTracker for an event at timestamp. It opens a
 * session when none exists. It ends and restarts the session when the gap since the last event
 * exceeds the app's session timeout, and otherwise counts a gap over one second as an
 * interruption. On every path it then stamps lastEventTime and saves the session.
 */
package unnamed;

import com.facebook.LoggingBehavior;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.HashSet;

public final class ThrottledTask implements Runnable {

    public final String key;

    public final long timestamp;

    @Override
    public final void run() {
        if (SessionTracker.currentSession == null) {
            SessionTracker.currentSession = new SessionInfo(this.timestamp, null);
            CommonUtils.onSessionStart(this.key, SessionTracker.sessionSource);
        } else if (SessionTracker.currentSession.lastEventTime != null) {
            long elapsed = this.timestamp - SessionTracker.currentSession.lastEventTime;
            HashSet<LoggingBehavior> behaviors = SdkConfig.behaviors;
            SdkChecks.ensureInitialized();
            FetchedAppSettings settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(SdkConfig.appId);
            // A gap longer than the session timeout (60 s by default) starts a new session.
            if (elapsed > (settings == null ? 60 : settings.getSessionTimeoutInSeconds()) * 1000) {
                // The old session is reported ended before the new one is reported started and
                // replaces it.
                CommonUtils.onSessionEnd(this.key, SessionTracker.currentSession, SessionTracker.sessionSource);
                CommonUtils.onSessionStart(this.key, SessionTracker.sessionSource);
                SessionTracker.currentSession = new SessionInfo(this.timestamp, null);
            } else if (elapsed > 1000L) {
                SessionTracker.currentSession.interruptionCount++;
            }
        }
        // Every branch leaves currentSession non-null, so stamping and saving here cannot hit a
        // null session.
        SessionTracker.currentSession.lastEventTime = Long.valueOf(this.timestamp);
        SessionTracker.currentSession.save();
    }

    public ThrottledTask(long timestamp, String key) {
        this.timestamp = timestamp;
        this.key = key;
    }
}
