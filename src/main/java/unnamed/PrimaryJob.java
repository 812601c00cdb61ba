/*
 * A JobTask that does no work of its own: when started, it tells the ScheduleService at once that
 * the job finished, passing the params and false.
 */
package unnamed;

import android.app.job.JobParameters;

import miui.globalbrowser.common_business.job.ScheduleService;

/**
 * Job 1000 of ScheduleService. The code keeps no trace of the work it did: it reports itself
 * finished at once, without asking to be run again.
 */
public final class PrimaryJob extends JobTask {
    public PrimaryJob(ScheduleService service, int id) {
        super(service);
    }

    @Override
    public void onStartJob(JobParameters params) {
        // A null params has no job to report, so nothing is called.
        if (params != null) {
            ((ScheduleService) service).jobFinished(params, false);
        }
    }
}
