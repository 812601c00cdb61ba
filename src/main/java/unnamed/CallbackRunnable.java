/*
 * Runnable adapter that calls perform on its PendingAction each time it runs.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final PendingAction target;

    public CallbackRunnable(PendingAction action) {
        this.target = action;
    }

    @Override
    public final void run() {
        this.target.perform();
    }
}
