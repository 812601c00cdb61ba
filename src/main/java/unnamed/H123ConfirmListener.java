/*
 * Click handler of the prompt's positive button: it reports the confirm action and the matched
 * site, then reopens the current tab's URL through the incognito tab creator.
 */
package unnamed;

import android.content.DialogInterface;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * "OK" in the incognito prompt: switches the window to incognito and opens the current page again
 * in an incognito tab.
 */
public final class H123ConfirmListener implements DialogInterface.OnClickListener {
    public final ChromeActivity activity;
    /** Whitelist entry that matched the page. */
    public final String siteSuffix;

    public H123ConfirmListener(ChromeActivity activity, String siteSuffix) {
        this.activity = activity;
        this.siteSuffix = siteSuffix;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        H123Prompt.report("confirm");
        Analytics.track("h123_prompt_site", siteSuffix);
        Tab tab = activity.getCurrentTab();
        // getTabCreator(true) asks for the incognito creator; if either the creator or the current
        // tab is null, only the two analytics events are sent.
        TabLaunchHandler.Launcher launcher = activity.getTabCreator(true);
        if (tab != null && launcher != null) {
            // Incognito is entered as the menu's item does it (the window turns secure and takes
            // the incognito look), then the page opens there.
            activity.leaveOverviewMode();
            launcher.launchUrl(tab.getUrl(), TabModel.TabLaunchType.FROM_LINK);
        }
    }
}
