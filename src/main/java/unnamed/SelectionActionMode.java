/*
 * Wraps an AppCompat action mode so that selection code works with its own Callback type. start
 * gives the activity an adapter callback that records the framework mode and menu on creation. It
 * then forwards every event with this object in place of the framework mode. setTitle, invalidate
 * and finish do nothing before the mode starts or after it ends, while getMenuInflater and
 * setButton need a started mode.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

/**
 * The action mode of a list in selection mode, shown in the activity's action bar: a title (the
 * selection count), the callback's menu and the text buttons of ButtonActionMode.
 */
public class SelectionActionMode implements ButtonActionMode {
    /** Same contract as ActionMode.Callback, with this mode in place of the framework's. */
    public interface Callback {
        boolean onCreateActionMode(SelectionActionMode mode, Menu menu);

        boolean onPrepareActionMode(SelectionActionMode mode, Menu menu);

        boolean onActionItemClicked(SelectionActionMode mode, MenuItem item);

        void onDestroyActionMode(SelectionActionMode mode);
    }

    public final Callback callback;
    /**
     * Non-null only between the mode's creation and its destruction.
     */
    public ActionMode actionMode;
    /**
     * Set on each creation and left in place after the mode ends.
     */
    public Menu menu;

    public SelectionActionMode(Callback callback) {
        this.callback = callback;
    }

    /** Starts the mode in the activity's action bar. */
    public void start(AppCompatActivity activity) {
        activity.startSupportActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Both are stored before the callback runs, so the callback can already call
                // setTitle or setButton from onCreateActionMode.
                actionMode = mode;
                SelectionActionMode.this.menu = menu;
                return callback.onCreateActionMode(SelectionActionMode.this, menu);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return callback.onPrepareActionMode(SelectionActionMode.this, menu);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(SelectionActionMode.this, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Cleared first, so a finish() from the callback does not end the mode twice.
                actionMode = null;
                callback.onDestroyActionMode(SelectionActionMode.this);
            }
        });
    }

    public void setTitle(CharSequence title) {
        if (actionMode != null) {
            actionMode.setTitle(title);
        }
    }

    public MenuInflater getMenuInflater() {
        // Precondition: the mode must be active, since actionMode is null before start creates it
        // and after it ends.
        return actionMode.getMenuInflater();
    }

    @Override
    public void setButton(int id, int textRes) {
        // One button per id: a second call with the same id only changes its title. This needs the
        // menu captured in onCreateActionMode.
        MenuItem item = menu.findItem(id);
        if (item == null) {
            // Added after the items already in the menu.
            menu.add(Menu.NONE, id, menu.size(), textRes)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        } else {
            item.setTitle(textRes);
        }
    }

    public void invalidate() {
        if (actionMode != null) {
            // invalidate makes the framework call onPrepareActionMode again, which reaches the
            // callback's onPrepareActionMode.
            actionMode.invalidate();
        }
    }

    public void finish() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }
}
