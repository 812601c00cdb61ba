package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Stands in for PhotoView's attacher (PhotoView is not served): feeds an image view's touches to
 * a GestureHandler and shows the image through the matrix that drags, flings and pinches change.
 */
public class ImageZoomer {
    public final ImageView view;
    /** Drags and flings translate it, pinches scale it. */
    public final Matrix translateMatrix = new Matrix();
    public final GestureHandler gestureHandler;
    /** Whether the parent may take over a drag at the image's edge. */
    public boolean scrollable = true;
    /** Whether the parent is kept from taking over drags. */
    public boolean locked;
    /**
     * Which edge the image touches: 0 the left, 1 the right, 2 both (the image fits the width),
     * -1 neither.
     */
    public int scrollMode = 2;
    public FlingRunnable flinger;

    public ImageZoomer(ImageView view) {
        this.view = view;
        this.gestureHandler = new GestureHandler(view.getContext(), new Gesture(this));
        view.setOnTouchListener((v, event) -> {
            gestureHandler.scaleDetector.onTouchEvent(event);
            gestureHandler.onTouchEvent(event);
            // Every touch is consumed and the parent is never asked to hold off; PhotoView's
            // attacher blocks or frees parent interception by the image's edge and its
            // allow-parent setting.
            return true;
        });
    }

    /** Shows the image through translateMatrix and notes which edges it now touches. */
    public void updateImageMatrix() {
        view.setScaleType(ImageView.ScaleType.MATRIX);
        // The matrix is shown as it stands; PhotoView first pulls it back so the image cannot
        // drift past the view's edges.
        view.setImageMatrix(translateMatrix);
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (rect.width() <= width) {
            scrollMode = 2;
        } else if (rect.left >= 0) {
            scrollMode = 0;
        } else if (rect.right <= width) {
            scrollMode = 1;
        } else {
            scrollMode = -1;
        }
    }

    /** Where the image's drawable lies in the view after the matrix; null without a drawable. */
    public RectF getDisplayRect() {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        translateMatrix.mapRect(rect);
        return rect;
    }

    /** Moves the image along a fling, one animation frame per run, until the scroller stops. */
    public class FlingRunnable implements Runnable {
        public final ImageZoomer imageView = ImageZoomer.this;
        public final OverScroller scroller;
        /** The scroller's position at the last step. */
        public int lastX;
        public int lastY;

        public FlingRunnable(Context context) {
            this.scroller = new OverScroller(context);
        }

        @Override
        public void run() {
            if (scroller.isFinished() || !scroller.computeScrollOffset()) {
                return;
            }
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // The scroller moves the viewport, so the image moves the opposite way.
            translateMatrix.postTranslate(lastX - x, lastY - y);
            updateImageMatrix();
            lastX = x;
            lastY = y;
            view.postOnAnimation(this);
        }
    }
}
