/*
 * Toolbar click handler that toggles the tab switcher. When the content manager is not showing, it
 * clears focus from the current tab's content view and shows the switcher layout. When it is
 * showing and at least one tab exists, it hides it.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ChromeTabbedActivity activity;

    public ToolbarClickListener(ChromeTabbedActivity chromeTabbedActivity) {
        this.activity = chromeTabbedActivity;
    }

    @Override
    public final void onClick(View view) {
        ActiveLayout layout = null;
        ChromeTabbedActivity chromeTabbedActivity = this.activity;
        int i = ChromeTabbedActivity.DEFAULT_WINDOW_INDEX;
        chromeTabbedActivity.getCurrentTab();
        if (!chromeTabbedActivity.contentManager.isShowing()) {
            ContentManager controller = chromeTabbedActivity.contentManager;
            if (controller != null && !controller.isShowing()) {
                Tab currentTab = chromeTabbedActivity.getCurrentTab();
                if (currentTab != null) {
                    MiView contentView = currentTab.getCurrentContentView();
                    // Focus is cleared only when the content view is a View that currently holds
                    // it.
                    if (contentView != null && contentView instanceof View) {
                        View view2 = (View) contentView;
                        if (view2.hasFocus()) {
                            view2.clearFocus();
                        }
                    }
                }
                ContentManager manager = chromeTabbedActivity.contentManager;
                layout = manager.layout;
                manager.showLayout(manager.switcherLayout, true);
            }
            return;
        }
        layout = chromeTabbedActivity.contentManager.layout;
        if (layout instanceof AnimatedLayout) {
            SystemClock.uptimeMillis();
            ((AnimatedLayout) layout).getClass();
        }
        // With zero tabs a click leaves the switcher shown, since hiding it would leave no tab to
        // display.
        if (chromeTabbedActivity.getTabModel().getCount() != 0) {
            ContentManager controller2 = chromeTabbedActivity.contentManager;
            if (controller2 != null && controller2.isShowing()) {
                chromeTabbedActivity.contentManager.hide(true);
            }
        }
    }
}
