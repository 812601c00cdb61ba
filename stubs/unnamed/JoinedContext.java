package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Stands in for Kotlin's internal CombinedContext in the app's own copy of CoroutineContext
 * (KeyedContext): one element on top of the rest of a context. The element is the outermost one,
 * so fold visits it last.
 */
public final class JoinedContext implements KeyedContext {
    public final Element element;
    public final KeyedContext rest;

    public JoinedContext(Element element, KeyedContext rest) {
        this.element = element;
        this.rest = rest;
    }

    @Override
    public KeyedContext plus(KeyedContext context) {
        return KeyedContext.Companion.plusImpl(this, context);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        E found = element.get(key);
        return found != null ? found : rest.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return operation.invoke(rest.fold(initial, operation), element);
    }

    @Override
    public KeyedContext minusKey(Key<?> key) {
        if (element.get(key) != null) {
            return rest;
        }
        KeyedContext newRest = rest.minusKey(key);
        if (newRest == rest) {
            return this;
        }
        // With the rest emptied, the element stands alone.
        return newRest == EmptyKeyedContext.INSTANCE ? element : new JoinedContext(element, newRest);
    }
}
