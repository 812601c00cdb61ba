/*
 * BitmapDecoder callback that only holds a Glide BitmapPool and decoding Options; it declares no
 * behaviour of its own.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DelegateCallback implements BitmapDecoder.Callback {

  public final BitmapPool callback;
  public final Options options;

  public DelegateCallback(BitmapPool callback, Options options) {
    this.callback = callback;
    this.options = options;
  }
}
