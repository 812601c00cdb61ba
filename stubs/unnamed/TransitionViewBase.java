package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * Stands in for androidx transition's package-private per-API view helper base (ViewUtilsBase):
 * the view operations that TransitionViewImpl implements with the platform's own methods.
 */
public abstract class TransitionViewBase {
    /**
     * These are abstract here, while androidx's ViewUtilsBase gives each method a fallback body.
     */
    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    public abstract void setTransitionVisibility(View view, int visibility);

    public abstract float getTransitionAlpha(View view);

    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract void transformMatrixToGlobal(View view, Matrix matrix);

    public abstract void transformMatrixToLocal(View view, Matrix matrix);
}
