/*
 * Adds no behaviour of its own and passes all four values straight to the UriRequest constructor.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * The concrete UriRequest that UriRequest.Reader reads back from a stream.
 */
public final class PlainUriRequest extends UriRequest {
    public PlainUriRequest(Uri uri, boolean emptyItems, byte[] data, List<StreamKey> items) {
        super(uri, emptyItems, data, items);
    }
}
