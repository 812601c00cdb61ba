package unnamed;

/**
 * Holds a bitmap pool and options for a decoder callback.
 */
public final class DelegateCallback implements BitmapDecoder.Callback {

  public final BitmapPool callback;
  public final Options options;

  public DelegateCallback(BitmapPool callback, Options options) {
    this.callback = callback;
    this.options = options;
  }
}
