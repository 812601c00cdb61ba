/*
 * Holds exactly one of an activity or a fragment, chosen by the constructor used, and forwards a
 * click to whichever is present.
 */
package unnamed;

import android.view.View;

import miui.globalbrowser.download.DownloadManagementActivity;
import miui.globalbrowser.download.DownloadManagementFragment;

/**
 * Tap on the pull-to-refresh guide of the downloads screen (activity or home-page fragment):
 * hides the guide.
 */
public final class RefreshGuideClickListener implements View.OnClickListener {
    public final DownloadManagementActivity activity;
    public final DownloadManagementFragment fragment;

    public RefreshGuideClickListener(DownloadManagementActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RefreshGuideClickListener(DownloadManagementFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The activity constructor leaves fragment null and the fragment constructor leaves
        // activity null, so the else branch has the fragment unless null was passed in.
        if (activity != null) {
            activity.dismissRefreshGuide();
        } else {
            fragment.hideGuide();
        }
    }
}
