/*
 * Extends Lottie content with bounds computed under a matrix, and with drawing at a given matrix
 * and parent alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.Content;

public interface BoundedDrawable extends Content {
    void computeBounds(RectF rectF, Matrix matrix, boolean applyParents);

    void drawContent(Canvas canvas, Matrix matrix, int parentAlpha);
}
