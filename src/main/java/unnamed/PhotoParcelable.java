/*
 * Carries a photo's thumbnail, URI, local flag and title through a Parcel, stored after the
 * parent's saved view state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Parcelable photo state written after the base state.
 */
public final class PhotoParcelable extends AbsSavedState {
    public static final Parcelable.Creator<PhotoParcelable> CREATOR;

    static {
        // Rebuilds instances through the reading constructor; newArray only allocates the typed
        // array.
        CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(final Parcel parcel) {
                return new PhotoParcelable(parcel);
            }

            @Override
            public final Object[] newArray(final int n) {
                return new PhotoParcelable[n];
            }
        };
    }

    public final Bitmap thumbnail;
    public final Uri uri;
    public final boolean isLocal;
    public final String title;

    /**
     * Fields must be read in the exact order writeToParcel writes them, after the parent state;
     * reading out of order would misalign every later value.
     */
    public PhotoParcelable(final Parcel parcel) {
        super(parcel);
        this.thumbnail = parcel.readParcelable(Bitmap.class.getClassLoader());
        this.uri = parcel.readParcelable(Uri.class.getClassLoader());
        // The boolean travels as one byte: 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.isLocal = (parcel.readByte() != 0);
        this.title = parcel.readString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The parent state goes first because the reading constructor consumes it first through
        // super(parcel).
        super.writeToParcel(parcel, n);
        parcel.writeParcelable(this.thumbnail, 0);
        parcel.writeParcelable(this.uri, 0);
        parcel.writeByte((byte) (this.isLocal ? 1 : 0));
        parcel.writeString(this.title);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
