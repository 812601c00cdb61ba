/*
 * Glide decoder that accepts any ByteBuffer source and decodes it through the shared Downsampler.
 * It wraps the buffer as a stream and builds an image reader from the Downsampler's own byte array
 * pool and parsers.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferResourceDecoder implements ResourceDecoder {

    public final Downsampler decoder;

    public ByteBufferResourceDecoder(Downsampler decoder) {
        this.decoder = decoder;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        // Accepts every source; only the cast can fail, with a ClassCastException when the source
        // is not a ByteBuffer.
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        ByteBufferUtil.ByteBufferStream data = new ByteBufferUtil.ByteBufferStream(byteBuffer);
        ArrayPool byteArrayPool = this.decoder.byteArrayPool;
        // The reader reuses the Downsampler's pool and parser list instead of allocating its own.
        ImageReader.StreamReader imageReader = new ImageReader.StreamReader(byteArrayPool, data, this.decoder.parsers);
        return this.decoder.decode(imageReader, width, height, options, Downsampler.EMPTY_CALLBACKS);
    }
}
