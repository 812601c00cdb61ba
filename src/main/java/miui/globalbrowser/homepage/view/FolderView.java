/*
 * Overlay that shows one quick-link folder's items in a 4-column grid. The constructor inflates
 * the layout, looks up its views, then wires the adapter, item animations, scroll and click
 * listeners, and 200 ms open and close animators. expanded and closing are shared state:
 * closeFolder and onTouchEvent read them to avoid overlapping or repeated closes. Set serverSite
 * and quickLinkView before closeFolder can run, because it dereferences both. The adapter reads
 * nightMode and deleteVisible on every bind, so changing them takes effect once the rows are
 * rebound.
 */
package miui.globalbrowser.homepage.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import miui.globalbrowser.homepage.BrowserQuickLinksPage;
import miui.globalbrowser.homepage.R;
import miui.globalbrowser.homepage.provider.ServerSite;

import unnamed.Analytics;
import unnamed.CloseAnimationListener;
import unnamed.CloseAnimationUpdateListener;
import unnamed.DisplayUtils;
import unnamed.FeedAdapter;
import unnamed.FolderCloseTask;
import unnamed.ImageLoader;
import unnamed.FeedViewHolder;
import unnamed.OpenAnimationUpdateListener;
import unnamed.TaskRunner;
import unnamed.TitleTouchListener;

public class FolderView extends LinearLayout {
    public Context context;
    public FrameLayout backgroundLayout;
    public FrameLayout parentLayout;
    public TextView titleView;
    public LinearLayout folderLayout;
    public RecyclerView folderRecycler;
    /**
     * closeFolder does nothing unless this is true, and it clears the flag as soon as the close
     * animation starts.
     */
    public boolean expanded = false;
    /**
     * Set by closeFolder. While it is set, a touch outside the panel does not start another close.
     */
    public boolean closing = false;
    /**
     * Screen-space center of the tapped view, computed by setClickLocation.
     */
    public int clickX;//点击的view
    public int clickY;//点击的view
    //动画
    public ValueAnimator openAnimator;
    public ValueAnimator closeAnimator;
    //屏幕短边
    public int screenSize;
    //数据
    public FolderItemAdapter adapter;
    public HashMap extraParams = new HashMap();
    public FrameLayout frameContainer;
    /**
     * Passed to the adapter at construction and indexed by trackItemsShown.
     */
    public ArrayList<ServerSite.SiteItem> folderItems = new ArrayList();
    public ServerSite serverSite;
    public QuickLinkView quickLinkView;
    public BrowserQuickLinksPage quickLinksPage;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When true, every row shows its delete icon and hides its red dot.
     */
    public boolean deleteVisible;
    public boolean nightMode;

    public FolderView(Activity activity) {
        super(activity);
        this.context = activity;
        LayoutInflater.from(activity).inflate(R.layout.fragment_folder_dialog, this);
        // initView must run first, because initData uses folderRecycler.
        initView();
        initData();
    }

    private void initView() {
        backgroundLayout = findViewById(R.id.folder_background);
        parentLayout = findViewById(R.id.folder_parent);
        titleView = findViewById(R.id.quick_link_folder_title);
        titleView.setOnTouchListener(new TitleTouchListener());
        folderLayout = findViewById(R.id.linear_folder);
        folderRecycler = findViewById(R.id.rv_folder);
    }

