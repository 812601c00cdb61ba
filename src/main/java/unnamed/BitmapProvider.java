/*
 * Declares one method that returns a Bitmap from the implementer.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap getBitmap();
}
