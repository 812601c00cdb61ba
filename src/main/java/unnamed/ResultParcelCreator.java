/*
 * Builds a ResultParcel from a SafeParcel-encoded parcel, reading fields in whatever order they
 * appear until the object's end. Field 1 is an int code, field 2 a Status, and field 3 a Payload
 * read with its encoded size; any other id is skipped. Fields that never appear keep 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ResultParcel back from the fields that its writeToParcel writes: 1 the code, 2 the
 * status, 3 the payload. Unknown fields are skipped; absent ones stay 0 or null.
 */
public final class ResultParcelCreator implements Parcelable.Creator<ResultParcel> {
    @Override
    public ResultParcel createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends; the loop
        // below must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        Status status = null;
        Payload payload = null;
        while (parcel.dataPosition() < end) {
            // Each field starts with a header that holds its id and size, which the calls in the
            // switch use.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 3:
                    // Payload.read is given the field's size as taken from the header.
                    payload = Payload.read(parcel, SafeParcelReader.readSize(parcel, header));
                    break;
                default:
                    // Skipping by the header's size keeps the reader in line with the next field.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResultParcel(code, status, payload);
    }

    @Override
    public ResultParcel[] newArray(int size) {
        return new ResultParcel[size];
    }
}
