/*
 * Runnable that stores an id and a navigation bar; when run, it calls only onDismissSuggestions on
 * that bar, whatever the id.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.omnibox.NavigationBar;

/**
 * Posted when the omnibox suggestions were dismissed from outside (id 3, NavigationBar): the bar
 * closes them and shows the page again.
 */
public final class DismissTask implements Runnable {
    public final int id;
    public final NavigationBar navigationBar;

    public DismissTask(int id, NavigationBar navigationBar) {
        this.id = id;
        this.navigationBar = navigationBar;
    }

    @Override
    public void run() {
        navigationBar.onDismissSuggestions();
    }
}
