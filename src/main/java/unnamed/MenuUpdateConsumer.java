/*
 * Success callback of the bookmark-state lookup; it passes the Boolean result straight to
 * updateBookmarkState, where true means bookmarked.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.menu.CustomMenuView;

import io.reactivex.functions.Consumer;

/**
 * Shows in the menu's star whether the current page is bookmarked.
 */
public final class MenuUpdateConsumer implements Consumer<Boolean> {
    public final CustomMenuView menuView;

    public MenuUpdateConsumer(CustomMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void accept(Boolean bookmarked) {
        menuView.updateBookmarkState(bookmarked);
    }
}
