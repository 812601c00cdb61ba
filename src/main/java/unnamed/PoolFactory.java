package unnamed;

/**
 * Keyed by the shared static factory, so every instance uses the same key.
 */
public final class PoolFactory extends KeyedElement {
    public static final Creator factory = new Creator();

	public PoolFactory() {
        super(factory);
    }

    public static final class Creator implements ElementContext.Key<PoolFactory> {
    }
}
