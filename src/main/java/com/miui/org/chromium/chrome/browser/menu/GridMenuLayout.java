/*
 * Lays its children out as a grid of equal cells, filling each row from the start edge, mirrored
 * in RTL, and moving down row by row. onMeasure derives rowCount from the child count and
 * columnCount and measures every child to exactly one cell. onLayout reuses that rowCount, so it
 * depends on measurement having run first, which Android's layout pass ensures. Children that are
 * MenuItemView and sit below the first row are told their row.
 */
package com.miui.org.chromium.chrome.browser.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridMenuLayout extends ViewGroup {
    /**
     * setColumnCount keeps this at least 1, since both layout passes divide by it.
     */
    public int columnCount = 1;
    public int minimumRowCount = 0;
    /**
     * Set only by onMeasure, and onLayout divides by it.
     */
    public int rowCount;

    public GridMenuLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean isRtl;
        if (getLayoutDirection() == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        int availableWidth = ((r - l) - getPaddingStart()) - getPaddingEnd();
        int availableHeight = ((b - t) - getPaddingTop()) - getPaddingBottom();
        int cellWidth = availableWidth / columnCount;
        int cellHeight = availableHeight / rowCount;
        if (cellWidth < 0) {
            cellWidth = 0;
        }
        if (cellHeight < 0) {
            cellHeight = 0;
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int column = i % columnCount;
            int row = i / columnCount;
            int childLeft = (column * cellWidth) + getPaddingStart();
            int childTop = (row * cellHeight) + getPaddingTop();
            if (row > 0) {
                if (child instanceof MenuItemView) {
                    ((MenuItemView) child).setRowPosition(row);
                }
            }
            // Mirrors the x position. For example, with width 300, no padding and 3 columns of
            // 100, column 0 is placed at 200 to 300.
            if (isRtl) {
                child.layout(((r - l) - childLeft) - cellWidth, childTop, ((r - l) - childLeft), childTop + cellHeight);
            } else {
                child.layout(childLeft, childTop, childLeft + cellWidth, childTop + cellHeight);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        // Ceiling division: 7 children in 3 columns give 2 full rows plus one more, so 3 rows. The
        // result is then raised to minimumRowCount if that is larger.
        if (childCount % columnCount == 0) {
            rowCount = childCount / columnCount;
        } else {
            rowCount = (childCount / columnCount) + 1;
        }
        if (rowCount < minimumRowCount) {
            rowCount = minimumRowCount;
        }
        int availableWidth = (measuredWidth - getPaddingLeft()) - getPaddingRight();
        int availableHeight = (measuredHeight - getPaddingTop()) - getPaddingBottom();
        int cellWidth = availableWidth / columnCount;
        int cellHeight = availableHeight / rowCount;
        if (cellHeight < 0) {
            cellHeight = 0;
        }
        // 1073741824 is MeasureSpec.EXACTLY, so every child is forced to exactly one cell's size,
        // with a negative width clamped to 0.
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth < 0 ? 0 : cellWidth, 1073741824);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, 1073741824);
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
        }
    }

    public void setColumnCount(int count) {
        this.columnCount = count;
        if (count <= 0) {
            this.columnCount = 1;
        }
    }

    public void setMinimumRowCount(int count) {
        this.minimumRowCount = count;
        if (count < 0) {
            this.minimumRowCount = 0;
        }
    }
}
