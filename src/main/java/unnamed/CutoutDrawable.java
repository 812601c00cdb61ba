/*
 * A Material shape drawable that erases a rectangle out of what it draws: after the shape is
 * painted, a DST_OUT paint clears the pixels under the cutout rect. setCutout stores a new rect
 * and redraws only when it differs from the current one. The initial rect is empty, so nothing is
 * erased until it is set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CutoutDrawable extends MaterialShapeDrawable {
    public int savedLayer;
    public final Paint paint = new Paint(1);
    public final RectF rect;

    public CutoutDrawable() {
        this(null);
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawable.Callback callback = this.getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            // Layer type 2 is a hardware layer. The view needs its own layer so that DST_OUT
            // clears only this view's pixels and not what lies beneath it.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, (Paint) null);
            }
        } else {
            // Without a host view, an offscreen layer over the whole canvas serves the same
            // purpose and is restored after the cutout is drawn.
            this.savedLayer = canvas.saveLayer(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
        }

        super.draw(canvas);
        // Drawn after the shape so that it removes pixels from it.
        canvas.drawRect(this.rect, this.paint);
        if (!(this.getCallback() instanceof View))
            canvas.restoreToCount(this.savedLayer);

    }

    public final void setCutout(float left, float top, float right, float bottom) {
        if (left != this.rect.left || top != this.rect.top || right != this.rect.right || bottom != this.rect.bottom) {
            this.rect.set(left, top, right, bottom);
            this.invalidateSelf();
        }

    }

    public CutoutDrawable(ShapeAppearanceModel shapeModel) {
        super(shapeModel == null ? new ShapeAppearanceModel() : shapeModel);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // DST_OUT uses only the source alpha, so the opaque color -1 removes covered pixels
        // completely; paint flag 1 turns on anti-aliasing.
        this.paint.setColor(-1);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.rect = new RectF();
    }
}
