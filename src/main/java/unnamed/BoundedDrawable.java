package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Content that reports its bounds and draws with a parent alpha.
 */
public interface BoundedDrawable extends DrawingContent {
    void computeBounds(RectF rectF, Matrix matrix, boolean applyParents);

    void drawContent(Canvas canvas, Matrix matrix, int parentAlpha);
}
