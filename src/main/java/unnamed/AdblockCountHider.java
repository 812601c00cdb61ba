/*
 * Runnable that takes the blocked-ads count and its icon off the location bar.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.omnibox.LocationBarPhone;

/**
 * Hides the blocked-ads count of the location bar again.
 */
public final class AdblockCountHider implements Runnable {
    public final LocationBarPhone locationBar;

    public AdblockCountHider(LocationBarPhone locationBar) {
        this.locationBar = locationBar;
    }

    @Override
    public void run() {
        // Both views become GONE rather than INVISIBLE, so they give up their space in the bar. As
        // it changes views, it must run on the main thread.
        locationBar.adblockCountView.setVisibility(View.GONE);
        locationBar.adblockIconView.setVisibility(View.GONE);
    }
}
