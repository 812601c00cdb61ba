package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Stands in for kotlinx.coroutines' internal DispatchedContinuation (as DispatchingContinuation
 * does for the type check): a continuation whose resumption goes through its dispatcher.
 */
public final class DispatchedResumable<T> implements Continuation<T>, DispatchingContinuation {
    public final CoroutineDispatcher dispatcher;
    public final Continuation<T> continuation;
    /** The cancellable operation that has claimed this continuation, if any. */
    public PendingOperation pending;

    public DispatchedResumable(CoroutineDispatcher dispatcher, Continuation<T> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    public PendingOperation pendingOperation() {
        return pending;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = continuation.getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, () -> continuation.resumeWith(result));
        } else {
            // Resumes right here on the caller's stack, whereas kotlinx's version goes through the
            // thread's unconfined event loop, which may queue it instead.
            continuation.resumeWith(result);
        }
    }
}
