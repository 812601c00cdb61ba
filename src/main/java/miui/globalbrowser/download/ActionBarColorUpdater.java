/*
 * Recolours the edit-mode context bar after edit mode starts. run looks the bar up in the owning
 * callback's activity and gives its cancel and select-all buttons the progress colour and its
 * title the title colour. onCreateActionMode posts this to the main thread, so the lookup happens
 * after that method returns.
 */
package miui.globalbrowser.download;

import android.view.View;
import android.widget.TextView;

public final class ActionBarColorUpdater implements Runnable {

    public final DownloadManagementActivity.ActionModeCallback owner;

    @Override
    public final void run() {
        DownloadManagementActivity activity = owner.activity;
        View container = activity.findViewById(R.id.miui_support__action_context_bar);
        // With no context bar in the layout, nothing is recoloured and no error is raised.
        if (container != null) {
            int textColor = activity.getResources().getColor(R.color.download_progressbar_color);
            TextView cancelTextView = (TextView) container.findViewById(android.R.id.button1);
            cancelTextView.setTextColor(textColor);
            TextView selectAllTextView = (TextView) container.findViewById(android.R.id.button2);
            selectAllTextView.setTextColor(textColor);
            TextView title = (TextView) container.findViewById(android.R.id.title);
            title.setTextColor(activity.getResources().getColor(R.color.action_title_color));
        }

    }

    public ActionBarColorUpdater(DownloadManagementActivity.ActionModeCallback owner) {
        this.owner = owner;
    }
}
