/*
 * Generic on-demand value source; SharedStateProvider implements it raw, returning Object.
 */
package unnamed;

public interface Supplier<T> {
    T get();
}
