/*
 * Frames an action bar and lets callers offer both kinds of background without knowing which kind
 * this container is. Only the background matching isSplit takes effect.
 */
package miui.support.internal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds an action bar: the title bar at the top of a screen, or the split bar at its bottom
 * that shows the action buttons of edit mode. Each background applies to its own kind.
 */
public class ActionBarContainer extends FrameLayout {
    /**
     * Checked each time a background setter is called, so set it before the backgrounds are
     * applied. A background offered while the flag names the other kind is dropped, not kept for
     * later.
     */
    public boolean isSplit;

    public ActionBarContainer(Context context) {
        this(context, null);
    }

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryBackground(Drawable background) {
        if (!isSplit) {
            setBackground(background);
        }
    }

    public void setSplitBackground(Drawable background) {
        if (isSplit) {
            setBackground(background);
        }
    }
}
