/*
 * Index of the feed loader's current script and how many the plan has.
 */
package unnamed;

/**
 * Which of a plan's alternative scripts a feed loader uses: attempts is the index of the current
 * one, maxAttempts how many the plan has; after a parse error the loader moves to the next.
 */
public class RetryState {
    public int attempts;
    public int maxAttempts;
}
