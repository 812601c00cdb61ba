/*
 * An abstract edit mode whose callback follows its whole life: it is created and prepared with the
 * mode's menu, told of each item or bar button clicked, and told when the mode ends through
 * finish.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Edit (multi-select) mode of an action bar, started by BaseActivity3.startEditActionMode. The
 * callback fills the mode's menu and handles its actions: the two bar buttons come as items with
 * ids android.R.id.button1 and android.R.id.button2.
 */
public abstract class EditActionMode {
    public interface Callback {
        boolean onCreateActionMode(EditActionMode mode, MenuBuilder menu);

        boolean onPrepareActionMode(EditActionMode mode, MenuBuilder menu);

        boolean onActionItemClicked(EditActionMode mode, MenuItem item);

        void onDestroyActionMode(EditActionMode mode);
    }

    /** Ends the mode; the callback's onDestroyActionMode runs once. */
    public abstract void finish();
}
