/*
 * Defines a deprecated one-method contract for objects that report a name.
 */
package unnamed;

@Deprecated
public interface Named {
    String getName();
}
