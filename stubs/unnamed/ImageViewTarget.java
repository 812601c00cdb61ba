package unnamed;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stands in for Glide's ViewTarget as the app's copy of its subclasses has it: the loaded resource
 * arrives through onResourceReady(resource) alone, the copy having dropped the transition that
 * Glide 4.11 passes along; Glide's call is handed on to it.
 */
public abstract class ImageViewTarget<T extends View, Z> extends ViewTarget<T, Z> {

    public ImageViewTarget(T view) {
        super(view);
    }

    public abstract void onResourceReady(Z resource);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        onResourceReady(resource);
    }
}
