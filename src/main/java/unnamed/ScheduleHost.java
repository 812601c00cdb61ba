package unnamed;

/**
 * The job service that owns the scheduled jobs (ScheduleService): each JobTask is made for it and
 * reports its end to it.
 */
public interface ScheduleHost {
}
