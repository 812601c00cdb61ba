/*
 * Merges one element into an accumulated keyed context and serves as the fold step when two
 * contexts are added. The element replaces any entry with the same key, and an entry found under
 * ContextInterceptor.Key is placed as the first part of the resulting join.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CombineAccumulator extends Lambda implements Function2 {
    public static final CombineAccumulator INSTANCE = new CombineAccumulator();

    public CombineAccumulator() {
        super(2);
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        KeyedContext accContext = (KeyedContext) acc;
        KeyedContext.Element item = (KeyedContext.Element) element;
        KeyedContext itemContext = item;
        Intrinsics.checkNotNull(accContext, "acc");
        Intrinsics.checkNotNull(itemContext, "element");
        // Drops any existing entry with the element's key; if that leaves the empty context, the
        // element alone is the result.
        KeyedContext removed = accContext.minusKey(item.getKey());
        if (removed == EmptyKeyedContext.INSTANCE) {
            return itemContext;
        } else {
            // read so that ContextInterceptor is initialized
            int marker = ContextInterceptor.marker;
            ContextInterceptor.Key key = ContextInterceptor.Key.INSTANCE;
            ContextInterceptor interceptor = removed.get(key);
            // the interceptor is kept as the outermost element
            if (interceptor == null)
                return new JoinedContext(item, removed);
			
            // Example: acc holds A and an interceptor I, and element B has a new key; rest is A,
            // so the result is Joined(I, Joined(B, A)).
            KeyedContext rest = removed.minusKey(key);
            if (rest == EmptyKeyedContext.INSTANCE)
                return new JoinedContext(interceptor, itemContext);
				
            return new JoinedContext(interceptor, new JoinedContext(item, rest));
        }
    }
}
