/*
 * Adds nothing to TransformState, so it behaves exactly like the base state bound to the given
 * container.
 */
package unnamed;

import android.content.Context;

/**
 * The second state of a ScreenContainer besides the overview and the page.
 */
public final class SecondaryPresenter extends TransformState {
    public SecondaryPresenter(Context context, ScreenContainer host) {
        super(context, host);
    }
}
