/*
 * Gives access to a title as a CharSequence, allowing styled text.
 */
package unnamed;

public interface Titled {
    CharSequence getTitle();
}
