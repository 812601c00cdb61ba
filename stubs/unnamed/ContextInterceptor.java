package unnamed;

/**
 * Stands in for Kotlin's ContinuationInterceptor in the app's own copy of CoroutineContext
 * (KeyedContext): the element that intercepts continuations, found by its Key.
 */
public interface ContextInterceptor extends KeyedContext.Element {
    /** Carries no value; callers only read it. */
    int marker = 0;

    final class Key implements KeyedContext.Key<ContextInterceptor> {
        public static final Key INSTANCE = new Key();

        private Key() {
        }
    }
}
