package unnamed;

/** Supplier-style callback whose apply may throw. */
public interface ThrowingSupplier<T1, T2, T3, T4, T5, R> {
	/**
	 * Declared to return Object; the type parameters are not used by apply.
	 */
	Object apply() throws Exception;
}
