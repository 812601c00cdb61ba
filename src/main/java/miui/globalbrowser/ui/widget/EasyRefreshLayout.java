/*
 * Lays out one content view (the first child that is not the head), shifted down by offset, with
 * the head view placed directly above it. A vertical drag from the content's top or end is
 * intercepted, and the offset follows the finger at half speed. On release, a pull past the
 * threshold parks the offset at the head's height and starts a refresh. A push up far enough calls
 * loadMoreListener, and every other release animates the offset back to 0. The refreshing flag
 * blocks new drags until refreshComplete or onStop hides the head again.
 */
package miui.globalbrowser.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import unnamed.StateCallbacks;

/**
 * Pull-to-refresh layout around one content view: dragging the content down from its top past the
 * head view's height starts a refresh, which shows the head until refreshComplete; dragging it up
 * past its end asks for more.
 */
public class EasyRefreshLayout extends ViewGroup implements StateCallbacks {
    /** Told when the user pulled the content down far enough. */
    public interface OnRefreshListener {
        /**
         * Called at the start of each refresh, before refreshListener.
         */
        void openPrivateFolder();
    }

    public interface RefreshCallback {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Fraction of the finger's travel that moves the content, so the content lags behind the
     * finger.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Cached content view; findTarget sets it once and then keeps it.
     */
    public View target;
    public View refreshHeadView;
    public OnRefreshListener onRefreshListener;
    public RefreshCallback refreshListener;
    /**
     * Only onLoadMore is called on this one, and a push-up drag is intercepted only while it is
     * set.
     */
    public RefreshCallback loadMoreListener;

    private final int touchSlop;
    private boolean pullToRefreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    /**
     * Current downward shift in pixels of the content and head: positive while pulling down,
     * negative while pushing up.
     */
    private int offset;
    /**
     * Last offset animation; a new one cancels it so two animations never write the offset
     * together.
     */
    private ValueAnimator animator;

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeadView(View headView) {
        if (refreshHeadView != null) {
            // Only one head is attached at a time; the old view is removed before the new one is
            // added.
            removeView(refreshHeadView);
        }
        refreshHeadView = headView;
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setEnablePullToRefresh(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    /** Whether the content can still scroll towards its top. */
    public boolean canChildScrollUp() {
        return target != null && target.canScrollVertically(-1);
    }

    /** Ends a refresh and hides the head. */
    public void refreshComplete() {
        refreshing = false;
        animateOffsetTo(0);
    }

    /** Starts a refresh as if the user had pulled. */
    @Override
    public void onStart() {
        if (!refreshing) {
            // Slides the head fully into view, then notifies the listeners exactly as a completed
            // pull does. While a refresh is already running, a second start does nothing.
            animateOffsetTo(headHeight());
            startRefresh();
        }
    }

    @Override
    public void onStop() {
        refreshComplete();
    }

    /** Dims the head in night mode. */
    @Override
    public void setActive(boolean nightMode) {
        if (refreshHeadView != null) {
            refreshHeadView.setAlpha(nightMode ? 0.5f : 1.0f);
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.openPrivateFolder();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private int headHeight() {
        // Uses the measured height, so this is 0 before the first measure pass; in that case
        // onStart leaves the head hidden.
        return refreshHeadView == null ? 0 : refreshHeadView.getMeasuredHeight();
    }

    private void findTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                // The first child that is not the head becomes the content, whatever the order the
                // children were added in.
                if (getChildAt(i) != refreshHeadView) {
                    target = getChildAt(i);
                    return;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        findTarget();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            // The content always gets exactly the padded size of this layout, so shifting it by
            // offset moves it partly out of view rather than shrinking it.
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (refreshHeadView != null) {
            // The head is measured against this layout's own specs, and with its WRAP_CONTENT
            // height it keeps its natural height.
            measureChild(refreshHeadView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (target != null) {
            target.layout(left, top + offset, left + target.getMeasuredWidth(),
                    top + offset + target.getMeasuredHeight());
        }
        if (refreshHeadView != null) {
            // The head's bottom edge touches the content's top, so at offset 0 the head is just
            // above the visible area, and at offset equal to its height it is fully shown.
            int headTop = top + offset - refreshHeadView.getMeasuredHeight();
            refreshHeadView.layout(left, headTop, left + refreshHeadView.getMeasuredWidth(), top + offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        findTarget();
        // During a refresh every touch goes to the content, so the head stays parked.
        if (refreshing || target == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // A downward drag is taken only once the content is scrolled to its top; otherwise
                // the content keeps scrolling itself.
                if (dy > touchSlop && pullToRefreshEnabled && refreshHeadView != null && !canChildScrollUp()) {
                    dragging = true;
                } else if (dy < -touchSlop && loadMoreListener != null && !target.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            default:
                // Up, cancel and any other action end the candidate drag.
                dragging = false;
                break;
        }
        // Returning true here makes the following events come to onTouchEvent instead of the
        // content.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Offset is measured from the down point: a 300 px pull gives an offset of
                    // 150.
                    setOffset((int) ((event.getY() - downY) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With a 120 px head, the finger must travel 240 px for a refresh. Without a
                    // measured head, four times the slop is used instead.
                    int threshold = headHeight() > 0 ? headHeight() : touchSlop * 4;
                    // A cancelled gesture never starts a refresh or a load more; it only springs
                    // back.
                    if (offset >= threshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        animateOffsetTo(headHeight());
                        startRefresh();
                        return true;
                    }
                    // With a slop of 8, the offset must reach -32, which is a 64 px push; the
                    // content then springs back while more is loaded.
                    if (offset <= -touchSlop * 4 && event.getActionMasked() == MotionEvent.ACTION_UP
                            && loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    animateOffsetTo(0);
                }
                return true;
            default:
                // Every event reaching here is consumed, including a down that no child took.
                return true;
        }
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        // Positions are applied in onLayout, so each change of offset needs a new layout.
        requestLayout();
    }

    private void animateOffsetTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(200);
        // Each animation frame goes through setOffset, so the content and head move together.
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }
}
