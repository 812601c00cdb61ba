package unnamed;

import io.reactivex.functions.Action;

/**
 * Immutable wrapper holding one Action.
 */
public final class ActionHolder {
    public final Action action;

    public ActionHolder(Action action) {
        this.action = action;
    }
}