    private void initData() {
        adapter = new FolderItemAdapter(context, folderItems);
        folderRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        folderRecycler.setAdapter(adapter);
        // A removed item fades for 120 ms and the rest then move for 250 ms; FolderDeleteListener
        // waits these 370 ms before resizing.
        folderRecycler.getItemAnimator().setMoveDuration(250);
        folderRecycler.getItemAnimator().setRemoveDuration(120);
        folderRecycler.addOnScrollListener(new FolderScrollListener(this));

        adapter.onItemLongClickListener = new FolderLongClickListener(this);
        adapter.onItemClickListener = new FolderItemClickListener(this);
        adapter.onItemChildClickListener = new FolderDeleteListener(this);

        // Runs from 0 to 1 over 200 ms with deceleration. The update listener receives each value.
        openAnimator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        openAnimator.setTarget(this);
        openAnimator.setInterpolator(new DecelerateInterpolator());
        openAnimator.addUpdateListener(new OpenAnimationUpdateListener(this));

        // The reverse run, from 1 to 0. It also has an end listener to react when the close
        // finishes.
        closeAnimator = ValueAnimator.ofFloat(1, 0).setDuration(200);
        closeAnimator.setTarget(this);
        closeAnimator.setInterpolator(new DecelerateInterpolator());
        closeAnimator.addUpdateListener(new CloseAnimationUpdateListener(this));
        closeAnimator.addListener(new CloseAnimationListener(this));
    }

    public final void closeFolder() {
        // Ignores the call while opening is still animating or when the folder is already closed,
        // so an open and a close never overlap.
        if (openAnimator.isRunning() || !expanded) {
            return;
        }
        closing = true;
        closeAnimator.start();
        // Cleared immediately, not at the animation's end, so a second call during the close
        // returns early.
        expanded = false;
        // For folders that are not recommendation folders, clears the quick link's recommended
        // mark and runs a background task with the folder's site id.
        if (!serverSite.isFolderRec()) {
            quickLinkView.setRecommended(false);
            String site_id = serverSite.site_id;
            TaskRunner.execute(new FolderCloseTask(this, site_id));
        }
    }

    /**
     * Reports each index in the half-open range [startPosition, endPosition) that exists in
     * folderItems, with its position and the item's count as "type". For example, a range of -1 to
     * 5 with 3 items reports 0, 1 and 2.
     */
    public final void trackItemsShown(int startPosition, int endPosition) {
        if (serverSite != null && serverSite.folder != null && folderItems != null) {
            int size = folderItems.size();
            for (int i = startPosition; i < endPosition; i++) {
                if (i >= 0 && i < size) {
                    ServerSite.SiteItem siteItem = folderItems.get(i);
                    if (siteItem != null) {
                        HashMap params = new HashMap();
                        params.put("position", String.valueOf(i));
                        params.put("type", String.valueOf(siteItem.count));
                        Analytics.trackFolderItemShow(params);
                    }
                }
            }
        }
    }

