/*
 * Calls BackgroundTasks.start() each time it is run.
 */
package unnamed;

public final class StartupRunnable implements Runnable {
    @Override
    public final void run() {
        BackgroundTasks.start();
    }
}
