/*
 * The contract through which image requests reach the loader the application stores in
 * ImageLoaderConfig.
 */
package unnamed;

import android.widget.ImageView;

/** Loads an image from a URL into a view, showing the placeholder resource until it is there. */
public interface ImageLoadDelegate {
    void loadImage(int placeholderRes, ImageView view, String url);
}
