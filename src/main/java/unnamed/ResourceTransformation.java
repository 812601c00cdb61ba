/*
 * A Glide Key that turns a resource into one sized for the given width and height; as a Key, it
 * can take part in Glide's cache keys.
 */
package unnamed;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation<T> extends Key {
    Resource transform(GlideContext context, Resource resource, int width, int height);
}
