/*
 * Single-method supplier of a Class object; each implementation decides which class it returns.
 */
package unnamed;

/**
 * Supplies the owner class of a property reference (PrimaryAdapter).
 */
public interface ReferenceProvider {
    Class<?> provide();
}
