/*
 * An AsyncTask whose background step removes all rows of the history provider; a null selection
 * and null arguments match every row, and nothing is returned.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.AsyncTask;

/**
 * Deletes the whole browsing history (HistoryContract) in the background.
 */
public final class ClearHistoryTask extends AsyncTask<Void, Void, Void> {
    public final ContentResolver resolver;

    public ClearHistoryTask(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        resolver.delete(HistoryContract.CONTENT_URI, null, null);
        return null;
    }
}
