/*
 * Builds the row URI by appending the id as a path segment to the history URI and deletes it off
 * the main thread; the deleted count is ignored.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Deletes one browsing-history row (HistoryContract), given its id, in the background.
 */
public final class DeleteHistoryTask extends AsyncTask<Void, Void, Void> {
    public final ContentResolver resolver;
    public final String id;

    public DeleteHistoryTask(ContentResolver resolver, String id) {
        this.resolver = resolver;
        this.id = id;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        resolver.delete(Uri.withAppendedPath(HistoryContract.CONTENT_URI, id), null, null);
        return null;
    }
}
