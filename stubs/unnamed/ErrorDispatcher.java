package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Stands in for kotlinx.coroutines' package-private MissingMainCoroutineDispatcher: the main
 * dispatcher used when none could be loaded. Work given to it fails with an error that says why,
 * with the factory's hint and the load failure as cause.
 */
public final class ErrorDispatcher extends MainCoroutineDispatcher {
    public final String hint;
    public final Throwable cause;

    public ErrorDispatcher(String hint, Throwable cause) {
        this.hint = hint;
        this.cause = cause;
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return this;
    }

    /**
     * isDispatchNeeded keeps the inherited true here, whereas kotlinx's missing-main dispatcher
     * throws the same error from it too.
     */
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        throw missing();
    }

    private IllegalStateException missing() {
        String message = cause == null
                ? "No main dispatcher was found: no MainDispatcherFactory is on the class path"
                : "The main dispatcher could not be loaded";
        if (hint != null) {
            message += ". " + hint;
        }
        return new IllegalStateException(message, cause);
    }
}