    public final void updateFolderWidth() {
        // For example, on a 1080×2340 display with a margin of 48 px, the width is 1080 − 96 =
        // 984.
        screenSize = Math.min(DisplayUtils.displayMetrics.widthPixels, DisplayUtils.displayMetrics.heightPixels);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) folderLayout.getLayoutParams();
        layoutParams.width = screenSize - getResources().getDimensionPixelOffset(R.dimen.quick_link_folder_margin) * 2;
        folderLayout.setLayoutParams(layoutParams);
    }

    public final void applyNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        folderLayout.setBackgroundResource(nightMode ? R.drawable.bg_quick_link_folder_night : R.drawable.bg_quick_link_folder);
        titleView.setTextColor(nightMode ? getResources().getColor(R.color.quicklink_panel_title_night) : getResources().getColor(R.color.quicklink_panel_title_normal));
        // Rebinds every row so convert picks up the new nightMode colors.
        adapter.notifyDataSetChanged();
        // tint the vertical scrollbar thumb through the view's hidden scroll cache
        try {
            // Any failure in the hidden-member lookups is caught below. The thumb then keeps its
            // old tint, while the theme changes above are already applied.
            final Method m = View.class.getDeclaredMethod("getScrollCache");
            m.setAccessible(true);
            final Object sc = m.invoke(folderRecycler);

            final Field scrollBarField = sc.getClass().getField("scrollBar");
            final Object scrollBar = scrollBarField.get(sc);

            final Field verticalThumbField = scrollBar.getClass().getDeclaredField("mVerticalThumb");
            verticalThumbField.setAccessible(true);
            final Drawable verticalThumbDrawable = (Drawable) verticalThumbField.get(scrollBar);

            // target color
            final Drawable drawable = DrawableCompat.wrap(verticalThumbDrawable);
            verticalThumbDrawable.setTint(nightMode ? getResources().getColor(R.color.black) : getResources().getColor(R.color.folder_scroll_bar));
            verticalThumbField.set(scrollBar, drawable);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation swaps width and height, so the folder width is recomputed from the shorter
        // side.
        updateFolderWidth();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only a press is handled here. A press outside folderLayout's bounds closes the folder,
        // unless it is already closing, and is consumed either way. A press in the strip between
        // the grid's bottom and the panel's bottom is consumed so it goes no further. All other
        // events take the default path.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            if (x < folderLayout.getLeft() || x > folderLayout.getRight() || y < folderLayout.getTop() || y > folderLayout.getBottom()) {
                if (!closing) {
                    closeFolder();
                }
                return true;
            } else if (y > folderRecycler.getBottom() && y < folderLayout.getBottom()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public final class FolderItemAdapter extends FeedAdapter {
        public FolderItemAdapter(Context context, ArrayList arrayList) {
            super(context, R.layout.item_quick_link_folder, arrayList);
        }

        @Override
        public final void convert(FeedViewHolder viewHolderHelper, Object obj) {
            final ServerSite.SiteItem siteItem = (ServerSite.SiteItem) obj;
            viewHolderHelper.setText(R.id.tv_folder_item_title, siteItem.itemTitle);
            viewHolderHelper.setTextColor(R.id.tv_folder_item_title, FolderView.this.getResources().getColor(FolderView.this.nightMode ? R.color.quicklink_panel_title_night : R.color.quicklink_panel_title_normal));
            // Rows are recycled, so every state is set on each bind, including visibility, icons
            // and colors.
            viewHolderHelper.setVisible(R.id.iv_delete, FolderView.this.deleteVisible);
            ((ImageView) viewHolderHelper.getView(R.id.iv_delete)).setImageResource(FolderView.this.nightMode ? R.drawable.ic_btn_inline_delete_light_night : R.drawable.ic_btn_inline_delete_light);
            ((ImageView) viewHolderHelper.getView(R.id.iv_reddot)).setImageResource(FolderView.this.nightMode ? R.drawable.red_dot_night : R.drawable.red_dot);
            // Registers the delete icon as a clickable child of the row.
            viewHolderHelper.addOnClickListener(R.id.iv_delete);

            final ImageView iconView = (ImageView) viewHolderHelper.getView(R.id.iv_folder_item_icon);
            // Both branches are needed: a recycled icon keeps its previous background and filter
            // otherwise.
            if (FolderView.this.nightMode) {
                iconView.setBackground(null);
                iconView.setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                iconView.setBackgroundResource(R.drawable.bg_quick_link_view);
                iconView.clearColorFilter();
            }
            ImageLoader.loadImage(siteItem.itemUrl, (ImageView) viewHolderHelper.getView(R.id.iv_folder_item_icon), R.drawable.adx_background, -1, (int) DisplayUtils.dpToPx(4));
            // The red dot shows only for recommended items, and never while delete icons are
            // visible.
            viewHolderHelper.setVisible(R.id.iv_reddot, !FolderView.this.deleteVisible && siteItem.recommended);
        }
    }

    public void setClickLocation(View view) {
        if (view != null) {
            int[] clickLocation = new int[2];
            view.getLocationOnScreen(clickLocation);
            // For example, a 200×150 view at screen position (100, 400) gives a click point of
            // (200, 475). A null view leaves the previous point unchanged.
            clickX = clickLocation[0] + (view.getWidth() / 2);
            clickY = clickLocation[1] + (view.getHeight() / 2);
        }
    }
}
