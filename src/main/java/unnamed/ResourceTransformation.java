package unnamed;

/**
 * Transforms a resource to the requested width and height.
 */
public interface ResourceTransformation<T> extends TransformationKey {
    ResourceHandle transform(com.bumptech.glide.d context, ResourceHandle resource, int width, int height);
}
