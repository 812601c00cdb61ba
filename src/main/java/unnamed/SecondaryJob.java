package unnamed;

import android.app.job.JobParameters;

import miui.globalbrowser.common_business.job.ScheduleService;

/**
 * Runs once per scheduled job; any non-null parameters start the app's keep-alive service (through
 * its AppConfig, if one is registered), and then the job is always reported finished.
 */
public final class SecondaryJob extends JobTask {
    @Override
    public final void onStartJob(final JobParameters jobParameters) {
        if (jobParameters != null) {
            final AppConfig config = ListenerRegistry.get(AppConfig.class);
            if (config != null) {
                config.startCoreService();
            }
        }
        final ScheduleService scheduleService = (ScheduleService) this.service;
        if (jobParameters != null) {
            jobParameters.toString();
            final String tag = LogTag.TAG;
            // Passing false tells the scheduler not to reschedule; the job is finished here on the
            // calling thread.
            scheduleService.jobFinished(jobParameters, false);
        }
    }

    /**
     * The id argument is accepted but not stored.
     */
    public SecondaryJob(final ScheduleHost owner, final int id) {
        super(owner);
    }
}
