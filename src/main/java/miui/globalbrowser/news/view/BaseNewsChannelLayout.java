/*
 * Keeps a row of tabs in step with a ViewPager. refreshTabs makes one tab per adapter page and
 * redraws them all for selectedPosition. Once pageChangeListener is added to the pager, it stores
 * scroll progress for the underline. On a selection it redraws the tabs, centres the chosen one
 * and tells tabChangeListener. dispatchDraw paints the underline between the tab at scrollPosition
 * and the next one, in the colour of the selected tab's text.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import unnamed.AppChannel;
import unnamed.TabDataSource;

/**
 * Scrollable strip of channel tabs bound to a ViewPager: one tab per page, a tap selects the page,
 * and a line under the selected tab follows the pager as it scrolls.
 */
public abstract class BaseNewsChannelLayout extends HorizontalScrollView {
    /** A tab of the strip; the line under it is narrowed by the two paddings. */
    public interface TabView {
        void update();

        int getLineReferPaddingLeft();

        int getLineReferPaddingRight();

        View getCustomView();

        TextView getTextView();
    }

    /** Told about tab changes. */
    public interface TabChangeListener {
        /** The page at position became the selected one. */
        void onTabSelected(int position);
    }

    public ViewPager viewPager;
    public TabDataSource tabAdapter;
    public final ArrayList<View> tabs = new ArrayList<>();
    public int selectedPosition;
    public boolean isNightMode;
    /** Non-zero when the selected tab gets its own text colour. */
    public int tabColorStyle;
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // position is the page left of the swipe and offset its fraction toward the next page,
            // from 0 to 1. Only a redraw is needed, since the line is painted in dispatchDraw.
            scrollPosition = position;
            scrollOffset = offset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // refreshTabs also resets scrollPosition to the new page, so the line settles there.
            refreshTabs();
            scrollToTab(position);
            if (tabChangeListener != null) {
                tabChangeListener.onTabSelected(position);
            }
        }
    };

    private TabChangeListener tabChangeListener;
    private final LinearLayout tabStrip;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineHeight;
    private int scrollPosition;
    private float scrollOffset;

    public BaseNewsChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs are narrower than the
        // view.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // A 2 dp line rounded to whole pixels: density 2.75 gives 5.5, drawn as 6 px.
        lineHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        isNightMode = AppChannel.isNightMode();
    }

    /** Makes the tab of a page; tag may be null. */
    public abstract View createTab(TabDataSource source, Object tag, int position);

    /** The pages changed; tag may be null. */
    public abstract void notifyTabsChanged(int position, Object tag);

    /** Draws a tab for the selected page; tag may be null. */
    public abstract void bindTab(View tab, Object tag, int position, int selectedPosition);

    public TabChangeListener getTabChangeListener() {
        return tabChangeListener;
    }

    public void setTabChangeListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    /** Makes a tab for each page when the page count changed, then redraws all for the selection. */
    public void refreshTabs() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Tabs are rebuilt only when the page count differs. A change that keeps the count keeps
        // the existing tab views, which are only rebound below.
        if (tabs.size() != count || tabStrip.getChildCount() != count) {
            tabs.clear();
            tabStrip.removeAllViews();
            for (int i = 0; i < count; i++) {
                final int position = i;
                View tab = createTab(tabAdapter, null, i);
                // A tap only moves the pager; marking the tab is left to onPageSelected.
                tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
                tabs.add(tab);
                tabStrip.addView(tab, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            tab.setSelected(i == selectedPosition);
            if (tab instanceof RedDotTab) {
                ((RedDotTab) tab).applySelected(i == selectedPosition);
            }
            bindTab(tab, null, i, selectedPosition);
            if (tab instanceof TabView) {
                ((TabView) tab).update();
            }
        }
        // Snaps the line to the selected tab, dropping any partial swipe offset.
        scrollPosition = selectedPosition;
        scrollOffset = 0;
        invalidate();
    }

    private void scrollToTab(int position) {
        if (position >= 0 && position < tabs.size()) {
            View tab = tabs.get(position);
            // Centres the tab: in a 1080 px view, a 200 px tab at left 900 scrolls to 900 - 440 =
            // 460.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Also returns on an empty strip, so the selected index below is never -1.
        if (scrollPosition < 0 || scrollPosition >= tabs.size()) {
            return;
        }
        View tab = tabs.get(scrollPosition);
        float left = lineLeft(tab);
        float right = lineRight(tab);
        if (scrollOffset > 0 && scrollPosition + 1 < tabs.size()) {
            View next = tabs.get(scrollPosition + 1);
            // Blends the two lines in a straight line: a line from 20 to 120, a next line from 150
            // to 270 and offset 0.5 give 85 to 195.
            left += (lineLeft(next) - left) * scrollOffset;
            right += (lineRight(next) - right) * scrollOffset;
        }
        // Capped at the last tab in case selectedPosition is beyond the tab list.
        View selected = tabs.get(Math.min(selectedPosition, tabs.size() - 1));
        linePaint.setColor(selected instanceof TabView
                ? ((TabView) selected).getTextView().getCurrentTextColor() : 0xff000000);
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), linePaint);
    }

    private static float lineLeft(View tab) {
        int padding = tab instanceof TabView ? ((TabView) tab).getLineReferPaddingLeft() : 0;
        // For example, a tab at left 100 with padding 16 and line padding 4 starts its line at
        // 120.
        return tab.getLeft() + tab.getPaddingLeft() + padding;
    }

    private static float lineRight(View tab) {
        int padding = tab instanceof TabView ? ((TabView) tab).getLineReferPaddingRight() : 0;
        // For example, a tab with right 300, padding 16 and line padding 4 ends its line at 288.
        return tab.getRight() - tab.getPaddingRight() + padding;
    }
}
