/*
 * Holds the MainMenuController, so the add-shortcut dialog can reach the browser window and the
 * menu's handler through it.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.bookmark.AddShortcutDialogFragment;

/** The add-shortcut dialog's callback when the browser menu opened it: the menu's controller. */
public final class MainMenuShortcutCallback implements AddShortcutDialogFragment.ShortcutCallback {
    public final MainMenuController controller;

    public MainMenuShortcutCallback(MainMenuController controller) {
        this.controller = controller;
    }
}
