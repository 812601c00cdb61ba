package unnamed;

/**
 * Adds nothing to BaseListLoader beyond fixing the item type.
 */
public final class VideoListLoader extends BaseListLoader<VideoListItem> {


}
