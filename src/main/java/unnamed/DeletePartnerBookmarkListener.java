/*
 * Runs the deletion of a partner bookmark once the user confirms. The click only hands the
 * bookmark service call to the shared thread pool and returns at once, so the dialog closes
 * without waiting for the service.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Confirm button of the dialog that asks before a partner bookmark is deleted: the bookmark
 * service hides the bookmark (an empty mapped title) on a worker thread.
 */
public final class DeletePartnerBookmarkListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final BookmarkItem item;

    public DeletePartnerBookmarkListener(Activity activity, BookmarkItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                BookmarkService.Holder.INSTANCE.deleteItem(item, "", null);
            }
        });
    }
}
