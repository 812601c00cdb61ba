package unnamed;

/**
 * The host that a TransformState reports to while it shows and hides.
 */
public interface Transformable {
    /** The shown state finished hiding; the next state is shown. */
    void onResume();

    /**
     * The shown state started hiding; force asks that the page state listeners hear of it (index
     * names the tab about to be selected, -1 for none).
     */
    void onStateChanged(int index, boolean force);

    /** The shown state finished showing. */
    void notifyIdle();
}
