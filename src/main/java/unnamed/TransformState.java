/*
 * Base class for content layouts: it records the container, size, orientation and show time that a
 * TransformController hands it, while subclasses override the empty hooks to draw and react. apply
 * and restart both clear finished, and only apply stamps shownTime.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One way of laying out a window's content that a TransformController shows: attached to the
 * controller's container while it is the current state, told the size it has, and told about the
 * tabs; every tab callback does nothing unless overridden.
 */
public abstract class TransformState {
    public final Context context;
    public final Transformable host;
    /** The container the state is attached to, null while detached. */
    public ViewGroup container;
    /** Set while the state hides; showing it again (apply, restart) clears it. */
    public boolean finished;
    public float width;
    public float height;
    public float lastHeight;
    /** 1 portrait (including square), 2 landscape, 0 before the first size. */
    public int orientation;
    /** Uptime in milliseconds at which the state was last shown. */
    public long shownTime;

    public TransformState(Context context, Transformable host) {
        this.context = context;
        this.host = host;
    }

    /**
     * 0x1 to be laid out in the controller's full bounds, 0x1000 in its fit bounds (wins over 0x1),
     * neither in its limit bounds.
     */
    public int getFlags() {
        // 0 here, so a state that does not override this lands in the limit bounds; flags of
        // 0x1001 would pick the fit bounds.
        return 0;
    }

    public void attach(ViewGroup container, boolean visible) {
        // The base version only records the container; an override must call super to keep it.
        this.container = container;
    }

    public void detach() {
        container = null;
    }

    /** Shows the state at time (uptime milliseconds). */
    public void apply(long time, boolean animate) {
        finished = false;
        shownTime = time;
    }

    /** Shows a state that had started hiding again. */
    public void restart() {
        // Unlike apply, this leaves shownTime at the time of the last apply.
        finished = false;
    }

    /** width, height, lastHeight or orientation changed. */
    public void invalidateSize() {
    }

    /** True when the state shows a newly added tab itself (onTabAdded). */
    public boolean canAnimate() {
        return false;
    }

    public void onTabOpened() {
    }

    public void onTabSelected(int tabId) {
    }

    public void onTabClosed() {
    }

    public void onTabAdded(int index) {
    }
}
