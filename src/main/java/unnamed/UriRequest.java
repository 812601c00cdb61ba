/*
 * Download request carrying a URI, a flag, a data blob and a sorted list of StreamKeys, with a
 * binary form. writeTo emits the fields in order, and Reader.readFrom reads them back in the same
 * order to build a PlainUriRequest. Sorting the keys at construction lets equals and hashCode
 * ignore the order in which they were given.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class UriRequest extends DownloadRequest {
    public final List<StreamKey> items;

    public UriRequest(Uri uri, boolean emptyItems, byte[] data, List<StreamKey> items) {
        super("", 1, uri, emptyItems, data);

        // With the flag set, items.isEmpty() is passed to ImageLoader.checkArgument and an empty
        // list is stored.
        if (emptyItems) {
            ImageLoader.checkArgument(items.isEmpty());

            this.items = Collections.emptyList();
        } else {

            ArrayList<StreamKey> itemsCopy = new ArrayList(items);
            // StreamKey sorts by period, then group, then track index. The sorted copy is wrapped
            // read-only, so later changes to the caller's list do not reach it.
            Collections.sort(itemsCopy);
            this.items = Collections.unmodifiableList(itemsCopy);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!super.equals(other)) {
            return false;
        }
        UriRequest otherRemoteRequest = (UriRequest) other;
        return this.items.equals(otherRemoteRequest.items);
    }

    @Override
    public final void writeTo(DataOutputStream output) throws IOException {
        // Layout: the URI in modified UTF-8, the flag, the blob length and bytes, the key count,
        // then period, group and track index for each key. readFrom must match this order.
        output.writeUTF(this.uri.toString());
        output.writeBoolean(this.emptyItems);
        output.writeInt(this.data.length);
        output.write(this.data);
        output.writeInt(this.items.size());

        for (int i = 0; i < this.items.size(); ++i) {
            StreamKey segmentInfo = this.items.get(i);
            output.writeInt(segmentInfo.periodIndex);
            output.writeInt(segmentInfo.groupIndex);
            output.writeInt(segmentInfo.trackIndex);
        }
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 31 + this.items.hashCode();
    }

    @Override
    public final List<StreamKey> getItems() {
        return this.items;
    }

    public static abstract class Reader extends DownloadRequest.Reader {
        public Reader() {
            super("", 1);
        }

        @Override
        public final DownloadRequest readFrom(int version, DataInputStream input) throws IOException {
            Uri uri = Uri.parse(input.readUTF());
            boolean emptyItems = input.readBoolean();
            // The length prefix sizes the buffer, and readFully then needs exactly that many bytes
            // or throws EOFException.
            byte[] bytes = new byte[input.readInt()];
            input.readFully(bytes);
            int count = input.readInt();
            ArrayList<StreamKey> items = new ArrayList();

            for (int i = 0; i < count; ++i) {
                StreamKey segmentInfo;

                // Version 0 data stores only group and track for each key, so the period defaults
                // to 0; later versions store all three.
                if (version > 0) {
                    segmentInfo = new StreamKey(input.readInt(), input.readInt(), input.readInt());
                } else {
                    segmentInfo = new StreamKey(0, input.readInt(), input.readInt());
                }

                items.add(segmentInfo);
            }

            return new PlainUriRequest(uri, emptyItems, bytes, items);
        }
    }
}
