/*
 * Wraps a tab's view so it can be handed on as an ActiveTab.
 */
package unnamed;

import android.view.View;

/**
 * ActiveTab that holds the tab's view; the toolbar sizes its top margin by the view's height.
 */
public class ActiveTabView implements ActiveTab {
    /**
     * Fixed at construction and read for its height.
     */
    public final View view;

    public ActiveTabView(View view) {
        this.view = view;
    }
}
