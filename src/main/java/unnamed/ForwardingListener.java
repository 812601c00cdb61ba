/*
 * Forwards status listener calls to a StatusHandler; the failure code is not passed on.
 */
package unnamed;

public final class ForwardingListener implements StatusReporter.Listener {

    public final StatusHandler target;

    public ForwardingListener(StatusHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onFailure(int code) {
        this.target.handleFailure();
    }

    @Override
    public final void onSuccess() {
        this.target.handleSuccess();
    }
}
