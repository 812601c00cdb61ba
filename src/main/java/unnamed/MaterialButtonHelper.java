/*
 * Holds a material button's style values and pushes shape appearance, stroke width and stroke
 * colour into the drawables nested in its ripple drawable. The ripple's layer 0 must be an
 * InsetDrawable wrapping a LayerDrawable whose layers 0 and 1 are shape drawables, and the
 * ripple's layer 1 or 2 is the mask. The getters return null while rippleDrawable is null, so
 * setShapeAppearance and updateStrokeAndFill change no drawable before it is set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class MaterialButtonHelper {
    public int cornerRadius;
    public boolean updateRequired = false;
    public ShapeAppearanceModel shapeAppearance;
    public final MaterialButton button;
    public int insetBottom;
    public int insetTop;
    public int insetRight;
    public int insetLeft;
    public int strokeWidth;
    public boolean useSurfaceColor = false;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public boolean overrideBackgroundColor = false;
    public boolean checkable;
    public RippleDrawable rippleDrawable;
    public MaterialShapeDrawable shapeDrawable;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public final Shapeable getMaskDrawable() {
        // With exactly two layers the mask is layer 1, and with three or more it is layer 2; a
        // ripple with fewer than two layers has no mask.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) rippleDrawable.getDrawable(2);
            }
            return (Shapeable) rippleDrawable.getDrawable(1);
        }
        return null;
    }

    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean forceCreate) {
        LayerDrawable rippleDrawable;
        if ((rippleDrawable = this.rippleDrawable) != null && rippleDrawable.getNumberOfLayers() > 0) {
            InsetDrawable insetDrawable = (InsetDrawable) this.rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
            // forceCreate only selects the layer: false gives layer 1 and true gives layer 0, and
            // no drawable is created.
            return (MaterialShapeDrawable) layerDrawable.getDrawable(!forceCreate ? 1 : 0);
        }
        return null;
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // The field is updated first, even when no drawable exists yet to receive the model.
        if (getMaterialShapeDrawable(false) != null) {
            getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaterialShapeDrawable(true) != null) {
            getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaskDrawable() != null) {
            getMaskDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updateStrokeAndFill() {
        MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable(false);
        MaterialShapeDrawable materialShapeDrawable2 = getMaterialShapeDrawable(true);
        if (materialShapeDrawable != null) {

            // stroke width and colour are written straight into the drawable state
            materialShapeDrawable.drawableState.strokeWidth = strokeWidth;
            materialShapeDrawable.invalidateSelf();
            MaterialShapeDrawable.MaterialShapeDrawableState state = materialShapeDrawable.drawableState;
            // The colour is assigned, and onStateChange called, only when the reference differs;
            // the comparison is by reference, not by colour value.
            if (state.strokeColor != strokeColor) {
                state.strokeColor = strokeColor;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }

            // The second drawable is only touched when the first exists; it takes the same stroke
            // width but a surface or transparent stroke colour.
            if (materialShapeDrawable2 != null) {
                // Transparent unless useSurfaceColor is set; in that case the value comes from the
                // button's colorSurface attribute.
                int surfaceColor = useSurfaceColor ? DownloadHelper.getResourceId(button, R.attr.colorSurface) : Color.TRANSPARENT;
                materialShapeDrawable2.drawableState.strokeWidth = strokeWidth;
                materialShapeDrawable2.invalidateSelf();
                ColorStateList surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawable.MaterialShapeDrawableState state2 = materialShapeDrawable2.drawableState;
                // As above, this compares references before assigning and refreshing the state.
                if (state2.strokeColor != surfaceStrokeColor) {
                    state2.strokeColor = surfaceStrokeColor;
                    materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
                }
            }
        }
    }
}
