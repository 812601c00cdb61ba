/*
 * Parcels a result code, a Status and a Payload in safe-parcel form, where each field is written
 * with its own id. The object header is completed after all fields are written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();

    public final int code;
    public final Status status;
    public final Payload payload;

    public ResultParcel(int code, Status status, Payload payload) {
        this.code = code;
        this.status = status;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // start records the header position, which finishObjectHeader uses to complete the header
        // once the fields are written.
        int start = DownloadHelper.beginObjectHeader(dest, 20293);
        // Field 1 is a 4-byte int, so its header carries that size before writeInt.
        DownloadHelper.writeHeaderWithValue(dest, 1, 4);
        dest.writeInt(this.code);
        DownloadHelper.writeParcelable(dest, 2, this.status, flags);
        DownloadHelper.writeParcelable(dest, 3, this.payload, flags);
        DownloadHelper.finishObjectHeader(dest, start);
    }
}
