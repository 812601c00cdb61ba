/*
 * Holds a container and a drawable, and when run it puts the drawable back as the container's
 * background, then flips the container's incognito field through updateIncognito.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.miui.org.chromium.chrome.browser.navscreen.NavScreenContainer;

/**
 * Runs when the overview's incognito switch animation is over: the container gets its background
 * back and the overview changes to the other tab list.
 */
public final class BackgroundRestoreTask implements Runnable {
    public final NavScreenContainer container;
    public final Drawable background;

    public BackgroundRestoreTask(NavScreenContainer container, Drawable background) {
        this.container = container;
        this.background = background;
    }

    @Override
    public void run() {
        container.setBackground(background);
        // Passes the opposite of the current incognito field, so each run toggles it, and the
        // background is restored before the switch.
        container.updateIncognito(!container.incognito);
    }
}
