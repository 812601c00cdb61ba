/*
 * Runnable that holds only the application context and a folder id, so it can outlive the folder
 * view. run issues one content-provider update that covers every row of the folder.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import miui.globalbrowser.homepage.view.FolderView;

/**
 * Background task run when a quick-link folder closes with no recommended item left: clears the
 * stored red dot of every item of the folder.
 */
public final class FolderCloseTask implements Runnable {
    private final Context context;
    private final String folderId;

    public FolderCloseTask(FolderView folderView, String folderId) {
        // The application context is kept instead of the view's, so the task does not hold the
        // view's activity.
        this.context = folderView.getContext().getApplicationContext();
        this.folderId = folderId;
    }

    @Override
    public void run() {
        // A null or empty id skips the update entirely.
        if (TextUtils.isEmpty(folderId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("red_point", 0);
        values.put("folder_site_red_point", 0);
        // Both red-dot columns are set to 0 in one update over every row whose folder_id equals
        // the id.
        context.getContentResolver().update(QuickLinksContract.CONTENT_URI, values, "folder_id=?", new String[]{folderId});
    }
}
