/*
 * Runnable that deletes every row at IconUris.CONTENT_URI through the context's content resolver,
 * with no selection filter.
 */
package unnamed;

import android.content.Context;

public final class DeleteShortcutTask implements Runnable {
    public final Context context;

    public DeleteShortcutTask(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        this.context.getContentResolver().delete(IconUris.CONTENT_URI, null, null);
    }
}
