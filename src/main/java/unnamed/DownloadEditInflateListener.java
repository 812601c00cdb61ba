/*
 * Finishes setting up the download edit bar once its ViewStub inflates. It copies the inflated
 * view, title text and select-all icon into fields of the owning fragment, then wires two clicks.
 * Cancel leaves edit mode. Select-all toggles the selection of the ViewPager's current page, then
 * refreshes the edit title and the select-all button so both match the new selection.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import miui.globalbrowser.download.DownloadManagementFragment;
import miui.globalbrowser.download.R;

public final class DownloadEditInflateListener implements ViewStub.OnInflateListener {
    public final DownloadManagementFragment fragment;

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        // The view is stored first because the select-all icon is looked up through this field.
        this.fragment.placeholderView = inflated;
        this.fragment.titleText = (TextView) inflated.findViewById(R.id.edit_action_title);
        this.fragment.selectAllIcon = (ImageView) this.fragment.placeholderView.findViewById(R.id.edit_action_select);
        this.fragment.placeholderView.findViewById(R.id.edit_action_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DownloadEditInflateListener.this.fragment.exitEditMode();
            }
        });
        this.fragment.selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DownloadManagementFragment fragment = DownloadEditInflateListener.this.fragment;
                // The choice depends on the page's whole selection: a fully selected page is
                // cleared, and any partial or empty selection becomes a full one.
                if (fragment.viewPager.getCurrentPage().isAllSelected()) {
                    fragment.viewPager.getCurrentPage().deselectAll();
                } else {
                    fragment.viewPager.getCurrentPage().selectAll();
                }
                fragment.updateEditTitle();
                fragment.updateSelectAllButton();
            }
        });
    }

    public DownloadEditInflateListener(DownloadManagementFragment downloadManagementFragment) {
        this.fragment = downloadManagementFragment;
    }
}
