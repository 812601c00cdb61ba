/*
 * Writes a Data value's text form, UTF-8 encoded, into a store's app-private file, replacing the
 * earlier contents. Locking on the StoreFile makes tasks writing to the same file run one at a
 * time.
 */
package unnamed;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileWriteTask implements Callable<Object> {
    public final Store store;
    public final Data data;

    @Override
    public final Object call() throws IOException {
        Store store = this.store;
        Data data = this.data;
        StoreFile file = store.file;

        synchronized (file) {
            FileOutputStream output = file.context.openFileOutput(file.fileName, Context.MODE_PRIVATE);

            try {
                output.write(data.toString().getBytes("UTF-8"));
            } finally {
                // The stream is closed even when write throws, and the IOException still reaches
                // the caller of call().
                output.close();
            }

            return null;
        }
    }

    public FileWriteTask(Store store, Data data) {
        this.store = store;
        this.data = data;
    }
}
