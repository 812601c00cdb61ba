/*
 * Coroutine context element keyed by the shared static Creator, so a context lookup with
 * PoolFactory.factory finds this element.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class PoolFactory extends AbstractCoroutineContextElement {
    public static final Creator factory = new Creator();

	public PoolFactory() {
        super(factory);
    }

    public static final class Creator implements CoroutineContext.Key<PoolFactory> {
    }
}
