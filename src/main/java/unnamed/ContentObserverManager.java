/*
 * Keeps the browser's default search engine in step with the provider's engine row. update
 * registers one content observer the first time it runs and, when asked, reads the row on a single
 * background thread. The observer calls update(true) on each change, so every change of the row
 * re-reads it.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.search.SearchEngineContentProvider;
import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;

/**
 * Follows the engine row of SearchEngineContentProvider, which other apps may update: when it
 * names another engine of the list, that engine becomes the browser's default. One instance,
 * through Holder; the window unregisters the observer when it is destroyed.
 */
public final class ContentObserverManager {
    public SettingsObserver observer;

    public static final class Holder {
        public static final ContentObserverManager INSTANCE = new ContentObserverManager();
    }

    /** Registers the observer when it is not; with apply, also takes the row's engine now. */
    public void update(boolean apply) {
        final Context context = Logger.appContext;
        // Registered only once; later calls reuse the observer, and descendant URIs are watched
        // too.
        if (observer == null) {
            observer = new SettingsObserver();
            context.getContentResolver().registerContentObserver(SearchEngineContentProvider.SEARCH_ENGINE_URI, true, observer);
        }
        if (!apply) {
            return;
        }
        ThreadPools.executeOnSingleThread(new Runnable() {
            @Override
            public void run() {
                String name = null;
                // Only the first row's name column is read; a null cursor or an empty result
                // leaves name null.
                Cursor cursor = context.getContentResolver().query(SearchEngineContentProvider.SEARCH_ENGINE_URI, new String[]{"name"}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            name = cursor.getString(0);
                        }
                    } finally {
                        // Closed in finally so a failing read does not leak the cursor.
                        cursor.close();
                    }
                }
                // The engine changes only for a non-empty name that differs from the current
                // default and is in the engine list; a row naming the current engine, or an
                // unknown one, does nothing.
                if (!TextUtils.isEmpty(name) && !name.equals(PrefsHolder.Holder.INSTANCE.getDefaultEngine())
                        && SearchEngineDataProvider.getInstance(context).hasSearchEngine(name)) {
                    ThemeManager.SettingsHolder.INSTANCE.setSearchEngine(name);
                }
            }
        });
    }

    /** Takes the row's engine whenever the row changes. */
    public final class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            // The main looper's handler delivers onChange on the main thread; the query itself
            // then runs off it.
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            update(true);
        }
    }
}
