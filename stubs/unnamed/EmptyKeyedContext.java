package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Stands in for Kotlin's EmptyCoroutineContext in the app's own copy of CoroutineContext
 * (KeyedContext), which the served class does not implement: the context with no elements.
 */
public final class EmptyKeyedContext implements KeyedContext {
    public static final EmptyKeyedContext INSTANCE = new EmptyKeyedContext();

    private EmptyKeyedContext() {
    }

    @Override
    public KeyedContext plus(KeyedContext context) {
        return context;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return null;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public KeyedContext minusKey(Key<?> key) {
        return this;
    }
}
