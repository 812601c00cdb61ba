/*
 * Keeps the edit-mode selection beside the cursor-bound rows. A tap on a row or on its checkbox
 * goes through toggleCheckBox or onCheckBoxClick. These read the position stored in the checkbox's
 * tag, add it to or remove it from selectedPositions, and then hand the whole map to the selection
 * listener. deselectAll unticks every checkbox kept in checkBoxes and empties the map.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.app.Activity;
import android.database.Cursor;
import android.widget.CheckBox;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.bookmark.view.SortableListView;

import java.util.HashMap;

import unnamed.BookmarkCursorAdapter;

/**
 * The bookmark list's adapter (rows bound by BookmarkCursorAdapter) with the edit-mode selection:
 * selectedPositions holds the cursor positions ticked, checkBoxes the checkbox bound to each
 * position, and the selection listener hears every change.
 */
public class BookmarkAdapter extends BookmarkCursorAdapter {
    /** Told the selected positions whenever the selection changes. */
    public interface SelectionListener {
        void updateSelectionTitle(HashMap<Integer, Object> selectedPositions);
    }

    public SortableListView listView;
    public boolean editMode;
    public boolean allSelected;
    /**
     * Used as a set: the keys are cursor positions and the values are always null.
     */
    public HashMap<Integer, Object> selectedPositions = new HashMap<>();
    /**
     * deselectAll casts each value to CheckBox, so only checkboxes may be stored here.
     */
    public HashMap<Integer, Object> checkBoxes = new HashMap<>();
    public SelectionListener selectionListener;

    public BookmarkAdapter(Activity activity) {
        super(activity);
    }

    /** Rows that come from the bookmark service (partner bookmarks) rather than the provider. */
    public static boolean isServiceItem(Cursor cursor) {
        int column = cursor.getColumnIndex("partner");
        // A cursor without a partner column counts as not a service item rather than failing.
        return column != -1 && cursor.getInt(column) == 1;
    }

    /** A tap on the row: flips its checkbox, then records it like a tap on the checkbox. */
    public void toggleCheckBox(CheckBox checkBox) {
        // The box is flipped first so that onCheckBoxClick records the new state.
        checkBox.setChecked(!checkBox.isChecked());
        onCheckBoxClick(checkBox);
    }

    /** Records the checkbox's state under the position it is bound to. */
    public void onCheckBoxClick(CheckBox checkBox) {
        Object position = checkBox.getTag(R.id.checkbox_tag_position);
        // A checkbox with no Integer position tag is ignored, and the listener is not told.
        if (!(position instanceof Integer)) {
            return;
        }
        if (checkBox.isChecked()) {
            selectedPositions.put((Integer) position, null);
        } else {
            selectedPositions.remove(position);
            // Unticking any item clears allSelected, but ticking never sets it, even when every
            // row ends up ticked.
            allSelected = false;
        }
        notifySelection();
    }

    public void deselectAll() {
        allSelected = false;
        for (Object checkBox : checkBoxes.values()) {
            ((CheckBox) checkBox).setChecked(false);
        }
        selectedPositions.clear();
        // The listener hears an empty map.
        notifySelection();
    }

    private void notifySelection() {
        if (selectionListener != null) {
            selectionListener.updateSelectionTitle(selectedPositions);
        }
    }
}
