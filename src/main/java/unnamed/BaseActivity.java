/*
 * Lifecycle callbacks record state that subclasses read: the saved bundle from onCreate, the decor
 * view each time content changes, and isStopped, set between onStart and onStop. The hooks are
 * no-ops or return null, false or 0, so a subclass overrides only the steps it uses.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. onCreate keeps the saved state and inflates the layout named by
 * getLayoutId or getLayoutResId when a subclass names one; the window's root view is kept once
 * content is set, and the stopped flag follows onStart and onStop. It also declares, with empty
 * defaults, the start-up
 * steps of the browser window (ChromeActivity, ChromeTabbedActivity) that BaseActivity2's set-up
 * queue runs (initializeIntentHandler, initializeViews, restoreTabState, initDeferredServices) and
 * other hooks that the window overrides.
 */
public class BaseActivity extends AppCompatActivity {
    public Bundle savedInstanceState;
    public View rootView;
    public boolean isStopped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the layout is inflated, so code that runs during setContentView can
        // already read it; null on a fresh start.
        this.savedInstanceState = savedInstanceState;
        // The decor view is fetched in onContentChanged, as fetching it here would lock window
        // features, which some subclasses still request after this call.
        // Subclasses read their views right after super.onCreate, so the layout goes in here.
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            // getLayoutId wins, and getLayoutResId is asked only when it returns 0. When both are
            // 0, nothing is inflated here.
            layoutId = getLayoutResId();
        }
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after every setContentView, so rootView stays null until the first content is set.
        rootView = getWindow().getDecorView();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set after the super call, so isStopped reads true from the end of onStop until the next
        // onStart.
        isStopped = true;
    }

    /** Layout inflated by onCreate; 0 when the subclass sets its content itself. */
    public int getLayoutId() {
        return 0;
    }

    /** Same as getLayoutId, for the subclasses that name their layout here. */
    public int getLayoutResId() {
        return 0;
    }

    /** View that toolbar animations move; the content frame unless a subclass has its own. */
    public View getAnimationRootView() {
        return findViewById(android.R.id.content);
    }

    public ActiveTab getActiveTab() {
        return null;
    }

    public boolean isIncognito() {
        return false;
    }

    public void initializeIntentHandler() {
    }

    public void initializeViews() {
    }

    public void restoreTabState() {
    }

    public void onNativeReady() {
    }

    public void onSetupComplete() {
    }

    public void initDeferredServices() {
    }

    public void onDeferredStartup() {
    }

    public void setupStatusBar() {
    }

    public void setupStatusBarIfNeeded() {
    }

    public void onTrimCaches() {
    }

    public void resumeToolbarAnimation() {
    }

    public void leaveOverviewMode() {
    }

    public void onPrepareMenu() {
    }
}
