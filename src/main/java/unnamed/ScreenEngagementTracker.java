package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

/**
 * Tracks time on screen between engagement events and logs it as an "_e" event carrying the
 * duration in "_et".
 */
public final class ScreenEngagementTracker {
    public final AnalyticsHost owner;
    public final RepeatingTimer timer;
    public long sessionStart;
    public long lastEventTime;

    /**
     * Both markers start from elapsedRealtime, so the times passed to logEngagement must come from
     * the same clock.
     */
    public ScreenEngagementTracker(AnalyticsHost host) {
        this.owner = host;
        this.timer = new RepeatingTimer(this, (AnalyticsService) host.service, 1);
        this.sessionStart = SystemClock.elapsedRealtime();
        this.lastEventTime = this.sessionStart;
    }

    /**
     * Logs engagement unless it is under 1000 ms since sessionStart and not a first event.
     * Example: sessionStart 10000, lastEventTime 12000, time 15000. With updatePrefs, 5000 ms is
     * reported. Without it, 3000 ms is reported and lastEventTime becomes 15000.
     */
    public final boolean logEngagement(long time, boolean isFirstEvent, boolean updatePrefs) {
        this.owner.verifyThread();
        this.owner.verifyState();
        PlatformContext.instance.flags.get().read();
        // With this flag on, the wall-clock timestamp is stored only once the service is
        // initialized.
        if (((AnalyticsService) this.owner.service).config.isEnabled((String) null, FeatureFlags.checkInitializedBeforeTimestamp)) {
            if (((AnalyticsService) this.owner.service).isInitialized()) {
                ((AnalyticsService) this.owner.service).getPreferences().lastEngagementTime.setValue(System.currentTimeMillis());
            }
        } else {
            ((AnalyticsService) this.owner.service).getPreferences().lastEngagementTime.setValue(System.currentTimeMillis());
        }
        long engagementTimeMs = time - this.sessionStart;
        if (isFirstEvent || engagementTimeMs >= 1000) {
            if (!updatePrefs) {
                engagementTimeMs = time - this.lastEventTime;
                this.lastEventTime = time;
            }
            ((AnalyticsService) this.owner.service).getLogger().verbose.log(engagementTimeMs, "Recording user engagement, ms");
            Bundle b = new Bundle();
            b.putLong("_et", engagementTimeMs);
            BundleUtils.putScreenInfo(((AnalyticsService) this.owner.service).getScreenTracker().getCurrentScreen(!((AnalyticsService) this.owner.service).config.isScreenTrackingEnabled()), b, true);
            // "_fr" is set only when updatePrefs is true and the skip flag is off. With the flag
            // on, such calls log no event but still reset the session.
            if (!((AnalyticsService) this.owner.service).config.isEnabled((String) null, FeatureFlags.skipFirstEngagement) && updatePrefs) {
                b.putLong("_fr", 1);
            }
            if (!((AnalyticsService) this.owner.service).config.isEnabled((String) null, FeatureFlags.skipFirstEngagement) || !updatePrefs) {
                ((AnalyticsService) this.owner.service).getEventLogger().logEvent("auto", "_e", b);
            }
            // Every accepted engagement restarts the session and the one-hour timer (3600000 ms).
            this.sessionStart = time;
            this.timer.cancel();
            this.timer.schedule(3600000L);
            return true;
        }
        ((AnalyticsService) this.owner.service).getLogger().verbose.log(engagementTimeMs, "Screen exposed for less than 1000 ms. Event not sent. time");
        return false;
    }
}
