/*
 * Runs two periodic background jobs, ids 1000 and 1001, through the platform JobScheduler.
 * scheduleJobs registers each id with a 15-minute period unless the scheduler already holds it as
 * pending. When a job comes due, the system starts this service and calls onStartJob, which maps
 * the id to a PrimaryJob or SecondaryJob, caches that task in jobs and hands it the JobParameters.
 * The jobs map exists only from onCreate to onDestroy, and start requests outside that window or
 * for any other id are declined.
 */
package miui.globalbrowser.common_business.job;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.JobTask;
import unnamed.LogTag;
import unnamed.PrimaryJob;
import unnamed.ScheduleHost;
import unnamed.SecondaryJob;

@TargetApi(21)
public class ScheduleService extends android.app.job.JobService implements ScheduleHost {
  /**
   * Task per job id, keyed by the boxed int id so that get and put match; created in onCreate with
   * capacity 3 and set to null in onDestroy.
   */
  public HashMap jobs;

  /**
   * Schedules jobs 1000 and 1001 as periodic jobs, each run ending with jobFinished(params, false);
   * a job that is already pending keeps its schedule. The application calls this when it starts.
   */
  public static void scheduleJobs(Context context) {
    JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    ComponentName service = new ComponentName(context, ScheduleService.class);
    // Covers exactly the two ids that onStartJob knows how to build; a new id needs a case there
    // as well.
    for (int jobId = 1000; jobId <= 1001; jobId++) {
      boolean pending = false;
      // Scans every pending job, so pending ends true if any of them carries this id.
      for (JobInfo job : scheduler.getAllPendingJobs()) {
        pending |= job.getId() == jobId;
      }
      if (!pending) {
        // 15 minutes, the shortest period the scheduler allows.
        scheduler.schedule(new JobInfo.Builder(jobId, service).setPeriodic(TimeUnit.MINUTES.toMillis(15)).build());
      }
    }
  }

  public final void onCreate() {
    String tag = LogTag.TAG;
    super.onCreate();
    if (this.jobs == null) {
      this.jobs = new HashMap(3);
    }
  }

  public final void onDestroy() {
    if (this.jobs != null) {
      this.jobs.clear();
      this.jobs = null;
    }
    super.onDestroy();
    String tag = LogTag.TAG;
  }

  public final int onStartCommand(Intent intent, int flags, int startId) {
    String tag = LogTag.TAG;
    return super.onStartCommand(intent, flags, startId);
  }

  @SuppressWarnings("unchecked")
  public final boolean onStartJob(JobParameters params) {
    // Returning false tells the scheduler that no work is running for these params, so nothing
    // waits for jobFinished.
    if (this.jobs != null && params != null) {
      int jobId = params.getJobId();
      JobTask job = (JobTask) this.jobs.get(jobId);
      // On the first run of an id the task is built here; later runs reuse the cached one.
      if (job == null) {
        Thread.currentThread().getName();
        String tag = LogTag.TAG;
        switch (jobId) {
          case 1000:
            job = new PrimaryJob(this, jobId);
            break;
          case 1001:
            job = new SecondaryJob(this, jobId);
            break;
          default:
            job = null;
        }
      }

      if (job == null) {
        Thread.currentThread().getName();
        String tag = LogTag.TAG;
        return false;
      } else {
        this.jobs.put(jobId, job);
        Thread.currentThread().getName();
        String tag = LogTag.TAG;
        params.getJobId();
        Objects.toString(params.getExtras());
        Thread.currentThread().getName();
        job.start(params);
        // True tells the scheduler that the job keeps running after this returns, until
        // jobFinished is called for these params or the job is stopped.
        return true;
      }
    } else {
      Thread.currentThread().getName();
      String tag = LogTag.TAG;
      return false;
    }
  }

  public final boolean onStopJob(JobParameters params) {
    if (this.jobs != null && params != null) {
      int jobId = params.getJobId();
      JobTask job = (JobTask) this.jobs.get(jobId);
      if (job == null) {
        Thread.currentThread().getName();
        String tag = LogTag.TAG;
        return false;
      } else {
        Thread.currentThread().getName();
        String tag = LogTag.TAG;
        params.getJobId();
        Objects.toString(params.getExtras());
        Thread.currentThread().getName();
        // False asks for no early retry; a periodic job still runs again at its next period.
        return false;
      }
    } else {
      Thread.currentThread().getName();
      String tag = LogTag.TAG;
      // Here the answer is true, which asks the scheduler to reschedule the job under its back-off
      // policy.
      return true;
    }
  }
}
