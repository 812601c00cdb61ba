/*
 * Subclasses inherit the Up-arrow set-up and its handling. Fragments reach the action bar and the
 * selection mode through getPluginActionBar and startSelectionActionMode.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

/**
 * Activity that hosts the bookmark list fragments: they set its action bar's title and start
 * their selection mode in it. Its action bar's Up button closes it.
 */
public abstract class PluginActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // Themes without an action bar yield null; then no Up arrow is shown, and
        // getPluginActionBar also returns null.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow's id; all other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public ActionBar getPluginActionBar() {
        return getSupportActionBar();
    }

    public void startSelectionActionMode(SelectionActionMode.Callback callback) {
        // Each call builds a new SelectionActionMode around the callback and starts it on this
        // activity.
        new SelectionActionMode(callback).start(this);
    }
}
