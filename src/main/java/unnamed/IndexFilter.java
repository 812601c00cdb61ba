/*
 * Reports whether one integer index is accepted by this filter.
 */
package unnamed;

public interface IndexFilter {
    boolean isAccepted(int index);
}
