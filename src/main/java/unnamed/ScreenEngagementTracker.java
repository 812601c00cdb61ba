/*
 * Measures how long the current screen has been engaged and logs that time as an "_e" event,
 * carrying "_et" milliseconds and the current screen details. The constructor starts both clocks
 * at elapsedRealtime. logEngagement checks the owner's thread and state first, and after each
 * recorded event it resets the session start and restarts the timer for one hour.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

public final class ScreenEngagementTracker {
    public final BaseHelper owner;
    public final RepeatingTimer timer;
    public long sessionStart;
    public long lastEventTime;

    public ScreenEngagementTracker(BaseHelper host) {
        this.owner = host;
        this.timer = new RepeatingTimer(this, (MeasurementRuntime) host.runtime, 1);
        this.sessionStart = SystemClock.elapsedRealtime();
        this.lastEventTime = this.sessionStart;
    }

    /**
     * Also saves the wall-clock time of the last engagement in preferences; when the
     * checkInitializedBeforeTimestamp flag is on, this happens only after initialization. It
     * returns false without logging when isFirstEvent is false and less than 1000 ms has passed
     * since the session start.
     */
    public final boolean logEngagement(long time, boolean isFirstEvent, boolean updatePrefs) {
        this.owner.verifyThread();
        this.owner.verifyState();
        RemoteFlags.current.flags().platformFlag();
        if (((MeasurementRuntime) this.owner.runtime).config.isEnabled((String) null, FlagRegistry.checkInitializedBeforeTimestamp)) {
            if (((MeasurementRuntime) this.owner.runtime).isInitialized()) {
                ((MeasurementRuntime) this.owner.runtime).getPreferences().lastEngagementTime.setValue(System.currentTimeMillis());
            }
        } else {
            ((MeasurementRuntime) this.owner.runtime).getPreferences().lastEngagementTime.setValue(System.currentTimeMillis());
        }
        long engagementTimeMs = time - this.sessionStart;
        if (isFirstEvent || engagementTimeMs >= 1000) {
            // When updatePrefs is false, the reported time runs from the previous event instead;
            // for example, sessionStart 0, lastEventTime 4000 and time 6000 give 2000, not 6000.
            if (!updatePrefs) {
                engagementTimeMs = time - this.lastEventTime;
                this.lastEventTime = time;
            }
            ((MeasurementRuntime) this.owner.runtime).getLogger().verbose.log(engagementTimeMs, "Recording user engagement, ms");
            Bundle b = new Bundle();
            b.putLong("_et", engagementTimeMs);
            BundleUtils.putScreenInfo(((MeasurementRuntime) this.owner.runtime).getScreenTracker().getCurrentScreen(!((MeasurementRuntime) this.owner.runtime).config.isScreenTrackingEnabled()), b, true);
            // With skipFirstEngagement off, an updatePrefs call adds "_fr" 1. With it on, an
            // updatePrefs call sends no event but still resets the session and timer.
            if (!((MeasurementRuntime) this.owner.runtime).config.isEnabled((String) null, FlagRegistry.skipFirstEngagement) && updatePrefs) {
                b.putLong("_fr", 1);
            }
            if (!((MeasurementRuntime) this.owner.runtime).config.isEnabled((String) null, FlagRegistry.skipFirstEngagement) || !updatePrefs) {
                ((MeasurementRuntime) this.owner.runtime).getEventLogger().logEvent("auto", "_e", b);
            }
            this.sessionStart = time;
            this.timer.cancel();
            this.timer.schedule(3600000L);
            return true;
        }
        ((MeasurementRuntime) this.owner.runtime).getLogger().verbose.log(engagementTimeMs, "Screen exposed for less than 1000 ms. Event not sent. time");
        return false;
    }
}
