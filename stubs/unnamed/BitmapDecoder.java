package unnamed;

/**
 * Stands in for the Glide decoder whose callback type DelegateCallback implements. The copy
 * implements none of the callback's methods, so none are declared.
 */
public interface BitmapDecoder {
    interface Callback {
    }
}
