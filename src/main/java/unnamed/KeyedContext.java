/*
 * A context of elements looked up by key: it is combined with plus, searched with get, reduced
 * with fold and shrunk with minusKey. plusImpl combines two contexts by folding the added one into
 * this one with CombineAccumulator. A single Element is itself a context holding just that
 * element, and DefaultImpls supplies its get, fold and minusKey.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public interface KeyedContext {

	KeyedContext plus(KeyedContext context);
	
    <E extends Element> E get(Key<E> key);
	
    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);
	
    KeyedContext minusKey(Key<?> key);

    final class Companion {
		
        /**
         * An empty other returns context unchanged; otherwise each element of other is merged in
         * and replaces any entry with the same key.
         */
        public static KeyedContext plusImpl(KeyedContext context, KeyedContext other) {
            Intrinsics.checkNotNull(other, "context");
            KeyedContext result;
            if (other != EmptyKeyedContext.INSTANCE) {
                result = (KeyedContext) other.fold(context, CombineAccumulator.INSTANCE);
            } else {
                result = context;
            }

            return result;
        }
		
    }

    interface Element extends KeyedContext {

        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        final class DefaultImpls {

            public static <R> R fold(Element element, R initial, Function2<? super R, ? super Element, ? extends R> operation) {
                Intrinsics.checkNotNull(operation, "operation");
                // A single element folds to exactly one call of operation, with itself as the
                // element.
                return operation.invoke(initial, element);
            }

            public static <E extends Element> E get(Element element, Key<E> key) {
                Intrinsics.checkNotNull(key, "key");
                E found;
                // Keys are compared with equals, and a match returns the element itself.
                if (!Intrinsics.areEqual(element.getKey(), key)) {
                    found = null;
                } else {
                    found = (E) element;
                }

                return found;
            }

            public static KeyedContext minusKey(Element element, Key<?> key) {
                Intrinsics.checkNotNull(key, "key");
                // Removing its own key leaves the empty context; any other key leaves the element
                // as it is.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyKeyedContext.INSTANCE : element;
            }
        }
    }

    interface Key<E extends Element> {
    }
}
