/*
 * Drawable that draws a bitmap stretched to its bounds with rounded corners. A clamped
 * BitmapShader on the paint supplies the pixels, and drawRoundRect cuts the corners. Each bounds
 * change resets the shader's matrix so the bitmap fills the new rectangle exactly. Alpha and
 * colour filter go on the shared paint and trigger a redraw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap scaled to the drawable's bounds with its corners rounded by the given radius.
 */
public final class RoundedCornerDrawable extends Drawable {
    private final Bitmap bitmap;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final BitmapShader shader;
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();

    public RoundedCornerDrawable(Bitmap bitmap, int radius) {
        this.bitmap = bitmap;
        this.radius = radius;
        // CLAMP repeats edge pixels, so nothing tiles if the round rect reaches slightly past the
        // scaled bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        rect.set(bounds);
        // Width and height are scaled separately, so the aspect ratio is not kept: a 100x50 bitmap
        // in 200x200 bounds scales by 2 horizontally and 4 vertically.
        matrix.setScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        // Applied after the scale so that the bounds' offset is in view pixels, not bitmap pixels.
        matrix.postTranslate(rect.left, rect.top);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        // rect and the shader matrix are set only in onBoundsChange, so nothing sensible is drawn
        // before bounds are set.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Rounded corners leave transparent pixels, so the drawable is never reported as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
