package unnamed;

import io.reactivex.functions.Function;

/**
 * Loader of the resource for a key, such as the bitmap of an icon URL; PreloadCache runs it.
 */
public interface ResourceSource extends Function<Object, Object> {
}
