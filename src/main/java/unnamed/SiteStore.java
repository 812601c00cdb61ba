/*
 * Stores quick-link cards as rows behind QuickLinksContract.CONTENT_URI and builds the same card
 * objects from server JSON. A card is either one site or a folder; a folder is stored as one row
 * per item sharing folder_id and folder_name, and queryCards regroups those rows into one card.
 * insertSite writes rows through toContentValues, while queryCards and getServerGrid read them
 * back in local_position order, with recommend_app deciding top versus bottom grid. Most methods
 * log or swallow failures and return empty, default or -1 results.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import miui.globalbrowser.homepage.provider.ServerGrid;
import miui.globalbrowser.homepage.provider.ServerSite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SiteStore {
    /**
     * Projection for queryCards. Columns are looked up by name, so order is free, but a column
     * read there and missing here makes getColumnIndex return -1 for it.
     */
    public static final String COLUMNS[] = new String[]{"_id", "site_id", "from_type", "name", "pkg_name", "link_url", "link_type", "icon_url", "local_position", "is_deleted", "app_position", "allow_delete", "red_point", "recommend_app", "version", "modified", "sourceId", "sourceTag", "grid_type", "site_type", "folder_id", "folder_name", "folder_site_position", "folder_site_red_point", "imp_tracking_url", "click_tracking_url"};

    /**
     * Maps a site item to column values without from_type, positions or folder fields, which
     * insertSite adds. Field-to-column pairs are crossed (iconUrl to pkg_name, packageName to
     * link_url, itemUrl to icon_url), and queryCards reads them back the same way, so both must
     * change together for a row to round-trip.
     */
    public static ContentValues toContentValues(ServerSite.SiteItem siteItem) {
        ContentValues values = new ContentValues();
        values.put("site_id", siteItem.itemId);
        values.put("name", siteItem.itemTitle);
        values.put("pkg_name", siteItem.iconUrl);
        values.put("link_url", siteItem.packageName);
        values.put("link_type", siteItem.itemType);
        values.put("icon_url", siteItem.itemUrl);
        values.put("is_deleted", siteItem.deleted ? 1 : 0);
        // allow_delete holds the inverse of flagged: flagged true is stored as 0, and queryCards
        // turns 0 back into flagged true.
        values.put("allow_delete", siteItem.flagged ? 0 : 1);
        values.put("red_point", siteItem.recommended ? 1 : 0);
        values.put("site_type", siteItem.count);
        values.put("folder_site_position", siteItem.position);
        values.put("folder_site_red_point", siteItem.recommended);
        // Tracking lists are stored as a JSON array string. Null, empty or unserialisable lists
        // all become an empty string, which queryCards reads back as an empty list.
        String str = "";
        if (siteItem.extraList != null) {
            try {
                if (!siteItem.extraList.isEmpty()) {
                    str = new JSONArray(siteItem.extraList).toString();
                }
            } catch (Exception e) {
            }
        }
        values.put("imp_tracking_url", str);
        str = "";
        if (siteItem.subItems != null) {
            try {
                if (!siteItem.subItems.isEmpty()) {
                    str = new JSONArray(siteItem.subItems).toString();
                }
            } catch (Exception e2) {
            }
        }
        values.put("click_tracking_url", str);
        return values;
    }

    /**
     * Reads cards ordered by local_position ascending. deleted chooses is_deleted 1 or 0, local
     * adds a from_type 0 clause and server adds a from_type 1 clause; with both set no row
     * matches, since a row has one from_type. Any failure, a null cursor included, empties the
     * list, and the cursor is closed in every case.
     */
    public static ArrayList<ServerSite> queryCards(Context context, boolean deleted, boolean local, boolean server) {
        ArrayList<ServerSite> list = new ArrayList();
        Logger.log("QuickLinksDataCRUDHelper", "get card data from db sync");
        Cursor cursor = null;
        String selection = StringBuilderFactory.create("is_deleted").append(deleted ? " = 1" : " = 0").toString();
        if (local) {
            selection = HashUtils.concat(selection, " and from_type = 0");
        }
        if (server) {
            selection = HashUtils.concat(selection, " and from_type = 1");
        }
        try {
            cursor = context.getContentResolver().query(QuickLinksContract.CONTENT_URI, COLUMNS, selection, null, "local_position asc");
            // Maps each folderId to the SiteFolder of the first card built for it, so later rows
            // of that folder join that card instead of making new ones.
            HashMap folders = new HashMap();
            while (cursor.moveToNext()) {
                boolean isFolder;
                ServerSite card = new ServerSite();
                String folderId = cursor.getString(cursor.getColumnIndex("folder_id"));
                String folderTitle = cursor.getString(cursor.getColumnIndex("folder_name"));
                // A row is a folder item only when both folder_id and folder_name are non-empty;
                // otherwise it becomes a single-site card.
                if (TextUtils.isEmpty(folderId) || TextUtils.isEmpty(folderTitle)) {
                    isFolder = false;
                } else {
                    isFolder = true;
                    card.folder = new ServerSite.SiteFolder();
                    card.folder.folderId = folderId;
                    card.folder.folderTitle = folderTitle;
                }
                ServerSite.SiteItem quickLink = new ServerSite.SiteItem();
                int from_type = cursor.getInt(cursor.getColumnIndex("from_type"));
                card.from_type = from_type;
                // Only grid_type 4 means folder; insertSite writes 1 for sites, and any other
                // value is also read as a site.
                if (cursor.getInt(cursor.getColumnIndex("grid_type")) == 4) {
                    card.grid_type = ServerSite.SiteGridType.FOLDER;
                } else {
                    card.grid_type = ServerSite.SiteGridType.SITE;
                }
                card.recommend_app = cursor.getInt(cursor.getColumnIndex("recommend_app")) == 1;
                quickLink.deleted = cursor.getInt(cursor.getColumnIndex("is_deleted")) == 1;
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                String site_id = cursor.getString(cursor.getColumnIndex("site_id"));
                // Rows with a null site_id are skipped whole, folder rows included, and the card
                // built above is dropped.
                if (site_id != null) {
                    quickLink.itemId = site_id;
                    quickLink.itemTitle = cursor.getString(cursor.getColumnIndex("name"));
                    quickLink.iconUrl = cursor.getString(cursor.getColumnIndex("pkg_name"));
                    quickLink.packageName = cursor.getString(cursor.getColumnIndex("link_url"));
                    quickLink.itemType = cursor.getInt(cursor.getColumnIndex("link_type"));
                    quickLink.itemUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
                    int local_position = cursor.getInt(cursor.getColumnIndex("local_position"));
                    int app_position = cursor.getInt(cursor.getColumnIndex("app_position"));
                    quickLink.flagged = cursor.getInt(cursor.getColumnIndex("allow_delete")) == 0;
                    quickLink.recommended = cursor.getInt(cursor.getColumnIndex("red_point")) == 1;
                    int version = cursor.getInt(cursor.getColumnIndex("version"));
                    int modified = cursor.getInt(cursor.getColumnIndex("modified"));
                    String sourceId = cursor.getString(cursor.getColumnIndex("sourceId"));
                    String sourceTag = cursor.getString(cursor.getColumnIndex("sourceTag"));
                    quickLink.count = cursor.getInt(cursor.getColumnIndex("site_type"));
                    quickLink.position = cursor.getInt(cursor.getColumnIndex("folder_site_position"));
                    String site_extraList = cursor.getString(cursor.getColumnIndex("imp_tracking_url"));
                    ArrayList extraList = new ArrayList();
                    // Malformed tracking JSON leaves the list empty rather than failing the query.
                    if (!TextUtils.isEmpty(site_extraList)) {
                        try {
                            extraList.addAll(JsonLists.toList(new JSONArray(site_extraList)));
                        } catch (JSONException e2) {
                            extraList.clear();
                        }
                    }
                    quickLink.extraList = extraList;
                    site_extraList = cursor.getString(cursor.getColumnIndex("click_tracking_url"));
                    ArrayList subItems = new ArrayList();
                    if (!TextUtils.isEmpty(site_extraList)) {
                        try {
                            subItems.addAll(JsonLists.toList(new JSONArray(site_extraList)));
                        } catch (JSONException e3) {
                            subItems.clear();
                        }
                    }
                    quickLink.subItems = subItems;
                    card.location_position = local_position;
                    if (isFolder) {
                        card.site_id = folderId;
                    } else {
                        card.site_id = site_id;
                    }
                    if (isFolder) {
                        // Example: rows A, B, C at local_position 1, 2, 3, with A and C in folder
                        // F, give F (items A then C) at index 0 and B at index 1. A folder card's
                        // allow_delete comes from its first item only, and folder cards get no rec
                        // value here.
                        if (folders.containsKey(folderId)) {
                            ((ServerSite.SiteFolder) folders.get(folderId)).items.add(quickLink);
                        } else {
                            card.folder.items = new ArrayList();
                            card.folder.items.add(quickLink);
                            card.allow_delete = quickLink.flagged;
                            folders.put(folderId, card.folder);
                            list.add(card);
                        }
                    } else {
                        card.site = quickLink;
                        card.allow_delete = quickLink.flagged;
                        card.rec = quickLink.recommended;
                        list.add(card);
                    }
                }
            }
        } catch (Exception e5) {
            list.clear();
            e5.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Inserts the card as a user-placed entry (local_position set, app_position 0) and sends an
     * add event only when the card has a site, so adding a folder is not tracked.
     */
    public static void addSite(Context context, ServerSite card, int position) {
        insertSite(context, card, false, position);
        if (card.site != null) {
            HashMap<String, String> paramsMap = new HashMap();
            paramsMap.put("editMode", "add");
            paramsMap.put("dial_source", "self_add");
            Analytics.track(paramsMap);
        }
    }

    /**
     * Writes nothing for a null card, a site card without a site, or a folder with no items.
     * server picks which column gets position: position 5 gives local_position 5 and app_position
     * 0 when false, or local_position 0 and app_position 5 when true. version and modified start
     * at 0, sourceTag and sourceId empty.
     */
    public static void insertSite(Context context, ServerSite card, boolean server, int position) {
        if (card != null) {
            if (card.grid_type == ServerSite.SiteGridType.SITE && card.site != null) {
                ContentValues values = toContentValues(card.site);
                values.put("from_type", card.from_type);
                values.put("local_position", server ? Integer.valueOf(0) : Integer.valueOf(position));
                values.put("app_position", server ? Integer.valueOf(position) : Integer.valueOf(0));
                values.put("recommend_app", card.recommend_app ? 1 : 0);
                values.put("version", Integer.valueOf(0));
                values.put("modified", Integer.valueOf(0));
                values.put("sourceTag", "");
                values.put("sourceId", "");
                values.put("grid_type", Integer.valueOf(1));
                context.getContentResolver().insert(QuickLinksContract.CONTENT_URI, values);
            } else if (card.grid_type == ServerSite.SiteGridType.FOLDER && card.folder != null && card.folder.items != null && !card.folder.items.isEmpty()) {
                // Each folder item becomes its own grid_type 4 row with the same folder id, name
                // and local_position. The item's order inside the folder is kept in
                // folder_site_position from its position field.
                for (int i = 0; i < card.folder.items.size(); i++) {
                    ContentValues values2 = toContentValues((ServerSite.SiteItem) card.folder.items.get(i));
                    values2.put("from_type", card.from_type);
                    values2.put("folder_id", card.folder.folderId);
                    values2.put("folder_name", card.folder.folderTitle);
                    values2.put("local_position", server ? Integer.valueOf(0) : Integer.valueOf(position));
                    values2.put("app_position", server ? Integer.valueOf(position) : Integer.valueOf(0));
                    values2.put("recommend_app", card.recommend_app ? 1 : 0);
                    values2.put("version", Integer.valueOf(0));
                    values2.put("modified", Integer.valueOf(0));
                    values2.put("sourceTag", "");
                    values2.put("sourceId", "");
                    values2.put("grid_type", Integer.valueOf(4));
                    context.getContentResolver().insert(QuickLinksContract.CONTENT_URI, values2);
                }
            }
        }
    }

    /**
     * Builds a grid from all non-deleted rows of any from_type. recommend_app cards go to
     * bottomGrids and the rest to topGrids, each keeping local_position order, and a failed query
     * gives an empty grid.
     */
    public static ServerGrid getServerGrid(Context context) {
        ServerGrid grid = new ServerGrid();
        ArrayList<ServerSite> list = queryCards(context, false, false, false);
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ServerSite site = (ServerSite) list.get(i);
                if (site.recommend_app) {
                    grid.bottomGrids.add(site);
                } else {
                    grid.topGrids.add(site);
                }
            }
        }
        return grid;
    }

    /**
     * Counts rows with recommend_app = 0, deleted rows included. Returns -1 when the cursor is
     * null or has no row, or when the query throws an Exception; other Throwables close the cursor
     * and are rethrown.
     */
    public static int getNonRecommendCount(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(QuickLinksContract.CONTENT_URI, new String[]{"count(*)"}, "recommend_app = 0", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int i = cursor.getInt(0);
                if (cursor != null) {
                    cursor.close();
                }
                return i;
            } else if (cursor != null) {
                cursor.close();
                return -1;
            } else {
                return -1;
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
                return -1;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return -1;
    }

    /**
     * Null or empty input gives a default grid. Missing keys take showAd true, topSwitch and
     * forceShowAd false, reload 0, and bottomTitle and tagId empty. On a JSONException, such as a
     * malformed top level, the error is logged and the fields set so far are kept.
     */
    public static ServerGrid parseServerGrid(String jsonStr) {
        ServerGrid card = new ServerGrid();
        if (TextUtils.isEmpty(jsonStr)) {
            return card;
        }
        try {
            int i;
            JSONObject jsonObject = new JSONObject(jsonStr);
            card.topSwitch = jsonObject.optBoolean("topSwitch", false);
            JSONArray itemArray = jsonObject.optJSONArray("topGrids");
            if (!(itemArray == null || itemArray.length() <= 0)) {
                // topGrids are parsed with recommend false and bottomGrids with true, matching the
                // recommend_app split getServerGrid uses when reading rows.
                card.topGrids = parseSites(itemArray, false);
            }
            card.showAd = jsonObject.optBoolean("showAd", true);
            card.forceShowAd = jsonObject.optBoolean("forceShowAd", false);
            card.bottomTitle = jsonObject.optString("bottomTitle");
            itemArray = jsonObject.optJSONArray("bottomGrids");
            if (itemArray != null && itemArray.length() > 0) {
                card.bottomGrids = parseSites(itemArray, true);
            }
            JSONArray adAyyay = jsonObject.optJSONArray("adGrids");
            if (adAyyay != null && adAyyay.length() > 0) {
                for (i = 0; i < adAyyay.length(); i++) {
                    JSONObject adObj = adAyyay.optJSONObject(i);
                    ServerGrid.adGrids item = new ServerGrid.adGrids();
                    item.rec = adObj.optBoolean("rec");
                    card.adGridsList.add(item);
                }
            }
            card.reload = jsonObject.optInt("reload");
            card.tagId = jsonObject.optString("tagId");
        } catch (JSONException e) {
            Logger.log("QuickLinksDataCRUDHelper", StringBuilderFactory.create("message:").append(e.getMessage()).toString());
        }
        return card;
    }

    /**
     * Turns each element into a card with from_type 0 and location_position equal to its index,
     * and gridType 4 (default 1) makes a folder. An element whose payload key does not match its
     * gridType, such as a site with no site key, is still added with neither site nor folder set.
     */
    public static ArrayList<ServerSite> parseSites(JSONArray sitesArray, boolean recommend) {
        ArrayList<ServerSite> site_list = new ArrayList();
        if (sitesArray.length() <= 0) {
            return site_list;
        }
        for (int i = 0; i < sitesArray.length(); i++) {
            JSONObject subItemObj = sitesArray.optJSONObject(i);
            ServerSite site = new ServerSite();
            site.recommend_app = recommend;
            if (subItemObj.optInt("gridType", 1) == 4) {
                site.grid_type = ServerSite.SiteGridType.FOLDER;
            } else {
                site.grid_type = ServerSite.SiteGridType.SITE;
            }
            site.from_type = 0;
            site.location_position = i;
            if (site.grid_type == ServerSite.SiteGridType.SITE && subItemObj.has("site")) {
                ServerSite.SiteItem siteItem = parseSite(subItemObj.optJSONObject("site"));
                site.site = siteItem;
                // A site value that is not a JSON object gives a null item and the element is
                // skipped, leaving a gap: if index 1 is skipped, the kept cards have positions 0
                // and 2.
                if (siteItem == null) {
                    continue;
                }
                site.site_id = siteItem.itemId;
                site.allow_delete = site.site.flagged;
                site.rec = site.site.recommended;
            } else if (site.grid_type == ServerSite.SiteGridType.FOLDER && subItemObj.has("folder")) {
                JSONObject folderObj = subItemObj.optJSONObject("folder");
                ServerSite.SiteFolder card = new ServerSite.SiteFolder();
                // The folder id is read as an int and stored as text, so a missing or non-numeric
                // id becomes "0".
                card.folderId = String.valueOf(folderObj.optInt("folderId"));
                card.folderTitle = folderObj.optString("folderName");
                card.items = new ArrayList();
                site.site_id = card.folderId;
                JSONArray siteAry = folderObj.optJSONArray("sites");
                if (siteAry != null && siteAry.length() > 0) {
                    JSONObject obj = null;
                    for (int j = 0; j < siteAry.length(); j++) {
                        obj = siteAry.optJSONObject(j);
                        ServerSite.SiteItem siteItem2 = parseSite(obj);
                        if (siteItem2 != null) {
                            // position is the index in the sites array, so skipped entries leave
                            // gaps. The folder is marked rec if any item is recommended, and
                            // folder cards always get allow_delete true.
                            siteItem2.position = j;
                            card.items.add(siteItem2);
                            if (siteItem2.recommended) {
                                site.rec = true;
                            }
                        }
                    }
                }
                site.folder = card;
                site.allow_delete = true;
            }
            site_list.add(site);
        }
        return site_list;
    }

    /**
     * Returns null only for null input. A missing id becomes "0", missing strings become empty and
     * missing flags false. Keys are crossed into fields to match toContentValues, so icon ends in
     * icon_url, pkg in pkg_name and link in link_url.
     */
    public static ServerSite.SiteItem parseSite(JSONObject siteObj) {
        if (siteObj == null) {
            return null;
        }
        ServerSite.SiteItem qlc = new ServerSite.SiteItem();
        qlc.recommended = siteObj.optBoolean("rec");
        qlc.flagged = siteObj.optBoolean("delete");
        qlc.itemId = String.valueOf(siteObj.optInt("id"));
        qlc.itemTitle = siteObj.optString("name");
        qlc.itemUrl = siteObj.optString("icon");
        qlc.iconUrl = siteObj.optString("pkg");
        qlc.packageName = siteObj.optString("link");
        qlc.itemType = siteObj.optInt("linkType");
        qlc.count = siteObj.optInt("siteType");
        qlc.extraList = JsonLists.toList(siteObj.optJSONArray("impTrackUrl"));
        qlc.subItems = JsonLists.toList(siteObj.optJSONArray("clickTrackUrl"));
        return qlc;
    }

    /**
     * Writes only grid-level settings and, when any exist, the ad entries, leaving out topSwitch
     * and the top and bottom grids. putOpt drops null values, so a null tagId or bottomTitle is
     * omitted, and parseServerGrid reads this text back with empty grids.
     */
    public static String gridToJson(ServerGrid card) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.putOpt("reload", card.reload);
            jsonObj.putOpt("tagId", card.tagId);
            jsonObj.putOpt("bottomTitle", card.bottomTitle);
            jsonObj.putOpt("showAd", card.showAd);
            jsonObj.putOpt("forceShowAd", card.forceShowAd);
            if (!card.adGridsList.isEmpty()) {
                JSONArray adAyyay = new JSONArray();
                for (int i = 0; i < card.adGridsList.size(); i++) {
                    ServerGrid.adGrids item = (ServerGrid.adGrids) card.adGridsList.get(i);
                    JSONObject adObj = new JSONObject();
                    adObj.putOpt("rec", item.rec);
                    adAyyay.put(adObj);
                }
                jsonObj.putOpt("adGrids", adAyyay);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    /**
     * Clears red_point on every row with this site id, which can be several rows. A null context
     * or an empty id does nothing, and provider errors are ignored.
     */
    public static void markRedPointRead(Context context, String siteId) {
        if (context != null && !TextUtils.isEmpty(siteId)) {
            try {
                ContentValues values = new ContentValues();
                values.put("red_point", Boolean.valueOf(false));
                context.getContentResolver().update(QuickLinksContract.CONTENT_URI, values, "site_id=?", new String[]{siteId});
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets name and the link_url column, the one queryCards reads into packageName, on every row
     * with this site id. All three strings must be non-empty, or nothing is written.
     */
    public static void updateSite(Context context, String site_id, String link_url, String siteName) {
        if (context != null && !TextUtils.isEmpty(link_url) && !TextUtils.isEmpty(site_id) && !TextUtils.isEmpty(siteName)) {
            try {
                ContentValues values = new ContentValues();
                values.put("name", siteName);
                values.put("link_url", link_url);
                context.getContentResolver().update(QuickLinksContract.CONTENT_URI, values, "site_id=?", new String[]{site_id});
            } catch (Exception e) {
            }
        }
    }
}
