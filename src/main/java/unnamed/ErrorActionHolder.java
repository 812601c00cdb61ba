/*
 * Holds one Action to run on error; the error itself is never looked at.
 */
package unnamed;

import io.reactivex.functions.Action;

/**
 * An error handler that only runs an action, whatever the error.
 */
public final class ErrorActionHolder {
    public final Action errorAction;

    public ErrorActionHolder(Action errorAction) {
        this.errorAction = errorAction;
    }
}
