/*
 * Keeps one process-wide SearchEngineSet, parsed from a versioned JSON resource read through
 * SearchEngineCache, and serves engine lists, titles and icons from it. The set is loaded lazily
 * by getSearchEngines or hasSearchEngine while dataLoaded is false. The registered observer clears
 * that flag and starts SearchEngineUpdateTask when the cache reports a new version hash or an
 * update flag, then tells every DataListener. Icons pass through loadBitmap: an in-memory map
 * keyed by URL, then the cached file, else a one-time background download, with drawable resources
 * returned in the meantime. getIcon decides which icon URL and resource names to use for an engine
 * title, switching to resource-only lookups when the title is not in the loaded data.
 */
package com.miui.org.chromium.chrome.browser.search;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.JsonReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import miui.globalbrowser.common.annotation.KeepAll;

import unnamed.CommonHelper;
import unnamed.DataObservers;
import unnamed.IconDownloadTask;
import unnamed.IconLoadCallback;
import unnamed.KeyFormatter;
import unnamed.Logger;
import unnamed.SearchEngineCache;
import unnamed.SearchEngineNameLoader;
import unnamed.StringBuilderFactory;
import unnamed.ThreadPools;
import unnamed.VersionedDataStore;
import unnamed.VersionedResource;

public final class SearchEngineDataProvider extends DataSetObservable {
    /**
     * Static, so it is shared by every instance, and keyed by icon URL. Only bitmaps that decoded
     * go in, so a failed decode is retried on the next call.
     */
    public static final HashMap<String, Bitmap> bitmapCache = new HashMap(30);

    public static final String TAG = SearchEngineDataProvider.class.getName();

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    public static SearchEngineDataProvider instance;

