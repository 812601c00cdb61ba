/*
 * Base class for SCTE-35 splice commands carried as ExoPlayer metadata entries; for a subclass
 * named X, toString gives "SCTE-35 splice command: type=X".
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

public abstract class SpliceCommand implements Metadata.Entry {
    public SpliceCommand() {
        super();
    }

    /**
     * Returns 0 because the parcel contents carry no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.newBuilder("SCTE-35 splice command: type=").append(this.getClass().getSimpleName()).toString();
    }
}
