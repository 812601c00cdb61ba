/*
 * Click listener that launches the native new-tab page with tabIdx=2 through the tab creator for
 * the selected model, incognito or normal, recording the launch as coming from the menu or
 * overview.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

public final class NewTabMenuClickListener implements View.OnClickListener {
    public final ChromeTabbedActivity activity;

    public NewTabMenuClickListener(ChromeTabbedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChromeTabbedActivity activity = this.activity;

        ((TabLaunchHandler.Launcher) ((ChromeActivity) activity).getTabCreator(activity.tabModel.isIncognitoSelected()))
                .launchUrl("mi-native://newtab/?tabIdx=2", TabModel.TabLaunchType.FROM_MENU_OR_OVERVIEW);
    }
}
