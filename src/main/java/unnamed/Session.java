/*
 * One process-wide Session lives in Holder.INSTANCE and is created when Holder is first used;
 * skipGuide starts as false.
 */
package unnamed;

/**
 * State of the current app session (this process). skipGuide set means the first-run guide goes
 * straight to the browser, without the user-experience screen.
 */
public final class Session {
    public boolean skipGuide;

    public static final class Holder {
        public static final Session INSTANCE = new Session();
    }
}
