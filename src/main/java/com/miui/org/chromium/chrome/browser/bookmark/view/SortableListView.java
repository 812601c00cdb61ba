/*
 * Adds drag-to-reorder to a ListView through four public fields that the adapter reads while
 * drawing rows. In edit mode, a long press stores the row's height, a tenth of its width and its
 * start position, then redraws. From then on the list intercepts every touch: moves set
 * dragDstPosition to the row under the finger, and up or cancel clear both positions back to -1.
 * Only an up on a different row calls onItemMoved(from, to).
 */
package com.miui.org.chromium.chrome.browser.bookmark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miui.org.chromium.chrome.browser.bookmark.BookmarkAdapter;

/**
 * Bookmark list whose rows can be dragged to a new place while the adapter is in edit mode: a long
 * press picks the row up, moving the finger chooses where it goes, and lifting it reports the move
 * to the listener. During the drag the adapter shifts the rows by the drag fields below (the picked
 * row aside by dragOffsetX, the rows it passes by one itemHeight). Outside edit mode a long press
 * is left to the context menu.
 */
public class SortableListView extends ListView {
    /** Told where a dragged row was dropped. */
    public interface OnItemMovedListener {
        void onItemMoved(int from, int to);
    }

    /**
     * A value of -1 means no drag. Any other value makes the list take every touch event for
     * itself.
     */
    public int dragSrcPosition = -1;
    public int dragDstPosition = -1;
    public int dragOffsetX;
    public int itemHeight;
    public OnItemMovedListener orderChangedListener;

    public SortableListView(Context context) {
        this(context, null);
    }

    public SortableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the listener returns false, the long press goes on to the context menu.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    public void setOnOrderChangedListener(OnItemMovedListener listener) {
        this.orderChangedListener = listener;
    }

    /** An animation that holds the view at the given offset until it is cleared. */
    public static TranslateAnimation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(150);
        // Fill-after keeps the view at its end offset after the 150 ms run instead of letting it
        // snap back.
        animation.setFillAfter(true);
        return animation;
    }

    private boolean startDrag(View view, int position) {
        // Only a BookmarkAdapter in edit mode starts a drag.
        if (!(getAdapter() instanceof BookmarkAdapter) || !((BookmarkAdapter) getAdapter()).editMode) {
            return false;
        }
        itemHeight = view.getHeight();
        // A row 720 px wide is pushed 72 px aside while it is dragged.
        dragOffsetX = view.getWidth() / 10;
        dragSrcPosition = position;
        dragDstPosition = position;
        // Redraws every row so the adapter can show the picked row shifted.
        invalidateViews();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once a drag has begun, events stop reaching the rows and go to onTouchEvent below.
        return dragSrcPosition != -1 || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragSrcPosition == -1) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                // A point between rows or outside the list gives INVALID_POSITION and leaves the
                // target as it was. The redraw runs only when the target row changes.
                if (position != INVALID_POSITION && position != dragDstPosition) {
                    dragDstPosition = position;
                    invalidateViews();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The positions are read before being cleared, so the listener still gets them
                // after the rows redraw unshifted.
                int from = dragSrcPosition;
                int to = dragDstPosition;
                dragSrcPosition = -1;
                dragDstPosition = -1;
                invalidateViews();
                // A cancel, or a drop on the start row, ends the drag with no move. Dragging row 2
                // to row 5 reports onItemMoved(2, 5).
                if (event.getActionMasked() == MotionEvent.ACTION_UP && from != to
                        && orderChangedListener != null) {
                    orderChangedListener.onItemMoved(from, to);
                }
                break;
            default:
                break;
        }
        // Every event is consumed while dragging, so the list neither scrolls nor clicks.
        return true;
    }
}
