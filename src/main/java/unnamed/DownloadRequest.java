/*
 * A download request: type and version name the format, uri is the target, emptyItems marks a
 * removal, and data is an opaque payload. writeTo saves only the uri, the flag and the data, so a
 * reader must already know the type and version, which is why each Reader is built for one of
 * both. Equality covers all five fields. Builder makes the plain "http" form that HttpDownloader
 * is given.
 */
package unnamed;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A request to download (or, with emptyItems set for a removal, to drop) the resource at uri,
 * with optional opaque data. Requests of a type can be written to a stream and read back by that
 * type's Reader. Builder makes a plain GET request for a URL.
 */
public class DownloadRequest {
    public final String type;
    public final int version;
    public final Uri uri;
    public final boolean emptyItems;
    public final byte[] data;

    public DownloadRequest(String type, int version, Uri uri, boolean emptyItems, byte[] data) {
        this.type = type;
        this.version = version;
        this.uri = uri;
        this.emptyItems = emptyItems;
        // A null payload becomes an empty array, so writeTo, equals and hashCode never see null
        // data.
        this.data = data != null ? data : new byte[0];
    }

    /** Parts of the resource to download; empty for the whole resource. */
    public List<?> getItems() {
        return Collections.emptyList();
    }

    /**
     * Layout: uri as modified UTF-8, the flag as one byte, the payload length as a 4-byte int,
     * then the payload; type and version are not written.
     */
    public void writeTo(DataOutputStream output) throws IOException {
        output.writeUTF(uri.toString());
        output.writeBoolean(emptyItems);
        output.writeInt(data.length);
        output.write(data);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        DownloadRequest that = (DownloadRequest) other;
        // The data arrays are compared by content, so two requests built from equal bytes are
        // equal.
        return type.equals(that.type) && version == that.version && uri.equals(that.uri)
                && emptyItems == that.emptyItems && Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // type and version are left out of the hash; requests that are equal still hash the same,
        // because every field used here is also compared in equals.
        int result = uri.hashCode();
        result = 31 * result + (emptyItems ? 1 : 0);
        return 31 * result + Arrays.hashCode(data);
    }

    /** Reads back the requests of one type and version. */
    public abstract static class Reader {
        public final String type;
        public final int version;

        public Reader(String type, int version) {
            this.type = type;
            this.version = version;
        }

        /**
         * The version argument is what was stored with the request, and it may differ from this
         * reader's own version.
         */
        public abstract DownloadRequest readFrom(int version, DataInputStream input) throws IOException;
    }

    /** A plain download of a URL. */
    public static final class Builder {
        public final String url;

        public Builder(String url) {
            this.url = url;
        }

        public DownloadRequest build() {
            // Version 0, not a removal, and no payload, so data becomes an empty array.
            return new DownloadRequest("http", 0, Uri.parse(url), false, null);
        }
    }
}
