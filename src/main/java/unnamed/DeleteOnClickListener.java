/*
 * On a dialog click, starts a thread that removes the item's row through the content resolver by
 * its id, then removes the rows whose parent column holds that id.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Message;

/**
 * An OnClickListener that deletes a bookmark and its children on a background thread.
 * The message, if any, is sent before the deletion starts.
 */
public final class DeleteOnClickListener implements DialogInterface.OnClickListener {
    public final Message message = null;
    public final BookmarkItem item;
    /**
     * The activity itself, held until the background thread finishes.
     */
    public final Context context;

    public DeleteOnClickListener(final Activity activity, BookmarkItem item) {
        this.item = item;
        this.context = activity;
    }

    @Override // DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (message != null) {
            message.sendToTarget();
        }

        (new Thread(new Runnable() {
            @Override
            public final void run() {
                // For item id 42 the URI is CONTENT_URI with /42 appended.
                Uri delete_uri =  ContentUris.withAppendedId(BookmarkUris.Bookmarks.CONTENT_URI, item.id);
                ContentResolver resolver = DeleteOnClickListener.this.context.getContentResolver();
                resolver.delete(delete_uri, null, null);

                Uri uri =  BookmarkUris.Bookmarks.CONTENT_URI;
                // Matches direct children only; rows nested deeper are not selected by this
                // clause.
                String where = "parent = ? ";
                String[] where_args = new String[] { String.valueOf(item.id) };
                resolver.delete(uri, where, where_args);
            }
        })).start();
    }


}
