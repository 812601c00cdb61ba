package unnamed;

/**
 * Immutable wrapper holding one ActionDispatcher.Action.
 */
public final class ActionHolder {
    public final ActionDispatcher.Action action;

    public ActionHolder(ActionDispatcher.Action action) {
        this.action = action;
    }
}
