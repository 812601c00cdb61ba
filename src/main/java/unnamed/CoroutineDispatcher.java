package unnamed;

public abstract class CoroutineDispatcher extends AbstractContextElement implements Interceptor {
  public CoroutineDispatcher() {
    super(Interceptor.InterceptorKey.INSTANCE);
  }

  /**
   * Defaults to always dispatching; subclasses may run work inline instead.
   */
  public boolean isDispatchNeeded(ExecutionContext context) {
    return true;
  }

  public abstract void dispatch(ExecutionContext context, Runnable block);

  @Override
  public final <E extends ExecutionContext.Element> E get(ExecutionContext.Key<E> key) {
    CoroutineDispatcher element = null;
    // Adapter keys are compared to this element's own key; the match throws.
    if (key instanceof SuggestionAdapter) {
      SuggestionAdapter adapterKey = (SuggestionAdapter) key;
      ExecutionContext.Key ownKey = getKey();
      if (ownKey == adapterKey) {
        throw null;
      }
    } else if (Interceptor.InterceptorKey.INSTANCE == key) {
      element = this;
    }
    return (E) element;
  }

  @Override
  public final ExecutionContext minusKey(ExecutionContext.Key<?> key) {
    if (key instanceof SuggestionAdapter) {
      SuggestionAdapter adapterKey = (SuggestionAdapter) key;
      ExecutionContext.Key ownKey = getKey();
      if (ownKey == adapterKey) {
        throw null;
      }
    } else if (Interceptor.InterceptorKey.INSTANCE == key) {
      // Removing the interceptor key leaves an empty context, since this is a single element.
      return EmptyContext.INSTANCE;
    }
    return this;
  }

  @Override
  public final DispatchedResumable interceptContinuation(ResumableCallback callback) {
    return new DispatchedResumable<>(this, callback);
  }

  @Override
  public final void releaseInterceptedContinuation(Resumable<?> continuation) {
    // Expects a DispatchedResumable, as made by interceptContinuation; any other type fails the
    // cast.
    PendingOperation pending = ((DispatchedResumable) continuation).pendingOperation();
    if (pending != null)
      pending.release();
  }

  @Override
  public String toString() {
    return CommonHelper.getClassSimpleName(this) + '@' + CommonHelper.hexIdentityAddress(this);
  }
}
