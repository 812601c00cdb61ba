/*
 * Generic interface with type parameter T and no declared members.
 */
package unnamed;

public interface Marker2<T> {
}
