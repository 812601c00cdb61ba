/*
 * Callbacks for selecting a list entry and for changing its boolean state.
 */
package unnamed;

public interface ItemActionListener {
    void onItemSelected(ListEntry entry, int position);

    void onItemStateChanged(ListEntry entry, int position, boolean state);
}
