/*
 * displayImage wraps this callback pair in a Glide request listener, passing on only the drawable
 * or the exception.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Hears how an ImageLoader request ended; onLoadFailed returns true when it handled the failure
 * itself, so no error image is shown.
 */
public interface ImageLoadListener<T> {
    void onResourceReady(T resource);

    boolean onLoadFailed(GlideException e);
}
