/*
 * Creates and owns a Presenter for the given repository and dispatcher, stamps its start time in
 * markStart and detaches it in onDetach.
 */
package unnamed;

public final class PresenterHolder extends BaseComponent {
    public final Presenter presenter;

    public PresenterHolder(Repository repository, Dispatcher dispatcher) {
        super(repository);
        this.presenter = new Presenter(repository, dispatcher);
    }

    public final void markStart() {
        ThreadGuard.check();
        Presenter presenter = this.presenter;
        // Acts as a null check, because getClass throws NullPointerException if presenter is null,
        // before any time is written.
        presenter.getClass();
        ThreadGuard.check();
        ((CommonHelper) presenter.getHelper()).getClass();
        presenter.startTime = System.currentTimeMillis();
    }

    @Override
    public final void onDetach() {
        this.presenter.detach();
    }
}
