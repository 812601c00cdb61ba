/*
 * Horizontally scrolling strip of action bar tabs, with one TabView per tab inside an inflated
 * LinearLayout. onMeasure derives a shared tabWidth, and each TabView's own onMeasure then caps
 * itself to it. Selecting a tab, by click or through setTabSelected, marks only that child
 * selected and recolors each TabView's title. setTabSelected also posts a TabScrollRunnable for
 * the selected view; it is removed on detach and posted again on attach.
 */
package miui.support.internal.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import miui.support.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import unnamed.TabScrollRunnable;

public class ScrollingTabContainerView extends HorizontalScrollView implements AdapterView.OnItemClickListener {
    public boolean allowCollapse;
    /**
     * Height in pixels forced on the strip as an EXACTLY spec in onMeasure; set through
     * setContentHeight.
     */
    public int contentHeight;
    public final LayoutInflater inflater;
    /**
     * Last runnable posted by setTabSelected, kept so it can be removed before a new one is posted
     * and on detach.
     */
    public TabScrollRunnable selectRunnable;
    /**
     * Index last passed to setTabSelected, reapplied when an exact-width measure changes the
     * strip's width.
     */
    public int selectedTab;
    public int stackedTabMaxWidth;
    public LinearLayout tabLayout;
    public TabClickListener clickListener;
    /**
     * Width cap for each TabView computed in onMeasure; -1 means no cap, which TabView.onMeasure
     * treats like any value not above zero.
     */
    public int tabWidth;

    /**
     * Selects the clicked tab through ActionBar, then updates each child's selected state and
     * title color; the clicked view must be a TabView.
     */
    public final class TabClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            ((TabView) view).getTab().select();

            int tabCount = tabLayout.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View child = tabLayout.getChildAt(i);
                child.setSelected(child == view);

