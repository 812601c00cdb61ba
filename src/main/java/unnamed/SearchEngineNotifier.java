/*
 * Publishes the browser's current search engine so that other apps can read it. refresh hands the
 * work to the single-thread pool. That task reads the engine name, looks up the engine's icon and
 * encodes it as PNG. It then writes the name and the icon as one provider row, updating the row in
 * place or inserting it the first time.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.search.SearchEngineContentProvider;
import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;

import java.io.ByteArrayOutputStream;

/**
 * Keeps the row of SearchEngineContentProvider, which other apps read, at the browser's current
 * engine: its name and its icon as PNG. One instance, made on first use.
 */
public final class SearchEngineNotifier {
    public static SearchEngineNotifier instance;

    public final Context context;

    public SearchEngineNotifier(Context context) {
        // Only the application context is kept, so the notifier never holds on to the activity or
        // service that created it.
        this.context = context.getApplicationContext();
    }

    /** Rewrites the row off the main thread; nothing is written while no engine is known. */
    public void refresh() {
        ThreadPools.executeOnSingleThread(new Runnable() {
            @Override
            public void run() {
                String name = new SearchEngineNameLoader(context).getCurrentEngine();
                // An empty or null name ends the task with no write, so a row written earlier
                // still shows the last known engine.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("name", name);
                Bitmap icon = SearchEngineDataProvider.getInstance(context).getIcon(name, 1);
                if (icon != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect; the encoded bytes
                    // go into the "icon" column as a blob.
                    icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                    values.put("icon", out.toByteArray());
                }
                ContentResolver resolver = context.getContentResolver();
                // update returns the number of rows it changed. On the first refresh it returns 0
                // and the row is inserted; on later refreshes it returns 1 and no insert happens.
                if (resolver.update(SearchEngineContentProvider.SEARCH_ENGINE_URI, values, null, null) == 0) {
                    resolver.insert(SearchEngineContentProvider.SEARCH_ENGINE_URI, values);
                }
            }
        });
    }
}
