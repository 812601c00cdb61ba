/*
 * Callback whose apply takes no arguments, returns Object and may throw any Exception.
 */
package unnamed;

public interface ThrowingSupplier2 <T1, T2, T3, T4, T5, T6, R> {
    public abstract Object apply() throws Exception;
}
