/*
 * Runnable holding an id, the bar and the decoded bitmap; run sets the bitmap on the bar's
 * searchEngineIcon view, so it has to run on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.miui.org.chromium.chrome.browser.omnibox.NavigationBar;

/**
 * Main-thread part of loading the search engine icon (id 2, NavigationBar): shows the loaded
 * icon; without one the button keeps what it shows.
 */
public final class IconUpdateTask implements Runnable {
    public final int id;
    public final NavigationBar navigationBar;
    public final Bitmap icon;

    public IconUpdateTask(int id, NavigationBar navigationBar, Bitmap icon) {
        this.id = id;
        this.navigationBar = navigationBar;
        this.icon = icon;
    }

    @Override
    public void run() {
        if (icon != null) {
            navigationBar.searchEngineIcon.setImageBitmap(icon);
        }
    }
}
