package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows loaded resources in an ImageView and drives their animation. onResourceReady keeps a
 * resource that is Animatable and starts it, and onStart and onStop resume and pause it with the
 * host lifecycle. Every load start, failure or clear drops the reference and shows the given
 * placeholder or error drawable.
 */
public abstract class AnimatableImageTarget<Z> extends ImageViewTarget<ImageView, Z> {

    /**
     * Null whenever the current resource is not animatable or has been cleared, which turns the
     * lifecycle callbacks into no-ops.
     */
    public Animatable animatable;

    public AnimatableImageTarget(ImageView view) {
        super(view);
    }

    public abstract void setResource(Z resource);

    @Override
    public final void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }

    @Override
    public final void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }
    }

    @Override
    public final void onResourceReady(Z resource) {
        this.setResource(resource);
        if (resource instanceof Animatable) {
            this.animatable = (Animatable) resource;
            this.animatable.start();
        } else {
            this.animatable = null;
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        this.setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(errorDrawable);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        this.setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(placeholder);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        // The previous animation is stopped before its reference is dropped, because after that
        // nothing here could stop it.
        super.onLoadStarted(placeholder);
        if (this.animatable != null) {
            this.animatable.stop();
        }

        this.setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(placeholder);
    }
}
