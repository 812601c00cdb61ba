/*
 * Gives an item's size as an int length.
 */
package unnamed;

public interface SizedItem {

    int getLength();
}
