/*
 * Retry state plus a script text, which is null until assigned.
 */
package unnamed;

/**
 * The script that reads the related videos of a watch page ("video" plan of the instructions).
 */
public class VideoPlan extends RetryState {
    public String script;
}
