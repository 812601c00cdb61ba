/*
 * Adds no behaviour of its own: everything comes from TransformState with the given context and
 * host.
 */
package unnamed;

import android.content.Context;

/**
 * The default state of a ScreenContainer: the current tab's page, laid out below the toolbar.
 */
public final class DefaultPresenter extends TransformState {
    public DefaultPresenter(Context context, ScreenContainer host) {
        super(context, host);
    }
}
