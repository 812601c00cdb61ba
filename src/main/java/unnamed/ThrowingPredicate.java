/*
 * A no-argument boolean test that may throw a checked exception.
 */
package unnamed;

public interface ThrowingPredicate {
    boolean test() throws Exception;
}
