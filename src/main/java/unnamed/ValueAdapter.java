/*
 * Holds the AdapterContext given at construction as target, for subclasses to pass results to.
 */
package unnamed;

/**
 * Base of the adapters that work something out for a value and pass it on to the context they
 * were made with (target).
 */
public abstract class ValueAdapter {
    public final AdapterContext target;

    public ValueAdapter(AdapterContext context) {
        this.target = context;
    }
}
