/*
 * The strip asks for each tab's title by index, one call per position.
 */
package unnamed;

/**
 * Gives the titles of a tab strip's tabs.
 */
public interface TabDataSource {
    CharSequence getPageTitle(int position);
}