    public Context context;
    /**
     * Null until loadSearchEngineSet parses data successfully; a failed load leaves the previous
     * value in place.
     */
    public SearchEngineSet searchEngineSet;
    /**
     * URLs already handed to a download task; checked in loadBitmap so repeated calls for one URL
     * submit a single download.
     */
    public HashSet<String> pendingIconUrls = new HashSet<>();
    /**
     * Set only after a successful parse. While it is false, each getSearchEngines or
     * hasSearchEngine call tries the load again; dataObserver clears it.
     */
    public boolean dataLoaded = false;
    /**
     * A raw set whose elements are cast to DataListener when dataObserver iterates it.
     */
    public HashSet listeners = new HashSet();
    /**
     * Registered with DataObservers.instance by the context constructor.
     */
    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            boolean updating;
            if (context != null) {
                String localVersionHash = VersionedDataStore.getString(context, "searchengine_last_version_hash");
                String currentVersionHash = SearchEngineCache.INSTANCE.getVersionHash(SearchEngineDataProvider.this.context);
                updating = SearchEngineCache.updating;
                // Refreshes when the cache reports a non-empty hash that differs from the stored
                // one, or when SearchEngineCache.updating is set. Example: stored "a" and current
                // "b" refreshes; current "" with updating false does nothing.
                if (!TextUtils.isEmpty(currentVersionHash) && !TextUtils.equals(localVersionHash, currentVersionHash) || updating) {
                    // Clearing the flag makes the next hasSearchEngine or getSearchEngines call
                    // reparse the cached JSON.
                    dataLoaded = false;
                    SearchEngineUpdateTask task = new SearchEngineUpdateTask(SearchEngineDataProvider.this);
                    // The task runs on the shared AsyncTask pool, so the listeners below are
                    // notified before it finishes.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    // The current hash is stored at once, so the same version does not trigger a
                    // second refresh.
                    VersionedDataStore.putString(context, "searchengine_last_version_hash", currentVersionHash);
                    updating = false;
                    // Resets the shared update flag in SearchEngineCache so it does not force
                    // another refresh.
                    SearchEngineCache.updating = updating;
                    Iterator localIterator = listeners.iterator();
                    while (localIterator.hasNext())
                        ((DataListener) localIterator.next()).onDataChanged();
                }
            }
        }
    };

    public SearchEngineDataProvider() {
    }

    /**
     * Drops one trailing slash, then returns the text after the last slash. "a/b/c.png" gives
     * "c.png", "a/b/" gives "b", and "name" gives "name" because lastIndexOf returns -1. Null or
     * empty input gives null.
     */
    public static String getLastPathSegment(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            return url.substring(url.lastIndexOf("/") + 1);
        }
        return null;
    }

    /**
     * Any context works; only its application context is used, and only on the first call.
     */
    public static SearchEngineDataProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SearchEngineDataProvider(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Tries bitmapCache, then the SearchEngineCache file named by the URL's last path segment,
     * decoding and caching it. If no bytes were read it schedules one download per URL. A bitmap
     * still missing comes from defaultResId when that is nonzero, otherwise from fallbackResId.
     */
    public final Bitmap loadBitmap(String iconUrl, int defaultResId, int fallbackResId) {
        Bitmap bitmap = bitmapCache.get(iconUrl);
        if (bitmap == null) {
            // Stays true when no bytes were read from the cache, and then triggers a download
            // below.
            boolean cacheBitmap = true;
            byte[] bitmapData = null;
            String urlLastPathSegment = getLastPathSegment(iconUrl);
            VersionedResource.ResourceStream resourceStream = null;
            try {
                resourceStream = SearchEngineCache.INSTANCE.readCache(this.context, urlLastPathSegment, true);
                if (resourceStream != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    while (true) {
                        // Copies the stream in 4096-byte chunks until read returns 0 or -1.
                        int bytesRead = resourceStream.stream.read(buffer);
                        if (bytesRead <= 0) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, bytesRead);
                    }
                    byteArrayOutputStream.flush();
                    bitmapData = byteArrayOutputStream.toByteArray();
                }
            } catch (IOException ex) {
                // A read error is printed and treated as no data, which leads to a download
                // attempt.
                ex.printStackTrace();
            } finally {
                if (resourceStream != null) {
                    // The stream is closed whether the read succeeded or threw.
                    resourceStream.close();
                }
            }
            if (bitmapData != null && bitmapData.length != 0) {
                // Bytes were found, so no download is scheduled even if decoding then fails; a
                // failed decode falls through to the resource fallbacks.
                cacheBitmap = false;
                bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
                if (bitmap != null) {
                    bitmapCache.put(iconUrl, bitmap);
                }
            }
            // Nothing cached locally: download the icon once in the background
            if (cacheBitmap) {
                String cacheDirPath = SearchEngineCache.INSTANCE.getImagesDir(this.context).getAbsolutePath();
                if (!this.pendingIconUrls.contains(iconUrl)) {
                    this.pendingIconUrls.add(iconUrl);
                    IconLoadCallback callback = new IconLoadCallback(this, cacheDirPath, iconUrl);
                    IconDownloadTask downloadTask = new IconDownloadTask(this.context, getLastPathSegment(iconUrl), SearchEngineCache.INSTANCE.getImagesDir(this.context).getAbsolutePath(), iconUrl, callback);
                    // The download runs on ThreadPools.longTimeExecutor, and IconLoadCallback
                    // receives this provider, the images directory and the URL. This call returns
                    // at once with a resource bitmap or null.
                    ThreadPools.longTimeExecutor.submit(downloadTask);
                }
            }
        }
        // getIdentifier returns 0 when no drawable has the computed name, and that case goes
        // straight to the fallback resource.
        if (bitmap == null && defaultResId != 0) {
            Resources res = this.context.getResources();
            bitmap = BitmapFactory.decodeResource(res, defaultResId);
        }
        if (bitmap == null) {
            Resources res = this.context.getResources();
            // Last resort: the result can still be null if the fallback fails to decode.
            bitmap = BitmapFactory.decodeResource(res, fallbackResId);
        }
        return bitmap;
    }

    // iconType selects the icon variant; the last argument of each loadBitmap call is the drawable fallback
    public final Bitmap getIcon(String engineTitle, int iconType) {
        // When the title is empty or not in the loaded data, it enters default mode. It keeps the
        // title if SearchEngineNameLoader lists it, otherwise it takes the loader's first name, or
        // null when the list is empty. loadBitmap then gets an empty URL and only resource names.
        // For a known engine, the URL is the item field for iconType and the resource name uses
        // the item's title. Example: type 4 for an item titled "Foo" reads ic_search_engine_white
        // and looks up "ic_search_engine_white_foo".
        Bitmap bitmap = null;
        boolean useDefault = false;

        if (TextUtils.isEmpty(engineTitle) || !hasSearchEngine(engineTitle)) {
            SearchEngineNameLoader loader = new SearchEngineNameLoader(Logger.appContext);
            String[] engineNames = loader.getNames();
            if (engineNames.length == 0) {
                // With no names the title becomes null, so the resource name ends in "null", for
                // example "ic_search_engine_null".
                engineTitle = null;
            } else if (!Arrays.asList(engineNames).contains(engineTitle)) {
                engineTitle = engineNames[0];
            }
            useDefault = true;
        }

        // Type 3 shares the ic_search_logo_ resource name with type 2 but reads miui_search_logo
        // and has its own fallback. Type 5 reads img. Any other type returns null.
        switch (iconType) {
            case 1:
                bitmap = useDefault
                        ? loadBitmap("", context.getResources().getIdentifier(("ic_search_engine_" + engineTitle).toLowerCase(), "drawable", context.getPackageName()), 2131231498)
                        : loadBitmap(
                        searchEngineSet.data.get(engineTitle).ic_search_engine,
                        context.getResources().getIdentifier(StringBuilderFactory.create("ic_search_engine_").append(searchEngineSet.data.get(engineTitle).title).toString().toLowerCase(), "drawable", context.getPackageName()),
                        2131231498);
                break;
            case 2:
                bitmap = useDefault
                        ? loadBitmap("", context.getResources().getIdentifier(("ic_search_logo_" + engineTitle).toLowerCase(), "drawable", context.getPackageName()), 2131231508)
                        : loadBitmap(
                        searchEngineSet.data.get(engineTitle).ic_search_logo,
                        context.getResources().getIdentifier(StringBuilderFactory.create("ic_search_logo_").append(searchEngineSet.data.get(engineTitle).title).toString().toLowerCase(), "drawable", context.getPackageName()),
                        2131231508);
                break;
            case 3:
                bitmap = useDefault
                        ? loadBitmap("", context.getResources().getIdentifier(("ic_search_logo_" + engineTitle).toLowerCase(), "drawable", context.getPackageName()), 2131231616)
                        : loadBitmap(
                        searchEngineSet.data.get(engineTitle).miui_search_logo,
                        context.getResources().getIdentifier(StringBuilderFactory.create("ic_search_logo_").append(searchEngineSet.data.get(engineTitle).title).toString().toLowerCase(), "drawable", context.getPackageName()),
                        2131231616);
                break;
            case 4:
                bitmap = useDefault
                        ? loadBitmap("", context.getResources().getIdentifier(("ic_search_engine_white_" + engineTitle).toLowerCase(), "drawable", context.getPackageName()), 2131231505)
                        : loadBitmap(
                        searchEngineSet.data.get(engineTitle).ic_search_engine_white,
                        context.getResources().getIdentifier(StringBuilderFactory.create("ic_search_engine_white_").append(searchEngineSet.data.get(engineTitle).title).toString().toLowerCase(), "drawable", context.getPackageName()),
                        2131231505);
                break;
            case 5:
                bitmap = useDefault
                        ? loadBitmap("", context.getResources().getIdentifier(("ic_search_engine_head_" + engineTitle).toLowerCase(), "drawable", context.getPackageName()), 2131231118)
                        : loadBitmap(
                        searchEngineSet.data.get(engineTitle).img,
                        context.getResources().getIdentifier(StringBuilderFactory.create("ic_search_engine_head_").append(searchEngineSet.data.get(engineTitle).title).toString().toLowerCase(), "drawable", context.getPackageName()),
                        2131231118);
                break;
        }

        return bitmap;
    }

    /**
     * Returns the item's title when the engine is known and the title is non-empty; otherwise it
     * returns the id itself. Any exception from the lookup is logged and also yields the id.
     * Example: an unknown "foo" returns "foo".
     */
    public final String getItemTitle(String engineId) {
        String title;
        String itemTitle = engineId;

        if (!hasSearchEngine(engineId)) {
            title = itemTitle;
            return title;
        }

        try {
            title = searchEngineSet.data.get(engineId).getTitle();
            if (TextUtils.isEmpty(title))
                title = itemTitle;
            return title;
        } catch (Exception ex) {
            Logger.error(TAG, "Failed to getItemTitle");
            ex.printStackTrace();
            title = itemTitle;
            return title;
        }
    }

    /**
     * Loads the set if needed and returns its search_engines array, or null. When that array is
     * missing and SearchEngineCache holds a cached version, it deletes that version key from the
     * "VersionableDataInfo" preferences and zeroes the last update time, so the cached version is
     * forgotten.
     */
    public final String[] getSearchEngines() {
        String[] engines = null;
        boolean isDataClean = true;
        if (!dataLoaded)
            loadSearchEngineSet();

        if (searchEngineSet != null && searchEngineSet.search_engines != null) {
            engines = searchEngineSet.search_engines;
            isDataClean = false;
        }

        if (isDataClean && context != null) {
            SearchEngineCache versionManager = SearchEngineCache.INSTANCE;
            String oldVersion = versionManager.getCachedVersion(context);
            if (!TextUtils.isEmpty(oldVersion)) {
                Logger.debug("zc", "removeLocalVersion, getVersionKey: " + versionManager.getVersionKey());
                // These are two separate editor commits, each written asynchronously by apply().
                context.getSharedPreferences("VersionableDataInfo", 0).edit().remove(versionManager.getVersionKey()).apply();
                context.getSharedPreferences("VersionableDataInfo", 0).edit().putLong("searchengine_last_update_time", 0L)
                        .apply();
            }
        }
        return engines;
    }

    /**
     * Locks on the TAG string and checks dataLoaded again inside the lock, so concurrent callers
     * parse at most once. A null stream or any exception leaves dataLoaded false and
     * searchEngineSet unchanged, so the next caller tries again.
     */
    public final void loadSearchEngineSet() {
        synchronized (TAG) {
            if (dataLoaded)
                return;
            VersionedResource.ResourceStream resourceStream = null;
            try {
                resourceStream = SearchEngineCache.INSTANCE.readCache(context, null, false);
                if (resourceStream != null) {
                    // The cached resource is read as UTF-8 JSON; a null name passed to readCache
                    // selects the data file rather than an image.
                    JsonReader streamReader = new JsonReader(new InputStreamReader(resourceStream.stream, "UTF-8"));
                    searchEngineSet = SearchEngineSet.deserialize(streamReader);
                    dataLoaded = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (resourceStream != null)
                    resourceStream.close();
            }
        }
    }

    /**
     * Synchronized on this instance, a different lock from the TAG lock in loadSearchEngineSet.
     * Returns false when no set has been loaded.
     */
    public final synchronized boolean hasSearchEngine(String engineName) {
        boolean hasEngine;

        if (!dataLoaded) {
            loadSearchEngineSet();
        }

        if (searchEngineSet != null && searchEngineSet.data.containsKey(engineName)) {
            hasEngine = true;
        } else {
            hasEngine =  false;
        }

        return hasEngine;
    }

    public SearchEngineDataProvider(Context context) {
        super();
        // Only the application context is kept, and the observer is registered once per instance,
        // which getInstance limits to one.
        this.context = context.getApplicationContext();
        DataObservers.instance.registerObserver(dataObserver);
    }

    /**
     * Callbacks held in listeners; dataObserver calls onDataChanged after starting a refresh.
     */
    public interface DataListener {
        void onDataChanged();

        void onIconChanged();
    }

    @KeepAll
    public static class SearchEngineItem {
        public final String encoding;
        public final String favicon_uri;
        public final String extra;
        public final String keyword;
        public final String label;
        public final String img;
        public final String search_uri;
        public final String suggest_uri;
        public final String title;
        public final String ic_search_engine;
        public final String ic_search_logo;
        public final String miui_search_logo;
        public final String ic_search_engine_white;
        public final boolean specified;
        public final int show_suggest_app;

        /**
         * Static and overwritten on every deserialize with the current locale: language and
         * country joined by KeyFormatter.concat, the language alone, or null.
         */
        public static String info;

        private SearchEngineItem(String encoding, String favicon_uri, String keyword, String label, String search_uri, String suggest_uri, String title, String ic_search_engine, String ic_search_logo, String miui_search_logo, String ic_search_engine_white, String img, String extra, int show_suggest_app, boolean specified) {
            this.encoding = encoding;
            this.favicon_uri = favicon_uri;
            this.keyword = keyword;
            this.label = label;
            this.search_uri = search_uri;
            this.suggest_uri = suggest_uri;
            this.title = title;
            this.ic_search_engine = ic_search_engine;
            this.ic_search_logo = ic_search_logo;
            this.miui_search_logo = miui_search_logo;
            this.ic_search_engine_white = ic_search_engine_white;
            this.img = img;
            this.extra = extra;
            this.show_suggest_app = show_suggest_app;
            this.specified = specified;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Reads one JSON object. Unknown keys are skipped, and missing ones stay null, 0 or false.
         * The JSON key "ic_search_engine_v7" fills ic_search_engine.
         */
        public static SearchEngineItem deserialize(JsonReader jsonReader) throws IOException {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            if (language != null && language.length() > 0) {
                if (country != null && country.length() > 0) {
                    info = KeyFormatter.concat(language, "_", country);
                } else {
                    info = language;
                }
            } else {
                info = null;
            }

            String encoding = null;
            String favicon_uri = null;
            String keyword = null;
            String label = null;
            String search_uri = null;
            String suggest_uri = null;
            String title = null;
            String ic_search_engine = null;
            String ic_search_logo = null;
            String miui_search_logo = null;
            String ic_search_engine_white = null;
            String img = null;
            String extra = null;
            int show_suggest_app = 0;
            boolean specified = false;

            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String string = jsonReader.nextName();
                if (string.equals("encoding")) {
                    encoding = jsonReader.nextString();
                } else if (string.equals("favicon_uri")) {
                    favicon_uri = jsonReader.nextString();
                } else if (string.equals("keyword")) {
                    keyword = jsonReader.nextString();
                } else if (string.equals("label")) {
                    label = jsonReader.nextString();
                } else if (string.equals("search_uri")) {
                    search_uri = jsonReader.nextString();
                } else if (string.equals("suggest_uri")) {
                    suggest_uri = jsonReader.nextString();
                } else if (string.equals("title")) {
                    title = jsonReader.nextString();
                } else if (string.equals("ic_search_engine_v7")) {
                    ic_search_engine = jsonReader.nextString();
                } else if (string.equals("ic_search_logo")) {
                    ic_search_logo = jsonReader.nextString();
                } else if (string.equals("miui_search_logo")) {
                    miui_search_logo = jsonReader.nextString();
                } else if (string.equals("ic_search_engine_white")) {
                    ic_search_engine_white = jsonReader.nextString();
                } else if (string.equals("img")) {
                    img = jsonReader.nextString();
                } else if (string.equals("extra")) {
                    extra = jsonReader.nextString();
                } else if (string.equals("show_suggest_app")) {
                    show_suggest_app = jsonReader.nextInt();
                } else if (string.equals("specified")) {
                    specified = jsonReader.nextBoolean();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new SearchEngineItem(encoding, favicon_uri, keyword, label, search_uri, suggest_uri, title, ic_search_engine, ic_search_logo, miui_search_logo, ic_search_engine_white, img, extra, show_suggest_app, specified);
        }

        /**
         * Fixed order: label, keyword, favicon_uri, search_uri, encoding, suggest_uri.
         */
        public String[] toContent() {
            return new String[]{label, keyword, favicon_uri, search_uri, encoding, suggest_uri};
        }
    }

    @KeepAll
    public static class DefaultSearchEngineData {
        public final String name;

        private DefaultSearchEngineData(String name) {
            this.name = name;
        }

        public static DefaultSearchEngineData deserialize(JsonReader jsonReader) throws IOException {
            String name = null;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("name")) {
                    name = jsonReader.nextString();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new DefaultSearchEngineData(name);
        }
    }

    @KeepAll
    public static class SearchEngineSet {
        public final DefaultSearchEngineData default_search_engine;
        public final HashMap<String, SearchEngineItem> data;
        public final boolean googleDivide;
        public final boolean switchHeader;
        public final String[] search_engines;
        public final String[] title_bar_search_engines;
        public final int specifiedCount;
        public final int unSpecifiedCount;

        private SearchEngineSet(HashMap<String, SearchEngineItem> data, DefaultSearchEngineData default_search_engine, String[] search_engines, String[] title_bar_search_engines, int specifiedCount, int unSpecifiedCount, boolean googleDivide, boolean switchHeader) {
            this.data = data;
            this.default_search_engine = default_search_engine;
            this.search_engines = search_engines;
            this.title_bar_search_engines = title_bar_search_engines;
            this.specifiedCount = specifiedCount;
            this.unSpecifiedCount = unSpecifiedCount;
            this.googleDivide = googleDivide;
            this.switchHeader = switchHeader;
        }

        /**
         * googleDivide defaults to true and the other flags and counts to false or 0; absent
         * arrays and objects stay null. Inside "data" a repeated key keeps the last item, because
         * put overwrites.
         */
        public static SearchEngineSet deserialize(JsonReader jsonReader) throws IOException {
            HashMap<String, SearchEngineItem> data = null;
            DefaultSearchEngineData default_search_engine = null;
            String[] search_engines = null;
            String[] title_bar_search_engines = null;
            int specifiedCount = 0;
            int unSpecifiedCount = 0;
            boolean googleDivide = true;
            boolean switchHeader = false;

            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String string = jsonReader.nextName();
                if (string.equals("data")) {
                    data = new HashMap();
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        SearchEngineItem searchEngineItem = SearchEngineItem.deserialize(jsonReader);
                        data.put(name, searchEngineItem);
                    }
                    jsonReader.endObject();
                } else if (string.equals("default_search_engine")) {
                    default_search_engine = DefaultSearchEngineData.deserialize(jsonReader);
                } else if (string.equals("search_engines")) {
                    // Both engine lists are read as string arrays by CommonHelper.readStringArray.
                    search_engines = CommonHelper.readStringArray(jsonReader);
                } else if (string.equals("title_bar_search_engines")) {
                    title_bar_search_engines = CommonHelper.readStringArray(jsonReader);
                } else if (string.equals("specifiedCount")) {
                    specifiedCount = jsonReader.nextInt();
                } else if (string.equals("unSpecifiedCount")) {
                    unSpecifiedCount = jsonReader.nextInt();
                } else if (string.equals("googleDivide")) {
                    googleDivide = jsonReader.nextBoolean();
                } else if (string.equals("switchHeader")) {
                    switchHeader = jsonReader.nextBoolean();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new SearchEngineSet(data, default_search_engine, search_engines, title_bar_search_engines, specifiedCount, unSpecifiedCount, googleDivide, switchHeader);
        }
    }
}
