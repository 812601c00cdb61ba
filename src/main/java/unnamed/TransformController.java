/*
 * Base for controllers that keep one active TransformState and fit it to content bounds. setState
 * swaps in a new state, detaching the old one and attaching the new one to container, then picks
 * fit, full or limit bounds from the state's flags and records that size as the content size. It
 * pushes size, last height and orientation into the state and applies it with the current uptime.
 * Each setState also stores a fresh createState result as pendingState, which onResume applies.
 * onStateChanged notifies page-state listeners only when its flag is true.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.ViewGroup;

public abstract class TransformController implements Transformable
{
    public final RectF fullBounds;
    public final RectF limitBounds;
    public final RectF fitBounds;
    public final RectF workingBounds;
    public final float inverseDensity;
    public final ObservableList<PageStateListener> listeners;
    public TabModel gestureController;
    public ViewGroup container;
    public TransformState currentState;
    public TransformState pendingState;
    public float contentWidth;
    public float contentHeight;
    public float lastHeight;
    
    /**
     * contentWidth and contentHeight are still 0 here, so all three bounds start empty at the
     * origin and lastHeight starts at 0.
     */
    public TransformController(final ViewGroup viewGroup) {
        this.fullBounds = new RectF();
        this.limitBounds = new RectF();
        this.fitBounds = new RectF();
        this.workingBounds = new RectF();
        final Rect rect = new Rect();
        final Rect rect2 = new Rect();
        final Rect rect3 = new Rect();
        new Rect();
        new Point();
        // Converts pixels to density-independent units: a density of 2.0 gives 0.5.
        this.inverseDensity = 1.0f / viewGroup.getResources().getDisplayMetrics().density;
        this.listeners = new ObservableList<PageStateListener>();
        final int width = viewGroup.getWidth();
        final int height = viewGroup.getHeight();
        rect.set(0, 0, width, height);
        rect2.set(0, 0, width, height);
        rect3.set(0, 0, width, height);
        this.fullBounds.set(0.0f, 0.0f, this.contentWidth, this.contentHeight);
        this.limitBounds.set(0.0f, 0.0f, this.contentWidth, this.contentHeight);
        this.fitBounds.set(0.0f, 0.0f, this.contentWidth, this.contentHeight);
        this.lastHeight = this.contentHeight;
    }
    
    public abstract TransformState createState();
    
    @Override
    public void onResume() {
        if (this.pendingState != null) {
            this.setState(this.pendingState, true);
        }
    }
    
    @Override
    public void onStateChanged(final int n, final boolean b) {
        if (b) {
            final ObservableList<PageStateListener> listeners = this.listeners;
            final ObservableList<PageStateListener>.ObservableListIterator iterator = listeners.new ObservableListIterator();
            while (iterator.hasNext()) {
                iterator.next().onPageStateChanged();
            }
        }
    }
    
    public void setState(final TransformState transformState, final boolean b) {
        // The new pending state comes from createState on every call, no matter which state was
        // passed in.
        this.pendingState = this.createState();
        // Swapping in a different state detaches the old one before attaching the new one; passing
        // the current state again skips both steps.
        if (this.currentState != transformState) {
            if (this.currentState != null) {
                this.currentState.detach();
            }
            transformState.attach(this.container, true);
            this.currentState = transformState;
        }
        RectF workingBounds = this.workingBounds;
        if (workingBounds == null) {
            workingBounds = new RectF();
        }
        if (this.currentState == null) {
            workingBounds.set(this.fullBounds);
        }
        else {
            final int flags = this.currentState.getFlags();
            // The 0x1000 flag wins over 0x1: flags 0x1001 select fitBounds, 0x1 alone selects
            // fullBounds, and neither flag selects limitBounds.
            if ((flags & 0x1000) != 0x0) {
                workingBounds.set(this.fitBounds);
            }
            else if ((flags & 0x1) != 0x0) {
                workingBounds.set(this.fullBounds);
            }
            else {
                workingBounds.set(this.limitBounds);
            }
        }
        final float width = this.workingBounds.width();
        final float height = this.workingBounds.height();
        this.contentWidth = width;
        this.contentHeight = height;


        final RectF workingBounds2 = this.workingBounds;
        if (this.currentState != null) {
            final float lastHeight = this.lastHeight;
            // Orientation 2 means wider than tall and 1 otherwise; 1920 × 1080 gives 2, and a
            // square gives 1.
            final int n = (width > height) ? 2 : 1;
            final float width2 = workingBounds2.width();
            final float height2 = workingBounds2.height();
            int orientation = 0;
            // invalidateSize runs only when width, height, last height or orientation differ from
            // what the state last held.
            if (this.currentState.width != width2 || this.currentState.height != height2 || this.currentState.lastHeight != lastHeight || this.currentState.orientation != n) {
                orientation = 1;
            }
            this.currentState.width = width2;
            this.currentState.height = height2;
            this.currentState.lastHeight = lastHeight;
            this.currentState.orientation = n;
            if (orientation != 0) {
                this.currentState.invalidateSize();
            }
        }
        // The state is applied on every call, whether or not its size changed.
        this.currentState.apply(SystemClock.uptimeMillis(), b);
    }
}
