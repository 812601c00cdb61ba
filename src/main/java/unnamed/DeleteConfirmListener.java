/*
 * Turns a confirmed delete into a background task: the edit mode is finished, the selected items
 * are reduced to their ids, and the task gets the checkbox state and a completion runnable.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import miui.globalbrowser.download.DownloadManagementActivity;

/**
 * Confirm button of the delete dialog of the downloads activity: ends edit mode and deletes the
 * chosen downloads in the background, with their files when the box is checked.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DownloadManagementActivity activity;
    public final EditActionMode mode;
    public final CheckBox checkBox;
    public final List<DownloadItem> items;

    public DeleteConfirmListener(DownloadManagementActivity activity, EditActionMode mode, CheckBox checkBox,
            List<DownloadItem> items) {
        this.activity = activity;
        this.mode = mode;
        this.checkBox = checkBox;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Edit mode ends before deletion starts; items was captured earlier and stays usable after
        // the selection is gone.
        mode.finish();
        ArrayList<Integer> ids = new ArrayList<>();
        for (DownloadItem item : items) {
            ids.add(item.id);
        }
        // The checkbox is read at click time, so toggling it after confirming has no effect.
        new DownloadManagementActivity.DeleteDownloadsTask(checkBox.isChecked(), new DeleteCompletionRunnable(activity),
                ids).execute();
    }
}
