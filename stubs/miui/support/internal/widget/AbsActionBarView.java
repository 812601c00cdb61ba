package miui.support.internal.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's action bar view base (a fork of appcompat's
 * AbsActionBarView, which is not public): only the overflow-menu call that ActionBarViewUpdater
 * makes.
 */
public abstract class AbsActionBarView extends ViewGroup {
    public AbsActionBarView(Context context) {
        super(context);
    }

    /** Opens the bar's overflow menu; returns whether it is shown. */
    public abstract boolean showOverflowMenu();
}
