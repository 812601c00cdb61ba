/*
 * A single shared instance created at class load; it takes the context from Logger, which must
 * therefore be set before first use.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * What the video player takes from the app: its context, whether to log debug details, and the
 * loader of cover images.
 */
public final class PlayerSdk {
    public static final PlayerSdk instance = new PlayerSdk();

    public final Context context = Logger.appContext;
    public boolean debug;
    public final CoverLoader imageLoader = new CoverLoader();

    public static final class CoverLoader {
        public void load(int placeholder, ImageView view, String url) {
            // Reorders the arguments into ImageLoader.load's order: url, view, placeholder, then a
            // fixed -1.
            ImageLoader.load(url, view, placeholder, -1);
        }
    }
}
