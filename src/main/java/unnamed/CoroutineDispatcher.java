/*
 * Base for coroutine dispatchers. It registers itself in a coroutine context under the
 * continuation-interceptor key and wraps each intercepted continuation in a DispatchedResumable
 * tied to this dispatcher. Subclasses decide how a block runs by implementing dispatch. Context
 * lookups and removals answer only for the interceptor key.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.AbstractCoroutineContextKey;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
  public CoroutineDispatcher() {
    super(ContinuationInterceptor.Key);
  }

  /**
   * The default answers true for every context, and subclasses may narrow it.
   */
  public boolean isDispatchNeeded(CoroutineContext context) {
    return true;
  }

  public abstract void dispatch(CoroutineContext context, Runnable block);

  @Override
  public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
    // Plain keys other than the interceptor key, and adapter keys that do not match this element's
    // key, both fall through to null.
    CoroutineDispatcher element = null;
    if (key instanceof AbstractCoroutineContextKey) {
      AbstractCoroutineContextKey adapterKey = (AbstractCoroutineContextKey) key;
      CoroutineContext.Key ownKey = getKey();
      if (ownKey == adapterKey) {
        throw null;
      }
    } else if (ContinuationInterceptor.Key == key) {
      element = this;
    }
    return (E) element;
  }

  @Override
  public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
    if (key instanceof AbstractCoroutineContextKey) {
      AbstractCoroutineContextKey adapterKey = (AbstractCoroutineContextKey) key;
      CoroutineContext.Key ownKey = getKey();
      if (ownKey == adapterKey) {
        throw null;
      }
    } else if (ContinuationInterceptor.Key == key) {
      // This element is the context's only entry, so removing the interceptor key leaves an empty
      // context; any other key leaves the dispatcher in place.
      return EmptyCoroutineContext.INSTANCE;
    }
    return this;
  }

  @Override
  public final DispatchedResumable interceptContinuation(Continuation callback) {
    return new DispatchedResumable<>(this, callback);
  }

  @Override
  public final void releaseInterceptedContinuation(Continuation<?> continuation) {
    // The cast requires a continuation created by interceptContinuation, and any other type fails
    // with ClassCastException; a null pending operation means there is nothing to release.
    PendingOperation pending = ((DispatchedResumable) continuation).pendingOperation();
    if (pending != null)
      pending.release();
  }

  @Override
  public String toString() {
    return CommonHelper.getClassSimpleName(this) + '@' + CommonHelper.hexIdentityAddress(this);
  }
}
