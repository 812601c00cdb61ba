package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for the payload of a Play-services result (ResultParcel) from a module that the
 * served libraries lack. Its fields are not known here, so it keeps the payload's bytes as they
 * were read (ResultParcelCreator) and writes them back unchanged.
 */
public final class Payload implements Parcelable {
    /** The payload as it was read, from position 0 to its data size. */
    private final Parcel data;

    private Payload(Parcel data) {
        this.data = data;
    }

    /**
     * Takes the size bytes at the parcel's position and leaves the position after them; a size of
     * 0 (no payload written) gives null.
     */
    public static Payload read(Parcel parcel, int size) {
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        Parcel data = Parcel.obtain();
        data.appendFrom(parcel, start, size);
        parcel.setDataPosition(start + size);
        return new Payload(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.appendFrom(data, 0, data.dataSize());
    }
}
