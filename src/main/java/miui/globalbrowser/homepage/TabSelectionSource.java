/*
 * Lets a listener learn the pager index, 0 to 3, that HomePageController selected.
 */
package miui.globalbrowser.homepage;

public interface TabSelectionSource {

    interface OnTabSelectedListener {
        void onTabSelected(int i);
    }
}
