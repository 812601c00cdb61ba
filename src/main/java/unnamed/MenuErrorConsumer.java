/*
 * Serves as the error callback of the bookmark-state lookup, logging the throwable at error level
 * under the CustomMenuView tag; it never calls the menu view.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.menu.CustomMenuView;

import io.reactivex.functions.Consumer;

/**
 * Logs a failure to look up the current page's bookmark state; the menu's star keeps its state.
 */
public final class MenuErrorConsumer implements Consumer<Throwable> {
    public final CustomMenuView menuView;

    public MenuErrorConsumer(CustomMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.error("CustomMenuView", "bookmark state lookup failed", throwable);
    }
}
