/*
 * A vertical panel of three ListMenuItem rows added in the order of itemIds. Each row gets an
 * icon, a title, this panel as its click listener and an equal share of the height. Two of the
 * rows show a switch whose checked state follows their selected state, which updateState sets from
 * the bandwidth-saving preference and the desktop-site mode. Clicks go to the BackPressHandler
 * together with a callback that refreshes the rows from the current tab. The panel registers on
 * the EventBus as a HomeListener so applyNightMode can reach it, and it applies the current theme
 * once when it is built.
 */
package com.miui.org.chromium.chrome.browser.menu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import unnamed.BackPressHandler;
import unnamed.EventBus;
import unnamed.HomeListener;
import unnamed.PrefsHolder;
import unnamed.Tab;

public class ToolBoxMenuView extends LinearLayout implements View.OnClickListener, HomeListener {
    public Context context;
    public ListMenuItem menuItem;
    public BackPressHandler menuController;
    public ListMenuItem bandwidthItem;
    public ListMenuItem switchItem;
    
    /**
     * This order sets the order in which the rows are added. Each id must match a branch in the
     * constructor, or no row is created and its field stays null.
     */
    public final int[] itemIds = {2131296347, 2131296339, 2131296367};

    public ToolBoxMenuView(ChromeActivity context, BackPressHandler menuController) {
        super(context);
        this.context = context;
        this.menuController = menuController;
        setOrientation(VERTICAL);
        // The nested id checks act as a switch that builds exactly one row per id.
        for (int id : itemIds) {
            if (id != 2131296339) {
                if (id != 2131296347) {
                    if (id == 2131296367) {
                        this.switchItem = new ListMenuItem(this.context, id);
                        // Only this row is flagged, so setNightMode gives it the bottom background
                        // and the other rows get the middle one; no row is flagged as top.
                        this.switchItem.setBottomItem(true);
                        this.switchItem.setImageResource(2131231181);
                        this.switchItem.setTextTile(2131820608);
                        this.switchItem.setItemSwitchVisibility(VISIBLE);
                        this.switchItem.setOnClickListener(this);
                        // A width of -1 (MATCH_PARENT), a height of -2 (WRAP_CONTENT) and a weight
                        // of 1 give each row the full width and an equal share of any extra
                        // height.
                        this.switchItem.setLayoutParams(new LayoutParams(-1, -2, 1.0f));
                        addView(this.switchItem);
                    }
                } else {
                    this.menuItem = new ListMenuItem(this.context, id);
                    this.menuItem.setImageResource(2131231128);
                    this.menuItem.setTextTile(2131820598);
                    this.menuItem.setOnClickListener(this);
                    this.menuItem.setLayoutParams(new LayoutParams(-1, -2, 1.0f));
                    addView(this.menuItem);
                }
            } else {
                this.bandwidthItem = new ListMenuItem(this.context, id);
                this.bandwidthItem.setImageResource(2131232084);
                this.bandwidthItem.setTextTile(2131821346);
                this.bandwidthItem.setItemSwitchVisibility(VISIBLE);
                this.bandwidthItem.setOnClickListener(this);
                this.bandwidthItem.setLayoutParams(new LayoutParams(-1, -2, 1.0f));
                addView(this.bandwidthItem);
            }
        }
        String key = PrefsHolder.key;
        // Runs only after all three rows exist, because applyNightMode uses every row field.
        this.applyNightMode(PrefsHolder.settings.features.isNightMode());
        EventBus.register(HomeListener.class, this);
    }

    public final void updateState(Tab tab) {
        // With no tab, the rows keep their current state.
        if (tab == null) {
            return;
        }
        boolean z = tab.isShowingNativePage();
        // The first row is disabled while the tab shows a native page.
        this.menuItem.setEnabled(!z);

        String key = PrefsHolder.key;
        PrefsHolder features = PrefsHolder.settings.features;
        // The preference defaults to false when it is unset, which leaves the bandwidth row
        // unselected.
        boolean is_use_save_bandwidth_mode = features.prefs.getBoolean("is_use_save_bandwidth_mode", false);
        this.bandwidthItem.setSelected(is_use_save_bandwidth_mode);
        // Only a mode value of 1 selects the row; any other value unselects it.
        this.switchItem.setSelected(features.getDesktopSiteMode() == 1);
    }

    @Override
    public final void applyNightMode(boolean z) {
        setBackgroundResource(z ? 2131231183 : 2131231182);
        this.menuItem.setNightMode(z);
        this.bandwidthItem.setNightMode(z);
        this.switchItem.setNightMode(z);
    }

    @Override
    public final void onClick(View view) {
        // The handler receives both the clicked row and a refresh callback; the row state is
        // updated only when the handler runs that callback.
        this.menuController.handleItemClick(view, new Runnable() {
            @Override
            public final void run() {
                updateState(ToolBoxMenuView.this.menuController.activity.getCurrentTab());
            }            
        });
    }
}
