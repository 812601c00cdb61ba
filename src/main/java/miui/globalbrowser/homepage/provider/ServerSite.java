/*
 * Describes one home-grid cell as a plain data object. grid_type says whether the cell is a folder
 * of SiteItems or a single site, and the helper methods answer questions about the folder's items.
 * Each helper returns a default instead of failing when folder or its item list is null. clone
 * copies folder and site so a copy can be edited apart from its source, although the lists inside
 * each SiteItem stay shared.
 */
package miui.globalbrowser.homepage.provider;

import java.util.ArrayList;
import java.util.Iterator;

import miui.globalbrowser.common.annotation.KeepAll;

@KeepAll
public class ServerSite implements Cloneable {
    /**
     * A null value counts as not a folder in isFolder.
     */
    public SiteGridType grid_type;
    
    public SiteFolder folder;
    public boolean recommend_app;
    public String site_id;
    public int location_position;
    public int from_type;
    public static final int SITE_TYPE_CPC = 1;
    public static final int SITE_TYPE_CPI = 2;
    public SiteItem site;
    public boolean rec;
    public boolean allow_delete;

    public enum SiteGridType {FOLDER, SITE}

    public boolean onlyOneItem() {
        // True only for exactly one item. A null folder, a null list or any other size gives
        // false.
        if (folder != null && folder.items != null && folder.items.size() == 1) {
            return true;
        }
        return false;
    }

    public String getFirstItemId() {
        // Returns "" when there is no folder, no list or an empty list, so callers never get null
        // here.
        if (!(this.folder == null || this.folder.items == null || this.folder.items.size() <= 0)) {
            return this.folder.items.get(0).itemId;
        }
        return "";
    }

    public boolean hasDeleteItem() {
        if (this.folder != null && this.folder.items != null) {
            Iterator it = this.folder.items.iterator();
            while (it.hasNext()) {
                // Returns true as soon as any one item is marked deleted.
                if (((SiteItem) it.next()).deleted) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An empty item list counts as deleted, because the loop finds no live item and reaches return
     * true. A null folder or list gives false.
     */
    public boolean isFolderDeleted() {
        if (this.folder != null && this.folder.items != null) {
            Iterator it = this.folder.items.iterator();
            while (it.hasNext()) {
                if (!((SiteItem) it.next()).deleted) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean isFolderRec() {
        if (this.folder != null && this.folder.items != null) {
            Iterator it = this.folder.items.iterator();
            while (it.hasNext()) {
                // Returns true if any item is recommended, and false when there is no folder or
                // list.
                if (((SiteItem) it.next()).recommended) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFolder() {
        return this.grid_type == SiteGridType.FOLDER;
    }

    @Override
    public ServerSite clone() {
        try {
            // super.clone copies every field shallowly, and folder and site are then replaced with
            // copies of their own.
            ServerSite cloneServerSite = (ServerSite) super.clone();
            if (this.folder != null) {
                cloneServerSite.folder = this.folder.clone();
            }
            if (this.site != null) {
                cloneServerSite.site = this.site.clone();
            }
            return cloneServerSite;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final static class SiteItem implements Cloneable {
        public int count;
        public int position;
        public int itemType;
        public String itemId;
        public String itemTitle;
        public String itemUrl;
        public String iconUrl;
        public boolean deleted;
        public boolean flagged;
        public boolean recommended;
        public String packageName;
        public ArrayList extraList;
        public ArrayList subItems;

        @Override
        public final SiteItem clone() {
            try {
                // This is a shallow copy, so extraList and subItems stay shared with the source
                // item.
                return (SiteItem)(super.clone());
            } catch (CloneNotSupportedException ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    public final static class SiteFolder implements Cloneable {
        public String folderId;
        public String folderTitle;
        public ArrayList<SiteItem> items;

        @Override
        public final SiteFolder clone() {
            try {
                SiteFolder cloneSiteFolder = (SiteFolder) super.clone();
                // A folder without an item list keeps none in its copy.
                if (this.items == null) {
                    return cloneSiteFolder;
                }
                ArrayList<SiteItem> itemsArr = new ArrayList<SiteItem>();
                // Each item is copied on its own so edits to the clone don't reach the original.
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    itemsArr.add(((SiteItem) it.next()).clone());
                }
                cloneSiteFolder.items = itemsArr;
                return cloneSiteFolder;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
