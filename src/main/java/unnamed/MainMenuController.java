/*
 * Wraps a MenuItemController, copying its activity and handler into final fields at construction,
 * so later changes there are not seen. mContext and mHandler are the same objects as
 * chromeActivity and handler under other names. getCurrentTab asks the activity each time, so it
 * always reflects the tab selected now.
 */
package unnamed;

import android.content.Context;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * The browser window's menu controller (MenuItemController) as the add-shortcut dialog and its
 * tasks reach it: the window, its current tab, and the handler that their results are posted to.
 */
public final class MainMenuController {
    public final MenuItemController itemController;
    public final ChromeActivity chromeActivity;
    public final Context mContext;
    public final MenuHandler handler;
    public final MenuHandler mHandler;

    public MainMenuController(MenuItemController itemController) {
        this.itemController = itemController;
        this.chromeActivity = itemController.chromeActivity;
        this.mContext = chromeActivity;
        this.handler = itemController.handler;
        this.mHandler = handler;
    }

    public Tab getCurrentTab() {
        return chromeActivity.getCurrentTab();
    }
}
