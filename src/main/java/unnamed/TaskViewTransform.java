/*
 * A mutable set of values for one task view: translation, scale, alpha, visibility, bounds and
 * offset. reset restores the same defaults the field initializers give.
 */
package unnamed;

import android.graphics.Rect;

public final class TaskViewTransform {
    public int translationY = 0;
    public float scale = 1.0F;
    public float alpha = 1.0F;
    public boolean isVisible = false;
    public Rect bounds = new Rect();
    public float offset = 0.0F;

    public final void reset() {
        this.translationY = 0;
        this.scale = 1.0F;
        this.alpha = 1.0F;
        this.isVisible = false;
        // The same Rect is emptied and reused rather than replaced.
        this.bounds.setEmpty();
        this.offset = 0.0F;
    }

    @Override
    public final String toString() {
        // The delay shown is always the fixed text 0.
        return "TaskViewTransform delay: 0 y: " + this.translationY + " scale: " + this.scale + " alpha: " + this.alpha + " visible: " + this.isVisible + " rect: " + this.bounds + " p: " + this.offset;
    }
}
