/*
 * Holds a QuickLinkView, its position and a boolean flag for QuickLinkActions; it declares no
 * methods, and its fields are fixed at construction.
 */
package miui.globalbrowser.homepage;

import miui.globalbrowser.homepage.view.QuickLinkView;

import unnamed.QuickLinkActions;

public final class QuickLinkCallback implements QuickLinkActions.Callback {
    public final boolean flag;
    public final int position;
    public final QuickLinkView view;

    public QuickLinkCallback(boolean z, QuickLinkView view, int i) {
        this.flag = z;
        this.view = view;
        this.position = i;
    }
}
