package unnamed;

import android.app.Activity;

/**
 * Shares a page's title and link; the app registers its implementation in ListenerRegistry.
 */
public interface ShareProvider {
    void share(Activity activity, String title, String url);
}
