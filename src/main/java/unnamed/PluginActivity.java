package unnamed;

import androidx.appcompat.app.ActionBar;

/**
 * Activity that hosts the bookmark list fragments: they set its action bar's title and start
 * their selection mode in it.
 */
public abstract class PluginActivity extends BaseActivity {
    public ActionBar getPluginActionBar() {
        return getSupportActionBar();
    }

    public void startSelectionActionMode(SelectionActionMode.Callback callback) {
        new SelectionActionMode(callback).start(this);
    }
}
