/*
 * For screens with the custom bar, onCreate builds a vertical LinearLayout holding the bar
 * container, a weighted content frame and the bar's split view, and installs it. All three
 * setContentView overloads then put content into that frame, replacing whatever it held. Without
 * the bar, contentFrame stays null and the overloads fall through to Activity. Title changes and
 * the back key are forwarded to the bar.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Base of the settings, downloads, lock-pattern, privacy and bookmark screens. A screen whose
 * useCustomActionBar() is true gets the app's own action bar (getBaseActionBar(), with edit mode
 * through startEditActionMode); the others keep the window's title bar. Content set with
 * setContentView goes under the bar.
 */
public class BaseActivity3 extends Activity {
    public DecorActionBar decorActionBar;
    public FrameLayout contentFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Answered at super.onCreate time, so the override cannot depend on fields that the
        // subclass sets later in its own onCreate; screens without the bar get no fields set.
        if (!useCustomActionBar()) {
            return;
        }
        decorActionBar = new DecorActionBar(this);
        // The bar's title starts from the activity label, and onTitleChanged keeps it in step
        // afterwards.
        decorActionBar.toolbar.setTitle(getTitle());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(decorActionBar.container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentFrame = new FrameLayout(this);
        // A view needs an id for its hierarchy state to be saved; a generated id cannot clash with
        // the layout's resource ids.
        contentFrame.setId(View.generateViewId());
        // Height 0 with weight 1 makes the frame take all the space left between the bar and the
        // split view.
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(decorActionBar.splitView);
        // Calls super so the override below does not catch this call: it would try to add the root
        // into contentFrame, which is the root's own child.
        super.setContentView(root);
    }

    /** True for screens that use the app's action bar rather than the window's title bar. */
    public boolean useCustomActionBar() {
        return false;
    }

    /** The app's action bar, or null for a screen without it. */
    public BaseActionBar getBaseActionBar() {
        return decorActionBar;
    }

    /** Starts edit mode in the app's action bar; null without one or when the callback refuses. */
    public EditActionMode startEditActionMode(EditActionMode.Callback callback) {
        return decorActionBar != null ? decorActionBar.startEditMode(callback) : null;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (contentFrame == null) {
            super.setContentView(layoutResID);
            return;
        }
        // Each call replaces the frame's children, so setting content twice does not stack it.
        contentFrame.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        // A view given without params fills the frame.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (contentFrame == null) {
            super.setContentView(view, params);
            return;
        }
        contentFrame.removeAllViews();
        contentFrame.addView(view, params);
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (decorActionBar != null) {
            decorActionBar.toolbar.setTitle(title);
        }
    }

    /** Back first ends a running edit mode. */
    @Override
    public void onBackPressed() {
        if (decorActionBar != null && decorActionBar.editMode != null) {
            decorActionBar.editMode.finish();
            return;
        }
        super.onBackPressed();
    }
}
