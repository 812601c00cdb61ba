/*
 * Runnable that shuts down the controller of the owner's service, reading both references only
 * when it runs.
 */
package unnamed;

public final class ServiceShutdownTask implements Runnable {

    public final ServiceOwner owner;

    public ServiceShutdownTask(ServiceOwner serviceOwner) {
        this.owner = serviceOwner;
    }

    @Override
    public final void run() {
        this.owner.service.controller.shutdown();
    }
}
