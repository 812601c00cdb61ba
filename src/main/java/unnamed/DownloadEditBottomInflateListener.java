/*
 * Runs once, when the stub is replaced by the inflated bar. From then on, each click on the delete
 * button reads the current page's selection, builds a confirmation view with a checkbox and a
 * count-aware message, and shows it in a DialogHelper whose OK button hands the selection and
 * checkbox to DownloadDeleteListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import miui.globalbrowser.download.DownloadManagementFragment;
import miui.globalbrowser.download.R;

/**
 * Binds the edit-mode bottom bar of the home-page downloads fragment once its stub is inflated:
 * its delete button (enabled while something is selected) asks for confirmation and deletes the
 * selected downloads.
 */
public final class DownloadEditBottomInflateListener implements ViewStub.OnInflateListener {
    public final DownloadManagementFragment fragment;

    public DownloadEditBottomInflateListener(DownloadManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        ImageView deleteButton = (ImageView) inflated.findViewById(R.id.edit_action_delete);
        // Stored on the fragment so that updateSelectAllButton, called at the end, can set this
        // button's state right after inflation.
        fragment.selectAllButton = deleteButton;
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read at click time from whichever page is current; with nothing
                // selected, no dialog appears.
                List<DownloadItem> selected = fragment.viewPager.getCurrentPage().getSelectedDataList();
                if (selected == null || selected.isEmpty()) {
                    return;
                }
                View content = View.inflate(fragment.getActivity(), R.layout.dialog_content_view, null);
                CheckBox checkBox = (CheckBox) content.findViewById(R.id.checkbox);
                checkBox.setText(R.string.download_dialog_confirm_delete_checkbox_message);
                // More than one item uses the plural resource with the count as both quantity and
                // format argument, so 3 gives the message for 3; exactly one uses the single-item
                // string.
                String message = selected.size() > 1
                        ? fragment.getResources().getQuantityString(R.plurals.download_dialog_confirm_delete_downloads_message,
                                selected.size(), selected.size())
                        : fragment.getString(R.string.download_dialog_confirm_delete_the_download_item_message);
                ((TextView) content.findViewById(R.id.download_delete_dialog_message)).setText(message);
                DialogHelper.Builder builder = new DialogHelper.Builder(fragment.getActivity());
                // The custom view goes straight into the params, as Builder has no setter for it.
                builder.params.mView = content;
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.setPositiveButton(R.string.download_list_open_xl_ok,
                        new DownloadDeleteListener(fragment, checkBox, selected));
                builder.show();
            }
        });
        fragment.updateSelectAllButton();
    }
}
