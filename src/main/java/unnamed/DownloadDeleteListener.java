/*
 * Handles a click in the delete-confirmation dialog of the download screen. It always leaves edit
 * mode first. Then, if the fragment still has a view pager and the selection is not empty, it
 * collects the selected ids and starts a DeleteDownloadTask. The task gets a DeleteTask callback
 * and a flag that the dialog's checkbox decides.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miui.globalbrowser.download.DownloadManagementFragment;

public final class DownloadDeleteListener implements DialogInterface.OnClickListener {

    public final DownloadManagementFragment fragment;

    public final boolean checkboxEnabled;
    public final CheckBox checkBox;

    public final List items;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        DownloadManagementFragment fragment = this.fragment;

        int defaultPageIndex = DownloadManagementFragment.DEFAULT_PAGE_INDEX;
        fragment.exitEditMode();

        DownloadManagementFragment fragment1 = fragment;

        // The flag is true whenever checkboxEnabled is false. The constructor always sets
        // checkboxEnabled to true, so in practice the checkbox state alone decides.
        boolean deleteFiles = !checkboxEnabled || this.checkBox.isChecked();

        List items = this.items;

        // Edit mode was exited before this check, so a null or empty selection still closes edit
        // mode but starts no task.
        if (fragment1.viewPager == null || items == null || items.size() == 0) {
            return;
        }
        ArrayList<Integer> _items = new ArrayList<>();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            // Every element must be a DownloadItem, otherwise the cast throws ClassCastException
            // and no task starts.
            _items.add(((DownloadItem) iterator.next()).id);
        }
        new DownloadManagementFragment.DeleteDownloadTask(deleteFiles,
                new DeleteTask(fragment1), _items).execute(new Void[0]);
    }

    public DownloadDeleteListener(DownloadManagementFragment fragment, CheckBox checkBox, List items) {
        this.fragment = fragment;
        this.checkboxEnabled = true;
        this.checkBox = checkBox;
        this.items = items;
    }
}