                if (child instanceof TabView) {
                    TabView tabView = (TabView) child;
                    tabView.updateTextColor(tabView, child == view);
                }
            }
        }
    }

    /**
     * One tab cell: a LinearLayout that shows the bound tab's text in a lazily created title view
     * and caps its width at the container's tabWidth.
     */
    public static class TabView extends LinearLayout {
        public View customView;
        public ActionBar.Tab tab;
        public AppCompatTextView titleView;
        public ScrollingTabContainerView tabContainer;
        public int textMargin;

        public TabView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.textMargin = context.getResources().getDimensionPixelSize(R.dimen.miui_support__action_bar_tab_text_margin);
        }

        /**
         * Refreshes the cell from tab by dropping any customView and showing the text in the title
         * view, which is created on first use. With null text the title is hidden and emptied
         * rather than removed, so it can be reused.
         */
        public final void bindTab() {
            ActionBar.Tab tab = this.tab;
            tab.getCustomView();
            View custom = this.customView;
            if (custom != null) {
                removeView(custom);
                this.customView = null;
            }
            tab.getIcon();
            CharSequence text = tab.getText();
            if (text != null) {
                if (this.titleView == null) {
                    AppCompatTextView view = new AppCompatTextView(getContext(), null, R.attr.miuiSupportActionBarTabTextStyle);
                    view.setEllipsize(TextUtils.TruncateAt.END);
                    // -2 is WRAP_CONTENT for both sides, and gravity 16 is
                    // Gravity.CENTER_VERTICAL.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.gravity = 16;
                    layoutParams.setMarginEnd(this.textMargin);
                    layoutParams.setMarginStart(this.textMargin);
                    view.setLayoutParams(layoutParams);
                    addView(view);
                    this.titleView = view;
                }
                this.titleView.setText(text);
                this.titleView.setVisibility(View.VISIBLE);
                return;
            }
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setVisibility(GONE);
                textView.setText(null);
            }
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int maxWidth = -1;
            if (this.tabContainer != null) {
                maxWidth = this.tabContainer.tabWidth;
            }
            if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, 1073741824), heightMeasureSpec);
            }
        }

        /**
         * Picks one of two color resources for the given cell's title, selected or normal; a cell
         * without a title view is left as it is.
         */
        public final void updateTextColor(TabView tabView, boolean isSelected) {
            TextView textView = tabView.getTextView();
            if (textView != null) {
                textView.setTextColor(isSelected ? getContext().getResources().getColor(R.color.miui_support__action_bar_tab_text_color_selected_light) : getContext().getResources().getColor(R.color.miui_support__action_bar_tab_text_color_normal_light));
            }
        }

        public ActionBar.Tab getTab() {
            return this.tab;
        }

        public TextView getTextView() {
            return this.titleView;
        }
    }

    /**
     * Reads the height attribute from the action bar style, applies it, reads the stacked tab
     * width cap, and adds the inflated tab LinearLayout as the single child with wrapped width and
     * matched height.
     */
    public ScrollingTabContainerView(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        setHorizontalScrollBarEnabled(false);
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.MiuiSupportActionBar, R.attr.miuiSupportActionBarStyle, 0);
        int height = a.getLayoutDimension(R.styleable.MiuiSupportActionBar_height, 0);
        Resources r = context.getResources();
        // Unless the embed-tabs boolean resource is set, the height is clamped to the stacked
        // maximum; for example, 56 with a maximum of 48 gives 48.
        if (!context.getResources().getBoolean(R.bool.miui_support__abc_action_bar_embed_tabs_pre_jb)) {
            height = Math.min(height, r.getDimensionPixelSize(R.dimen.miui_support__abc_action_bar_stacked_max_height));
        }
        a.recycle();
        setContentHeight(height);
        this.stackedTabMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.miui_support__abc_action_bar_stacked_tab_max_width);
        this.tabLayout = (LinearLayout) this.inflater.inflate(R.layout.miui_support__abc_action_bar_tabbar, this, false);
        addView(this.tabLayout, new ViewGroup.LayoutParams(-2, -1));
    }

    /**
     * Posts again the last selection runnable, which onDetachedFromWindow removed from the queue.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.selectRunnable != null) {
            post(this.selectRunnable);
        }
    }

    /**
     * Repeats the constructor's height and width-cap lookup so both follow the new configuration;
     * the tab layout itself is kept.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Context context = getContext();
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.MiuiSupportActionBar, R.attr.miuiSupportActionBarStyle, 0);
        int height = a.getLayoutDimension(R.styleable.MiuiSupportActionBar_height, 0);
        Resources r = context.getResources();
        if (!context.getResources().getBoolean(R.bool.miui_support__abc_action_bar_embed_tabs_pre_jb)) {
            height = Math.min(height, r.getDimensionPixelSize(R.dimen.miui_support__abc_action_bar_stacked_max_height));
        }
        a.recycle();
        setContentHeight(height);
        this.stackedTabMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.miui_support__abc_action_bar_stacked_tab_max_width);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.selectRunnable != null) {
            removeCallbacks(this.selectRunnable);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ((TabView) view).getTab().select();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean lockedExpanded;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY; Integer.MIN_VALUE in the next check is
        // MeasureSpec.AT_MOST.
        if (specMode == 1073741824) {
            lockedExpanded = true;
        } else {
            lockedExpanded = false;
        }
        setFillViewport(lockedExpanded);
        int childCount = this.tabLayout.getChildCount();
        // With more than one tab and a bounded width, each tab gets a capped share of it
        if (childCount <= 1 || !(specMode == 1073741824 || specMode == Integer.MIN_VALUE)) {
            this.tabWidth = -1;
        } else {
            if (childCount > 2) {
                // Three or more tabs each get 40% of the width and two tabs get half, both capped
                // by stackedTabMaxWidth: width 1000 with a cap of 450 gives 400 for three tabs and
                // 450 for two.
                this.tabWidth = (int) (((float) MeasureSpec.getSize(widthMeasureSpec)) * 0.4f);
            } else {
                this.tabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
            this.tabWidth = Math.min(this.tabWidth, this.stackedTabMaxWidth);
        }
        // The incoming height spec is ignored; the strip is always exactly contentHeight tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.contentHeight, 1073741824);
        int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When an exact width changes, the selection is applied again, so a fresh runnable is
        // posted for the selected tab after the width change.
        if (lockedExpanded && oldWidth != getMeasuredWidth()) {
            setTabSelected(this.selectedTab);
        }
    }

    public void setAllowCollapse(boolean allowCollapse) {
        this.allowCollapse = allowCollapse;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        requestLayout();
    }

    /**
     * Records position, sets each child's selected state and title color, and for the matching
     * child replaces any pending runnable with a new TabScrollRunnable. A position outside 0 to
     * count-1 leaves every child unselected and posts nothing.
     */
    public void setTabSelected(int position) {
        this.selectedTab = position;
        int tabCount = this.tabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = this.tabLayout.getChildAt(i);
            boolean selected = i == position;
            child.setSelected(selected);
            if (selected) {
                View tabView = this.tabLayout.getChildAt(position);
                if (this.selectRunnable != null) {
                    removeCallbacks(this.selectRunnable);
                }
                this.selectRunnable = new TabScrollRunnable(this, tabView);
                post(this.selectRunnable);
            }
            if (child instanceof TabView) {
                TabView tabView2 = (TabView) child;
                tabView2.updateTextColor(tabView2, i == position);
            }
        }
    }
}
