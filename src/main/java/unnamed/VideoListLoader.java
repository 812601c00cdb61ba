package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Adds nothing to TypeToken beyond fixing the item type.
 */
public final class VideoListLoader extends TypeToken<VideoItem> {


}
