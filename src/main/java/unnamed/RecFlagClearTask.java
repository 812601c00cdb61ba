/*
 * Runnable that, given a folder view and an item id, writes zero to both red-dot columns of every
 * quick-link row whose site_id matches, through the content resolver.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import miui.globalbrowser.homepage.view.FolderView;

/**
 * Background task that clears the stored red dot ("recommended" flag) of a quick link opened from
 * a folder.
 */
public final class RecFlagClearTask implements Runnable {
    private final Context context;
    private final String itemId;

    public RecFlagClearTask(FolderView folderView, String itemId) {
        // Keeps the application context rather than the view, so the task holds no reference to
        // the view while it waits to run.
        this.context = folderView.getContext().getApplicationContext();
        this.itemId = itemId;
    }

    @Override
    public void run() {
        // A null or empty id ends the task without touching the provider.
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("red_point", 0);
        values.put("folder_site_red_point", 0);
        context.getContentResolver().update(QuickLinksContract.CONTENT_URI, values, "site_id=?", new String[]{itemId});
    }
}
