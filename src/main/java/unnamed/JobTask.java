/*
 * start is final and only forwards to onStartJob, so each subclass supplies the work. It reaches
 * the shared service through this base's reference.
 */
package unnamed;

import android.app.job.JobParameters;

/**
 * One scheduled job of ScheduleService, kept per job id: start runs its work (onStartJob), which
 * ends with the service's jobFinished.
 */
public abstract class JobTask {
    public final ScheduleHost service;

    public JobTask(ScheduleHost service) {
        this.service = service;
    }

    public final void start(JobParameters params) {
        onStartJob(params);
    }

    public abstract void onStartJob(JobParameters params);
}
