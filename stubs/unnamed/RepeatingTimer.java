package unnamed;

import android.os.SystemClock;

/**
 * Stands in for the measurement library's delayed job on the runtime's worker: schedule runs it
 * once after a delay (replacing a pending run), cancel drops a pending run. Job 1 records the
 * engagement time of the tracker so far, which schedules the timer again.
 */
public final class RepeatingTimer implements Runnable {
    public final ScreenEngagementTracker tracker;
    public final MeasurementRuntime runtime;
    public final int job;

    public RepeatingTimer(ScreenEngagementTracker tracker, MeasurementRuntime runtime, int job) {
        this.tracker = tracker;
        this.runtime = runtime;
        this.job = job;
    }

    public void schedule(long delayMillis) {
        cancel();
        runtime.getWorker().postDelayed(this, delayMillis);
    }

    public void cancel() {
        runtime.getWorker().removeCallbacks(this);
    }

    @Override
    public void run() {
        if (job == 1) {
            tracker.logEngagement(SystemClock.elapsedRealtime(), false, false);
        }
    }
}
