/*
 * A splice command holding two longs, timeStart and timeEnd, which writeToParcel writes and
 * CREATOR reads back in that order. It also has a static parser for a flagged 33-bit time.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class ParcelableLongPair extends SpliceCommand {
    public static final Parcelable.Creator<ParcelableLongPair> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first long read becomes timeStart,
            // matching the write order.
            return new ParcelableLongPair(parcel.readLong(), parcel.readLong());
        }

        @Override
        public final Object[] newArray(int i) {
            return new ParcelableLongPair[i];
        }
    };

    // Reads a flag byte; if its top bit is set, a 33-bit time follows and is shifted by the offset.
    public static long readAdjustedTime(long offset, ParsableByteArray parsableBytes) {
        long flags = parsableBytes.readUnsignedByte();
        if ((flags & 128) != 0) {
            // Bit 0 of the flag byte becomes bit 32 of the time, and the sum is wrapped to 33
            // bits; for example, time 0x1FFFFFFFF plus offset 1 gives 0.
            return 0x1ffffffffL & (((1 & flags) << 32 | parsableBytes.readUnsignedInt()) + offset);
        }
        // Returned when the top bit is clear, in which case no time bytes are consumed.
        return -9223372036854775807L;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.timeStart);
        parcel.writeLong(this.timeEnd);
    }

    public final long timeEnd;
    public final long timeStart;

    public ParcelableLongPair(long timeStart, long timeEnd) {
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }
}
