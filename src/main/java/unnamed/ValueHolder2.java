/*
 * Serializable base for a typed value whose subclasses define emptiness.
 */
package unnamed;

import java.io.Serializable;

public abstract class ValueHolder2<T> implements Serializable {
    public abstract boolean isEmpty();
    public abstract T getValue();
}
