/*
 * Holds one server-supplied grid layout: a top and a bottom list of ServerSite cells, ad entries
 * tied to a tag id, and flags for showing ads and switching parts on. The three lists start empty
 * rather than null, and the validity checks rely on that, since they call isEmpty without a null
 * check.
 */
package miui.globalbrowser.homepage.provider;

import android.text.TextUtils;

import java.util.ArrayList;

import miui.globalbrowser.common.annotation.KeepAll;

import unnamed.StringBuilderFactory;

@KeepAll
public class ServerGrid {
    public int reload;
    public String tagId;
    public String bottomTitle;
    /**
     * Ads are on and bottom grids are marked for update by default, while the forced ad and top
     * switch are off.
     */
    public boolean showAd = true;
    public boolean forceShowAd = false;
    public boolean topSwitch = false;
    public boolean needUpdateBottomGrids = true;
    public ArrayList<ServerSite> topGrids = new ArrayList();
    public ArrayList<ServerSite> bottomGrids = new ArrayList();
    public ArrayList<adGrids> adGridsList = new ArrayList();

    @KeepAll
    public static class adGrids {
        public boolean rec;

        public String toString() {
            return StringBuilderFactory.create("adGrids{rec=").append(this.rec).append('}').toString();
        }
    }

    /**
     * reload and needUpdateBottomGrids are left out of this text.
     */
    public String toString() {
        return StringBuilderFactory.create("ServerGrid{tagId='").append(this.tagId).append('\'').append(", bottomTitle='").append(this.bottomTitle).append('\'')
            .append(", showAd=").append(this.showAd).append(", forceShowAd=").append(this.forceShowAd).append(", topSwitch=").append(this.topSwitch).append(", topGrids=").append(this.topGrids).append(", bottomGrids=").append(this.bottomGrids).append(", adGridsList=").append(this.adGridsList).append('}').toString();
    }

    public boolean isAdValid() {
        // Needs a tag id that is neither null nor "" and at least one ad entry.
        return !TextUtils.isEmpty(this.tagId) && !this.adGridsList.isEmpty();
    }

    public boolean isBottomGridsValid() {
        return !this.bottomGrids.isEmpty();
    }

    public boolean isTopGridsValid() {
        return !this.topGrids.isEmpty();
    }
}
