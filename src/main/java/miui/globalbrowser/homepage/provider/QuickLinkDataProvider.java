/*
 * Keeps the home page's quick-link grid (top and bottom entries) and tells registered observers
 * whenever it is replaced. loadQuickLinks takes one of two paths. It either rebuilds the grid from
 * the local database plus ad settings kept in preferences, or it parses the newest config stream
 * from QuickLinkDataSource, merges local deletions and added cards, and rewrites the database.
 * Both paths end in applyGridOnMainThread, which runs setServerGrid on the main thread to start
 * icon preloads, store currentGrid and call notifyChanged. getVisibleSites and removeHiddenSites
 * read and replace that shared currentGrid. The constructor registers the instance as the data
 * source's listener, so a source update triggers a forced reload.
 */
package miui.globalbrowser.homepage.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.DataSetObservable;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelSupplier;
import unnamed.HashUtils;
import unnamed.ImageCacheManager;
import unnamed.AppPrefs;
import unnamed.Logger;
import unnamed.MainThreadPoster;
import unnamed.PackageCache;
import unnamed.PreloadCache;
import unnamed.PrefsProvider;
import unnamed.QuickLinksContract;
import unnamed.SiteStore;
import unnamed.StringBuilderFactory;
import unnamed.VersionedResource;

public final class QuickLinkDataProvider extends DataSetObservable implements QuickLinkDataSource.DataUpdateListener {
    /**
     * Created lazily by getInstance. It lives for the process and holds only the application
     * context.
     */
    public static QuickLinkDataProvider instance;
    /**
     * Holds the "adx_json_object" entry, which the config path writes and the database path reads
     * back.
     */
    public static PrefsProvider prefsProvider = new PrefsProvider();
    /**
     * Null until the first setServerGrid call. removeHiddenSites replaces its topGrids list in
     * place.
     */
    public ServerGrid currentGrid;
    public Context appContext;

    public QuickLinkDataProvider(Context context) {
        // The application context is kept rather than the caller's, since this object outlives any
        // single screen.
        this.appContext = context.getApplicationContext();
        // QuickLinkDataSource.notifyDataChanged casts this listener back to QuickLinkDataProvider
        // to call loadQuickLinks. A later instance would overwrite the registration.
        QuickLinkDataSource.instance.listener = this;
    }

    /**
     * True only for a non-empty string with no "http" that contains the bundled default asset
     * folder name. setServerGrid then prefixes such values with the asset-base URL before
     * preloading.
     */
    public static boolean isBundledAsset(String str) {
        return !TextUtils.isEmpty(str) && !str.contains("http") && !str.contains("https") && str.contains("quicklinksv6x-new-default");
    }

