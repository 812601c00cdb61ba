/*
 * Bottom bar of the home screen that inflates seven items and routes their taps. Video, game, home
 * and download sit in items at indexes 0 to 3, the same indexes the home pager uses, so
 * setSelectedIndex and the pager branch of onClick share one numbering. The tab, search and
 * favorites items act only once a delegate is set, reaching the parent BottomBarLayout, a local
 * broadcast and BookmarkAndHistoryActivity respectively. The home item calls the delegate's
 * onNewTabClicked unless no delegate is set or the stored home page URL equals the string checked
 * in onClick; in those cases it switches the pager like the other three.
 */
package miui.globalbrowser.homepage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miui.org.chromium.chrome.browser.bookmark.BookmarkAndHistoryActivity;
import com.miui.org.chromium.chrome.browser.toolbar.BottomBarLayout;

import java.util.ArrayList;

import miui.globalbrowser.ui.widget.ToolBarItem;

import unnamed.Analytics;
import unnamed.PrefsHolder;

public class HomeBottomBar extends ConstraintLayout implements View.OnClickListener {
    public BottomBarDelegate delegate;
    public boolean downloadReddotVisible;
    public boolean nightMode;
    public ToolBarItem downloadItem;
    public ToolBarItem favItem;
    public ToolBarItem gameItem;
    public ToolBarItem homeItem;
    /**
     * Order matters: an item's index here is both its selection index and the pager page it
     * switches to.
     */
    public ArrayList<ToolBarItem> items = new ArrayList<>();
    public OnSwitchHomeTabListener tabSwitchListener;
    public ToolBarItem searchItem;
    public ToolBarItem tabItem;
    public TextView tabCountText;
    public ToolBarItem videoItem;

    /** The bottom bar layout's side of the bar: the home item loads the home page through it. */
    public interface BottomBarDelegate {
        void onNewTabClicked();
    }

    /** The home pager that video, game, home and download items switch (HomePageController). */
    public interface OnSwitchHomeTabListener {
    }

    public HomeBottomBar(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.bottom_bar_home, this);
        this.videoItem = (ToolBarItem) findViewById(R.id.video);
        this.gameItem = (ToolBarItem) findViewById(R.id.game);
        this.homeItem = (ToolBarItem) findViewById(R.id.home);
        this.downloadItem = (ToolBarItem) findViewById(R.id.download);
        this.tabItem = (ToolBarItem) findViewById(R.id.tab);
        this.tabCountText = (TextView) findViewById(R.id.tab_num);
        this.searchItem = (ToolBarItem) findViewById(R.id.search);
        this.favItem = (ToolBarItem) findViewById(R.id.fav);
        this.videoItem.setOnClickListener(this);
        this.gameItem.setOnClickListener(this);
        this.homeItem.setOnClickListener(this);
        this.downloadItem.setOnClickListener(this);
        this.tabItem.setOnClickListener(this);
        this.searchItem.setOnClickListener(this);
        this.favItem.setOnClickListener(this);
        this.items.add(this.videoItem);
        this.items.add(this.gameItem);
        this.items.add(this.homeItem);
        this.items.add(this.downloadItem);
    }

    public static void applyNightMode(ToolBarItem toolBarItem, boolean z) {
        toolBarItem.setTextColor(z ? R.color.text_color_home_bottom_bar_item_night : R.color.text_color_home_bottom_bar_item);
        toolBarItem.setNightMode(z);
    }

    /**
     * Selects only the item at i; an index outside 0 to 3, such as -1, leaves all four unselected.
     */
    public final void setSelectedIndex(int i) {
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            ((ToolBarItem) this.items.get(i2)).setSelected(i == i2);
        }
    }

    public void setDelegate(BottomBarDelegate bottomBarDelegate) {
        this.delegate = bottomBarDelegate;
    }

    public void setDownloadTabReddotVisible(boolean z) {
        this.downloadItem.setReddotVisible(z, this.downloadReddotVisible);
    }

    public void setOnSwitchHomeTabListener(OnSwitchHomeTabListener onSwitchHomeTabListener) {
        this.tabSwitchListener = onSwitchHomeTabListener;
    }

    @Override
    public final void onClick(View view) {
        if (view == this.tabItem) {
            if (this.delegate != null) {
                // Requires this bar to be a direct child of a BottomBarLayout, since the parent is
                // cast without a check.
                View.OnClickListener onClickListener = ((BottomBarLayout) getParent()).tabSwitcherClickHandler;
                if (onClickListener != null) {
                    // The handler gets a null view, and the click is reported only when a handler
                    // existed to run.
                    onClickListener.onClick(null);
                    Analytics.reportClick("click_tab");
                }
            }
        } else if (view == this.searchItem) {
            if (this.delegate != null) {
                Intent intent = new Intent("browser.action.open_search");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        } else if (view == this.favItem) {
            if (this.delegate != null) {
                Context context = getContext();
                context.startActivity(new Intent(context, BookmarkAndHistoryActivity.class));
            }
        } else if (view != this.homeItem || this.delegate == null || TextUtils.equals("mi-native://newtab/?tabIdx=2", PrefsHolder.Holder.INSTANCE.getHomePageUrl())) {
            // switch the home pager to the tab of the tapped item
            if ((this.items.contains(view) && this.tabSwitchListener != null) && this.items.contains(view)) {
                int indexOf = this.items.indexOf(view);
                // The listener must be a HomePageController; the cast fails for any other
                // implementation.
                HomePageController homePageController = (HomePageController) this.tabSwitchListener;
                int currentItem = homePageController.viewPager != null ? homePageController.viewPager.getCurrentItem() : 0;
                if (homePageController.viewPager != null && currentItem != indexOf) {
                    // The leaving page is reset before the switch, and the switch skips smooth
                    // scrolling; tapping the item already shown does nothing.
                    homePageController.getCurrentBaseFragment().onReset();
                    homePageController.viewPager.setCurrentItem(indexOf, false);
                }
            }
        } else {
            this.delegate.onNewTabClicked();
        }
        // Analytics run after routing, whatever the branch above did.
        if (view == this.videoItem) {
            Analytics.reportClick("click_video");
        } else if (view == this.gameItem) {
            Analytics.reportClick("click_game");
        }
    }
}
