package unnamed;

/**
 * Stands in for Glide's package-private ThumbnailQuery, the media-store look-up of an image's or
 * video's thumbnail. ImageLoaderContext only holds one, so no method is declared.
 */
public interface ThumbnailSource {
}