    /**
     * For bottom-grid entries, iconUrl is treated as a package name. An entry is removed when that
     * package is found, either in the cached installed-package list or through a direct
     * PackageManager lookup. Folders, entries without iconUrl, and all entries when Logger.appContext
     * is null are kept.
     */
    public static void removeUninstalledApps(ArrayList<ServerSite> arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator<ServerSite> it = arrayList.iterator();
            while (it.hasNext()) {
                ServerSite next = it.next();
                if (!next.isFolder()) {
                    ServerSite.SiteItem siteItem = next.site;
                    if (siteItem != null && !TextUtils.isEmpty(siteItem.iconUrl)) {
                        // With no application context, z stays false and the entry is kept.
                        Context context = Logger.appContext;
                        String str = siteItem.iconUrl;
                        boolean z = false;
                        if (!(context == null || TextUtils.isEmpty(str))) {
                            PackageCache instance;
                            // The singleton is read under the class lock. The installed list is
                            // then filled at most once and cached on it; a failing query is
                            // swallowed and leaves the list null.
                            synchronized (PackageCache.class) {
                                instance = PackageCache.sInstance;
                            }
                            try {
                                synchronized (instance.lock) {
                                    if (instance.installedPackages == null) {
                                        instance.installedPackages = instance.packageManager.getInstalledPackages(0);
                                    }
                                }
                            } catch (Exception unused) {
                            }
                            ArrayList arrayList2;
                            try {
                                List<PackageInfo> list = instance.installedPackages;
                                synchronized (instance.lock) {
                                    // A null or empty cached list yields an empty name list, which
                                    // sends the check to the direct lookup below.
                                    arrayList2 = new ArrayList();
                                    if (list != null && list.size() > 0) {
                                        for (PackageInfo packageInfo : list) {
                                            arrayList2.add(packageInfo.packageName);
                                        }
                                    }
                                }
                            } catch (Exception unused2) {
                                arrayList2 = null;
                            }
                            // On a cache miss, getPackageInfo is tried directly; it throws when
                            // the package is absent, leaving z false. For example,
                            // "com.example.app" installed after the cache was filled is missing
                            // from the list but found here, so the entry is removed.
                            if (arrayList2 == null || arrayList2.size() <= 0 || !arrayList2.contains(str)) {
                                try {
                                    context.getPackageManager().getPackageInfo(str, 0);
                                    z = true;
                                } catch (Exception unused3) {
                                }
                            } else {
                                z = true;
                            }
                        }
                        if (z) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Double-checked locking means only the first caller's context is used; later arguments are
     * ignored.
     */
    public static QuickLinkDataProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (QuickLinkDataProvider.class) {
                if (instance == null) {
                    instance = new QuickLinkDataProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new list and leaves currentGrid unchanged. Plain entries are kept unless their
     * site is null or deleted. A folder without deleted items is added as the same object. A
     * folder with deleted items is cloned and filtered instead. For example, a folder of 3 items
     * with 1 deleted is added as a clone holding 2, and a fully deleted folder is dropped.
     */
    public final ArrayList<ServerSite> getVisibleSites() {
        ArrayList<ServerSite> arrayList = new ArrayList<>();
        ServerGrid serverGrid = this.currentGrid;
        if (serverGrid != null) {
            Iterator<ServerSite> it = serverGrid.topGrids.iterator();
            while (it.hasNext()) {
                ServerSite next = it.next();
                if (!next.isFolder()) {
                    ServerSite.SiteItem siteItem = next.site;
                    if (!(siteItem == null || siteItem.deleted)) {
                        arrayList.add(next);
                    }
                } else if (next.hasDeleteItem()) {
                    ServerSite clone = next.clone();
                    // A null clone, folder or item list leaves that folder out entirely.
                    if (!(clone == null || clone.folder == null)) {
                        ArrayList<ServerSite.SiteItem> arrayList2 = clone.folder.items;
                        if (arrayList2 != null) {
                            Iterator<ServerSite.SiteItem> it2 = arrayList2.iterator();
                            while (it2.hasNext()) {
                                ServerSite.SiteItem next2 = it2.next();
                                if (next2 == null || next2.deleted) {
                                    it2.remove();
                                }
                            }
                            if (clone.folder.items.size() > 0) {
                                arrayList.add(clone);
                            }
                        }
                    }
                } else {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    /**
     * z forces the config path even when the database exists.
     */
    public final void loadQuickLinks(boolean z) {
        boolean z2;
        Logger.debug("QuickLinksDataProvider", "request config, and forceLoad:" + z);
        boolean exists = new File(this.appContext.getDatabasePath("new_quick_link_v1.db").getPath()).exists();
        Logger.debug("QuickLinksDataProvider", "database exist:" + exists);
        // The very first call always takes the config path. The flag is saved before loading, so
        // even a failed first load is not retried automatically.
        if (!AppPrefs.prefs.getBoolean("local_quicklink_has_updated", false)) {
            StringBuilderFactory.putBoolean(AppPrefs.prefs, "local_quicklink_has_updated", true);
            z2 = true;
        } else {
            z2 = z;
        }
        // The database path is used only when the database file exists and no reload is forced.
        if (exists && !z2) {
            ServerGrid loadLocalGrid = SiteStore.getServerGrid(this.appContext);
            // Bottom entries whose package is installed are removed before the grid is shown.
            removeUninstalledApps(loadLocalGrid.bottomGrids);
            SharedPreferences preferences = prefsProvider.getPreferences();
            String str4 = "";
            // Missing preferences or an empty string skip the ad fields, leaving the grid's
            // defaults.
            String optString = preferences != null ? preferences.getString("adx_json_object", str4) : str4;
            if (!TextUtils.isEmpty(optString)) {
                try {
                    JSONObject jSONObject = new JSONObject(optString);
                    loadLocalGrid.reload = jSONObject.optInt("reload");
                    loadLocalGrid.tagId = jSONObject.optString("tagId");
                    loadLocalGrid.bottomTitle = jSONObject.optString("bottomTitle");
                    loadLocalGrid.showAd = jSONObject.optBoolean("showAd", true);
                    loadLocalGrid.forceShowAd = jSONObject.optBoolean("forceShowAd", false);
                    JSONArray optJSONArray = jSONObject.optJSONArray("adGrids");
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        // Only "rec" is read from each ad element, and each element is appended to
                        // any entries adGridsList already holds.
                        for (int i3 = 0; i3 < optJSONArray.length(); i3++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i3);
                            ServerGrid.adGrids adgrids = new ServerGrid.adGrids();
                            adgrids.rec = optJSONObject.optBoolean("rec");
                            loadLocalGrid.adGridsList.add(adgrids);
                        }
                    }
                } catch (JSONException e3) {
                    // A parse error keeps whichever fields were already set, and the grid is still
                    // applied.
                    e3.printStackTrace();
                }
            }
            applyGridOnMainThread(loadLocalGrid);
        } else {
            Context context = this.appContext;
            ServerGrid serverGrid;
            // The stream is closed in finally whether parsing succeeds, returns null or throws.
            VersionedResource.ResourceStream resourceStream = null;
            try {
                resourceStream = QuickLinkDataSource.instance.openQuickLinkData(context);
                if (resourceStream != null) {
                    // Any exception here makes serverGrid null, so nothing is applied and the
                    // database is left as it was.
                    serverGrid = SiteStore.parseServerGrid(Logger.readStream(resourceStream.stream));
                    removeUninstalledApps(serverGrid.bottomGrids);
                    // The grid's flags and ad settings are stored as JSON under
                    // "adx_json_object"; the database path later reads them back.
                    String json = SiteStore.gridToJson(serverGrid);
                    SharedPreferences sharedPreferences = prefsProvider.getPreferences();
                    SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
                    if (editor != null) {
                        editor.putString("adx_json_object", json);
                        editor.apply();
                    }
                } else {
                    serverGrid = null;
                }
            } catch (Exception e2) {
                Logger.warn("QuickLinksDataProvider", "Failed to parse quicklinks source file");
                e2.printStackTrace();
                serverGrid = null;
            } finally {
                if (resourceStream != null) {
                    resourceStream.close();
                }
            }
            if (serverGrid != null) {
                // True only on this path; reloadFromDatabase and removeHiddenSites set it to
                // false.
                serverGrid.needUpdateBottomGrids = true;
                // Deletions are carried over only when topSwitch is off and the new top grids are
                // valid.
                if (!serverGrid.topSwitch) {
                    Context context2 = this.appContext;
                    if (serverGrid.isTopGridsValid()) {
                        // Carry the user's local deletions over to the freshly loaded config.
                        ArrayList<ServerSite> localSites = SiteStore.queryCards(context2, true, true, false);
                        // Keyed by site_id, so a later local card with the same id replaces an
                        // earlier one.
                        HashMap hashMap = new HashMap();
                        for (ServerSite localSite : localSites) {
                            if (localSite == null) {
                                continue;
                            }
                            hashMap.put(localSite.site_id, localSite);
                        }
                        if (!hashMap.isEmpty()) {
                            for (ServerSite site : serverGrid.topGrids) {
                                if (site == null || !hashMap.containsKey(site.site_id)) {
                                    continue;
                                }
                                // A plain entry matching a local site_id is marked deleted as a
                                // whole. A folder instead has only the items whose itemId matches
                                // an item in the local folder marked. For example, local folder 7
                                // with items a and b against server folder 7 with a and c marks
                                // only a.
                                if (!site.isFolder()) {
                                    ServerSite.SiteItem siteItem = site.site;
                                    if (siteItem != null) {
                                        siteItem.deleted = true;
                                    }
                                    continue;
                                }
                                ServerSite localSite = (ServerSite) hashMap.get(site.site_id);
                                if (localSite != null && localSite.folder != null && site.folder != null) {
                                    ArrayList<ServerSite.SiteItem> items = site.folder.items;
                                    if (items == null) {
                                        continue;
                                    }
                                    for (ServerSite.SiteItem item : items) {
                                        if (item == null) {
                                            continue;
                                        }
                                        for (ServerSite.SiteItem localItem : localSite.folder.items) {
                                            if (localItem == null || !TextUtils.equals(item.itemId, localItem.itemId)) {
                                                continue;
                                            }
                                            item.deleted = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Cards from this query go after the server entries, so the insert loop below
                // gives them the highest top positions.
                ArrayList<ServerSite> addedSites = SiteStore.queryCards(this.appContext, false, false, true);
                if (!addedSites.isEmpty()) {
                    serverGrid.topGrids.addAll(addedSites);
                }
                // The grid is handed to the UI before the table is cleared and rewritten.
                applyGridOnMainThread(serverGrid);
                long currentTimeMillis = System.currentTimeMillis();
                // Null selection deletes every row, so the table ends up holding only this grid.
                Logger.debug("QuickLinksDataProvider", "clear local data:" + this.appContext.getContentResolver().delete(QuickLinksContract.CONTENT_URI, (String) null, (String[]) null));
                Context context3 = this.appContext;
                ArrayList<ServerSite> arrayList = serverGrid.topGrids;
                ArrayList<ServerSite> arrayList2 = serverGrid.bottomGrids;
                // Each entry's list index becomes its stored position. Top and bottom both count
                // from 0 and are told apart by the boolean flag. An invalid section is skipped and
                // stays empty after the delete.
                if (serverGrid.isTopGridsValid()) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        SiteStore.insertSite(context3, arrayList.get(i), false, i);
                    }
                }
                if (serverGrid.isBottomGridsValid()) {
                    for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                        SiteStore.insertSite(context3, arrayList2.get(i2), true, i2);
                    }
                }
                Logger.debug("QuickLinksDataProvider", StringBuilderFactory.create("clear old grid data ,insert new config data, use time:").append(System.currentTimeMillis() - currentTimeMillis).toString());
            }
        }
    }

    /**
     * Preloads icons for top entries only, then stores the grid and notifies observers, even when
     * the grid is null. Type 0 entries use itemUrl and skip folders; type 1 entries use
     * packageName; any other type is ignored. A preload starts only when the status is None or
     * LoadedFail, so loading or loaded icons are not requested again.
     */
    public final void setServerGrid(ServerGrid serverGrid) {
        boolean z;
        PreloadCache.Status status = PreloadCache.Status.LoadedFail;
        PreloadCache.Status status2 = PreloadCache.Status.None;
        if (!(serverGrid == null || serverGrid.topGrids == null)) {
            ImageCacheManager instance = ImageCacheManager.SingletonHolder.INSTANCE;
            Iterator<ServerSite> it = serverGrid.topGrids.iterator();
            while (it.hasNext()) {
                ServerSite next = it.next();
                if (next != null) {
                    if (next.from_type == 0) {
                        if (!next.isFolder()) {
                            String str = "";
                            if (!next.isFolder()) {
                                ServerSite.SiteItem siteItem = next.site;
                                if (siteItem != null) {
                                    str = siteItem.itemUrl;
                                }
                            }
                            if (!TextUtils.isEmpty(str)) {
                                String str2 = "file:///android_asset/";
                                // The status is looked up under the prefixed string, so it matches
                                // the key the preload uses.
                                if (isBundledAsset(str)) {
                                    str = HashUtils.concat(str2, str);
                                }
                                PreloadCache.Status preloadStatus = instance.getPreloadStatus(Bitmap.class, str);
                                boolean z2 = preloadStatus == status2 || preloadStatus == status;
                                if (z2) {
                                    boolean isEmpty = TextUtils.isEmpty(str);
                                    if (!isEmpty) {
                                        // Icons are preloaded as bitmaps; Logger turns the URL
                                        // into a Bitmap.
                                        instance.bitmapCache.preload(str, new Logger());
                                    }
                                }
                            }
                        }
                    } else if (next.from_type == 1) {
                        // Only type 1 entries are preloaded by package name; the supplier passed
                        // with it handles the load.
                        PreloadCache.Status preloadStatus2 = instance.getPreloadStatus(Bitmap.class, next.site.packageName);
                        if (preloadStatus2 == status2 || preloadStatus2 == status) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (z) {
                            String str3 = next.site.packageName;
                            ChannelSupplier channelSupplier = new ChannelSupplier(4, this);
                            if (!TextUtils.isEmpty(str3)) {
                                instance.bitmapCache.preload(str3, channelSupplier);
                            }
                        }
                    }
                }
            }
        }
        // The grid is stored only after all preloads are requested, and observers are notified in
        // the same call.
        this.currentGrid = serverGrid;
        notifyChanged();
    }

    /**
     * Edits the given list in place and installs it as currentGrid's topGrids without notifying
     * observers. Nothing happens when there is no current grid or the list is null or empty. A
     * folder is removed only if every item is deleted, and a folder with an empty item list counts
     * as fully deleted.
     */
    public final void removeHiddenSites(ArrayList<ServerSite> arrayList) {
        ServerGrid serverGrid = this.currentGrid;
        if (serverGrid != null && arrayList != null && !arrayList.isEmpty()) {
            Iterator<ServerSite> it = arrayList.iterator();
            while (it.hasNext()) {
                ServerSite next = it.next();
                if (next.isFolder()) {
                    boolean z = true;
                    for (ServerSite.SiteItem siteItem : next.folder.items) {
                        if (!siteItem.deleted) {
                            z = false;
                        }
                    }
                    if (z) {
                        it.remove();
                    }
                } else if (next.site.deleted) {
                    it.remove();
                }
            }
            serverGrid.needUpdateBottomGrids = false;
            serverGrid.topGrids = arrayList;
        }
    }

    public final void applyGridOnMainThread(final ServerGrid serverGrid) {
        // setServerGrid and notifyChanged must run on the main thread, so calls from other threads
        // are posted there.
        if (MainThreadPoster.isMainThread()) {
            setServerGrid(serverGrid);
        } else {
            MainThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    QuickLinkDataProvider.this.setServerGrid(serverGrid);
                }
            });
        }
    }

    /**
     * Does nothing if the database file is missing. Unlike loadQuickLinks, it neither restores ad
     * settings nor filters installed apps from the bottom grid.
     */
    public final void reloadFromDatabase() {
        if (new File(this.appContext.getDatabasePath("new_quick_link_v1.db").getPath()).exists()) {
            Logger.debug("QuickLinksDataProvider", "to reload database...");
            ServerGrid loadLocalGrid = SiteStore.getServerGrid(this.appContext);
            loadLocalGrid.needUpdateBottomGrids = false;
            applyGridOnMainThread(loadLocalGrid);
        }
    }
}
