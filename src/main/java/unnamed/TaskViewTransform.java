package unnamed;

import android.graphics.Rect;

/**
 * Plain holder for one task view's layout state, reused between passes; reset() returns every
 * field to the initial values declared here.
 */
public final class TaskViewTransform {
    public int yOffset = 0;
    public float scale = 1.0F;
    public float alpha = 1.0F;
    public boolean visible = false;
    public Rect rect = new Rect();
    public float progress = 0.0F;

    public final void reset() {
        this.yOffset = 0;
        this.scale = 1.0F;
        this.alpha = 1.0F;
        this.visible = false;
        this.rect.setEmpty();
        this.progress = 0.0F;
    }

    @Override
    public final String toString() {
        return "TaskViewTransform delay: 0 y: " + this.yOffset + " scale: " + this.scale + " alpha: " + this.alpha + " visible: " + this.visible + " rect: " + this.rect + " p: " + this.progress;
    }
}
