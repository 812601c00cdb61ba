/*
 * Lays out adapter-built suggestion chips left to right in at most two rows and places a footer
 * view (icon and text) after them. The footer is always added as the last child, so onMeasure and
 * onLayout walk every child but the last, and the second row gives up footerWidth plus itemSpacing
 * for it; chips that do not fit are not placed. Adapter changes reach rebuildViews through
 * AdapterDataObserver, which recreates every chip view and re-adds the footer. The edit-mode flag
 * is cleared when the view leaves its window, telling the edit-state listener.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import java.util.List;

import unnamed.HistoryTouchListener;

public class HistoryViewNoTitle extends ViewGroup {
    public AdapterDataObserver dataObserver;
    public boolean editMode;
    public HistoryViewNoTitle.OnEditStateChangedListener editStateListener;
    public View footerView;
    public int footerWidth;
    public int horizontalSpacing;
    public int itemSpacing;
    public ImageView iconView;
    public int lineSpacing;
    public BaseAdapter adapter;
    public boolean collapsed;
    /** Drawn for night mode; SuggestionViewHistory sets it with the chips and the footer. */
    public boolean highlighted;
    public TextView textView;
    public int verticalPadding;
    public HistoryViewNoTitle.OnActionListener actionListener;
    public int rowTop;
    public int startX;

    public HistoryViewNoTitle(Context context) {
        super(context);
        this.editMode = false;
        this.collapsed = false;
        Resources res = context.getResources();
        horizontalSpacing = res.getDimensionPixelSize(R.dimen.history_text_view_horizontal_spaceing);
        // Each row starts horizontalSpacing in from the edge, and chips are separated by
        // lineSpacing, the same value used between rows.
        startX = horizontalSpacing;
        rowTop = res.getDimensionPixelSize(R.dimen.history_text_view_start_top);
        verticalPadding = res.getDimensionPixelSize(R.dimen.history_text_view_vertical_padding);
        lineSpacing = res.getDimensionPixelSize(R.dimen.history_text_view_line_spaceing);
        itemSpacing = lineSpacing;
        footerView = View.inflate(context, R.layout.history_header_view_no_title, null);
        iconView = (ImageView)footerView.findViewById(R.id.h_icon);
        textView = (TextView)footerView.findViewById(R.id.h_text);
        footerView.setOnClickListener(new HeaderClickListener(this));
        // The footer is measured once with unspecified specs, so footerWidth is its natural width
        // and is not updated later.
        footerView.measure(0, 0);
        footerWidth = footerView.getMeasuredWidth();
        HistoryAdapter adapter = new HistoryAdapter(context);
        adapter.parentView = this;
        // Must follow the footer's creation, because setAdapter rebuilds the children and appends
        // footerView.
        setAdapter(adapter);
        setOnTouchListener(new HistoryTouchListener(this));
    }

    public void setOnActionListener(HistoryViewNoTitle.OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnEditStateChangedListener(HistoryViewNoTitle.OnEditStateChangedListener editStateListener) {
        this.editStateListener = editStateListener;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setEditMode(false, true);
    }

    public final void setEditMode(boolean active, boolean animated) {
        // Setting the current value again does nothing, so the listener is told at most once per
        // change.
        if(editMode == active) {
            return;
        }
        editMode = active;
        // The listener is told only when leaving edit mode with animation requested; entering edit
        // mode just sets the flag.
        if (!animated || editStateListener == null) {
            return;
        }
        if (!editMode) {
            // The listener detaches itself and hides its item's icon with a short scale animation.
            editStateListener.onEditingFinished();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int x = this.startX;
        int y = this.rowTop;
        int spacing = this.horizontalSpacing;
        int rowStartX = this.startX;
        int rowHeight = 0;
        int row = 1;
        // Example, left to right, width 1000, startX and horizontalSpacing 20, itemSpacing 16,
        // footerWidth 100, chips 400, 400 and 300 wide: the first goes at 20, the second at 436
        // since 436+400+20 is 856, the third needs 1172 and wraps to row 2 at 20, where the limit
        // is 884, leaving x at 336.
        for(int index = 0; index < this.getChildCount() - 1; ++index) {
            View child = this.getChildAt(index);
            if(child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // A chip not yet measured stops the layout of it and every later chip.
                if(childWidth == 0 || childHeight == 0) {
                    break;
                }
                rowHeight = Math.max(childHeight, rowHeight);
                // The second row leaves room for the footer view.
                int availableWidth = row == 2 ? width - this.footerWidth - this.itemSpacing : width;
                // The fit test adds horizontalSpacing as a right margin while the step between
                // chips uses itemSpacing; a chip that misses row 2 ends the loop.
                if(x + childWidth + spacing > availableWidth) {
                    if(row == 2) {
                        break;
                    }
                    y += this.lineSpacing + rowHeight;
                    rowStartX = this.startX;
                    x = rowStartX;
                    row = 2;
                    rowHeight = childHeight;
                }

                // Stops at any chip whose bottom would pass the two-row height that onMeasure caps
                // the view to.
                if(childHeight + y > this.rowTop + this.verticalPadding + rowHeight * 2 + this.lineSpacing * 1) {
                    break;
                }

                // Layout direction 1 is right-to-left, so x is counted from the right edge.
                if(this.getLayoutDirection() == 1) {
                    child.layout(width - x - childWidth, y, width - x, y + childHeight);
                }
                else {
                    child.layout(x, y, x + childWidth, y + childHeight);
                }

                x += childWidth + this.itemSpacing;
            }
        }

        // In the example 336+100 fits in 1000, so the footer sits on row 2 at 336; otherwise it
        // moves one line down to the row start, and it always takes the row's height.
        if(x + this.footerWidth > width) {
            y += this.lineSpacing + rowHeight;
            x = rowStartX;
        }

        if(this.getLayoutDirection() == 1) {
            this.footerView.layout(width - x - this.footerWidth, y, width - x, y + rowHeight);
        }
        else {
            this.footerView.layout(x, y, x + this.footerWidth, y + rowHeight);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact or at-most width spec the width is the spec size; chips are first measured
        // unconstrained.
        int width = View.resolveSize(0, widthMeasureSpec);
        int x = this.startX;
        int spacing = this.horizontalSpacing;
        int height = this.rowTop;
        int padding = this.verticalPadding;
        int rowStartX = this.startX;
        int row = 1;

        int rowHeight = 0;
        for(int index = 0; index < this.getChildCount() - 1; ++index) {
            View child = this.getChildAt(index);
            child.measure(0, 0);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            rowHeight = Math.max(childHeight, rowHeight);
            int availableWidth = row == 2 ? width - this.footerWidth - this.itemSpacing : width;
            if(x + childWidth + spacing > availableWidth) {
                if(row == 2) {
                    break;
                }
                // A chip that is already first on its row is not moved down; a new row starts at
                // startX.
                if(x != rowStartX) {
                    height += this.lineSpacing + childHeight;
                    x = this.startX;
                    ++row;
                }

                availableWidth = row == 2 ? width - this.footerWidth - this.itemSpacing : width;
                if(rowStartX + childWidth + spacing > availableWidth) {
                    // An item wider than the row is measured again with the row's width.
                    int childWidthSpec = View.MeasureSpec.EXACTLY | availableWidth - rowStartX - spacing;
                    child.measure(childWidthSpec, 0);
                    childWidth = child.getMeasuredWidth();
                }

                rowHeight = childHeight;
            }

            x += childWidth + this.itemSpacing;
        }

        // One more line is counted when the footer cannot follow the last chip.
        if(x + this.footerWidth > width) {
            height += rowHeight + this.lineSpacing;
        }

        height += rowHeight;
        height += padding;
        int totalHeight = 0 + height;
        // Height is capped at two rows. Example: rowTop 10, verticalPadding 10, lineSpacing 16 and
        // two rows of 60-high chips give 10+16+60+60+10 = 156, equal to the cap 60*2+10+10+16.
        int maxHeight = rowHeight * 2 + this.rowTop + this.verticalPadding;
        int extraLine = this.lineSpacing * 1;
        this.setMeasuredDimension(width, View.resolveSize(Math.min(totalHeight, maxHeight + extraLine), heightMeasureSpec));
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(this.getContext(), attrs);
    }

    public final void rebuildViews() {
        // Without an adapter the current children are kept.
        if(this.adapter == null) {
            return;
        }

        // Every chip is built anew by the adapter with no recycled view, and the footer is
        // appended last.
        this.removeAllViews();
        int i = 0;
        while(i < this.adapter.getCount()) {
            View view = this.adapter.getView(i, null, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A chip opens its entry: its address, else its search text.
                    SuggestItem item = (SuggestItem) view.getTag();
                    // Requires actionListener to be a SuggestionViewHistory whose own listener is
                    // a SuggestionAdapter, and each chip's tag to be a SuggestItem; otherwise the
                    // click throws a ClassCastException.
                    SuggestionAdapter suggestions = (SuggestionAdapter) ((SuggestionViewHistory) actionListener).actionListener;
                    suggestions.onSearchClicked(TextUtils.isEmpty(item.getUrl()) ? item.title : item.getUrl(), item.extra);
                }
            });

            this.addView(view);
            ++i;
        }

        this.addView(this.footerView);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Only the first adapter is accepted; later calls are ignored, and the observer is
        // registered once.
        if(this.adapter == null) {
            this.adapter = adapter;
            if(this.dataObserver == null) {
                this.dataObserver = new AdapterDataObserver();
                this.adapter.registerDataSetObserver(this.dataObserver);
            }

            this.rebuildViews();
        }
    }

    public void setIncognitoMode(boolean flag) {
        if(!(this.adapter instanceof HistoryAdapter)) {
            return;
        }
        ((HistoryAdapter)this.adapter).incognitoMode = flag;
    }

    public void setItemClickListener(HistoryViewNoTitle.ItemClickListener listener) {
    }

    /**
     * Replacing the items notifies the adapter, whose observer rebuilds all chips; adapters of
     * other types are left as they are.
     */
    public void setItems(List<SuggestItem> items) {
        if(!(this.adapter instanceof HistoryAdapter)) {
            return;
        }
        ((HistoryAdapter)this.adapter).items = items;
        ((HistoryAdapter)this.adapter).notifyDataSetChanged();
    }
    public final class AdapterDataObserver extends DataSetObserver {
        @Override
        public final void onChanged() {
            rebuildViews();
        }

        @Override
        public final void onInvalidated() {
            super.onInvalidated();
        }
    }

    public interface OnActionListener {

    }

    public interface OnEditStateChangedListener {
        void onEditingFinished();
    }

    public interface ItemClickListener {
        void onItemClick();
    }
}
