/*
 * Typed codec contract: it takes ExoPlayer input buffers, yields input and result objects, and
 * supports flush and release.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public interface Channel2<I, O, E extends Exception>
{
    void apply(final DecoderInputBuffer p0) throws Exception;
    
    void flush();
    
    void release();
    
    I input() throws E;
    
    O result() throws E;
}
