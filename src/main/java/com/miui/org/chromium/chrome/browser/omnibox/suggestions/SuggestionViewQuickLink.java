/*
 * Shows quick-link sites as a grid inside the omnibox suggestions. initView builds the grid and
 * its adapter, loads the sites, then registers a provider observer so each data change calls
 * refreshSites again, and registers this view on the event bus as a home listener. refreshSites
 * copies the provider's visible sites, minus folders, into the shared sites list that the adapter
 * reads. The adapter binds each cell and handles taps on its logo; the grid has 4 columns, or 7 in
 * wide layout.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;

import java.util.ArrayList;
import java.util.Iterator;

import miui.globalbrowser.homepage.HomePageController;
import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;
import miui.globalbrowser.homepage.provider.ServerSite;
import miui.globalbrowser.homepage.view.QuickLinkView;

import unnamed.Analytics;
import unnamed.CommonHelper;
import unnamed.EventBus;
import unnamed.HomeListener;
import unnamed.ListenerRegistry;
import unnamed.Logger;
import unnamed.QuickLinkClickCallback;
import unnamed.UrlUtils;
import unnamed.TaskRunner;

public class SuggestionViewQuickLink extends BaseSuggestionView implements HomeListener {
    public static final int defaultIndex = 0;
    /**
     * Reads this view's sites list for every count, item and cell, so it must be notified after
     * each change to that list.
     */
    public QuickLinkAdapter adapter;

    public DataSetObserver siteObserver;
    public ArrayList<ServerSite> sites;
    public int gridVerticalSpacing;
    public int gridTopPadding;
    public int gridBottomPadding;
    public QuickLinkGridView gridView;
    public boolean wideLayout = false;

    public SuggestionViewQuickLink(Context context) {
        super(context);
    }

    /**
     * Order matters here: sites and adapter must exist before refreshSites, which fills one and
     * notifies the other, and the observer is registered only after the first load.
     */
    @Override
    public final void initView() {
        Resources resources = getResources();
        gridVerticalSpacing = resources.getDimensionPixelSize(R.dimen.quick_link_vertical_spacing);

        int verticalSpacingMin = resources.getDimensionPixelSize(R.dimen.quick_link_margin_top);

        gridTopPadding = resources.getDimensionPixelSize(R.dimen.grid_padding_top);
        gridBottomPadding = resources.getDimensionPixelSize(R.dimen.grid_padding_bottom);

        gridView = new QuickLinkGridView(context);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setNumColumns(getGridViewNum());

        gridView.setVerticalSpacing(gridVerticalSpacing);
        gridView.setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.quick_link_horizontal_spacing));
        // STRETCH_SPACING keeps each column at the fixed column width and spreads any leftover
        // width into the gaps between columns.
        gridView.setStretchMode(GridView.STRETCH_SPACING);
        gridView.setColumnWidth(resources.getDimensionPixelSize(R.dimen.quick_link_column_width));
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.grid_padding_left), gridTopPadding, resources.getDimensionPixelSize(R.dimen.grid_padding_right), gridBottomPadding);

        sites = new ArrayList<>();
        adapter = new QuickLinkAdapter();
        gridView.setAdapter(adapter);

        gridView.setOnTouchBlankPositionListener(new QuickLinkGridView.OnTouchBlankPositionListener() {
            @Override
            public boolean onTouchBlankPosition() {
                return false;
            }
        });
        // Both sizes -1 are MATCH_PARENT, so the grid fills this view.
        addView(gridView, new FrameLayout.LayoutParams(-1, -1));
        refreshSites();
        siteObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshSites();
            }
        };
        QuickLinkDataProvider.getInstance(context).registerObserver(siteObserver);


        EventBus.register(HomeListener.class, this);
    }

    public final void refreshSites() {
        // Works on a copy of the provider's list, so removing folders leaves the provider's own
        // list unchanged.
        ArrayList<ServerSite> visibleSites = new ArrayList<>(QuickLinkDataProvider.getInstance(context).getVisibleSites());
        Iterator<ServerSite> iterator = visibleSites.iterator();
        while (iterator.hasNext()) {
            ServerSite serverSite = iterator.next();
            if (serverSite.isFolder()) {
                iterator.remove();
            }
        }
        // The shared list is cleared and refilled in place rather than replaced, because the
        // adapter reads this same list on each call.
        sites.clear();
        sites.addAll(visibleSites);
        adapter.notifyDataSetChanged();
    }


    @Override
    public final void setNightMode(boolean mode) {
        // Only cells already in the grid are updated here; cells bound later take the mode in
        // getView.
        nightMode = mode;
        for (int i = 0; i < gridView.getChildCount(); i++) {
            ((QuickLinkView) gridView.getChildAt(i)).setNightMode(mode);
        }
    }

    public final void setWideLayout(boolean mode) {
        wideLayout = mode;
        // Changing the column count is followed by a notify so the grid rebuilds its cells.
        gridView.setNumColumns(getGridViewNum());
        adapter.notifyDataSetChanged();
    }

    private int getGridViewNum() {
        return wideLayout ? 7 : 4;
    }

    public final class QuickLinkAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return sites.size();
        }

        @Override
        public final Object getItem(int position) {
            return sites.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position serves as the row id, so a site's id changes when the list is refreshed
            // with a different order.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused; a new listener is set on the logo on each bind, replacing
            // the one tied to the cell's previous site.
            if (convertView == null) {
                convertView = new QuickLinkView(context);
            }
            final QuickLinkView linkView = (QuickLinkView) convertView;
            linkView.setSite(sites.get(position));
            linkView.setNightMode(nightMode);

            linkView.getLogo().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ServerSite site = linkView.getSite();
                    if (site != null) {
                        // A recommended site has its recommended mark cleared and a
                        // QuickLinkOpenTask passed to TaskRunner with its id: for a folder, the
                        // first item's id when onlyOneItem is true and an empty string otherwise;
                        // for anything else, the site's own site_id.
                        if (site.site != null && site.site.recommended) {
                            linkView.setRecommended(false);

                            if (linkView.getSite() != null) {
                                linkView.setRecommended(false);
                                ServerSite site2 = linkView.getSite();
                                String siteId = site2.isFolder() ? (site2.onlyOneItem() ? site2.getFirstItemId() : "") : site2.site_id;
                                TaskRunner.execute(new QuickLinkOpenTask(QuickLinkAdapter.this, siteId));
                            }
                        }
                        if (site.site != null) {
                            QuickLinkClickCallback uiCallback = ListenerRegistry.get(QuickLinkClickCallback.class);
                            if (uiCallback != null) {
                                uiCallback.onQuickLinkClicked();
                            }

                            final String packageName = site.site.packageName;
                            final Context context = getOuter().context;
                            // The package name, passed through UrlUtils.fixUrl, is the target for
                            // both open paths below.
                            final String site_id = UrlUtils.fixUrl(packageName);

                            // itemType 1 opens the target through Logger.openSite with the home
                            // page controller of the hosting ChromeActivity, 2 opens it with
                            // CommonHelper.openUrl; any other type opens nothing.
                            switch (site.site.itemType) {
                                case 1:
                                    Logger.openSite((HomePageController) ((ChromeActivity) getOuter().context).homeView.getMiuiHome(), site_id);
                                    break;
                                case 2:
                                    CommonHelper.openUrl(getOuter().context, site_id);
                                    break;
                            }
                        }
                    }
                    // The event is tracked on every tap, even when the cell has no site.
                    Analytics.trackEvent("click_icon");
                }
            });
            return convertView;
        }

        /**
         * Gives the anonymous click listener the enclosing view, whose context it needs.
         */
        final SuggestionViewQuickLink getOuter() {
            return SuggestionViewQuickLink.this;
        }
    }
}
