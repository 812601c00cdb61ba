/*
 * Carries three strings through a Parcel. writeToParcel writes first, second and third in that
 * order, and the Parcel constructor reads them back in the same order, so the two must stay
 * matched. Any of the strings may be null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringsParcelable implements Parcelable {
    @Deprecated
    public static final Parcelable.Creator<StringsParcelable> CREATOR = new StringsParcelableCreator();

    public String first;
    public String second;
    public String third;

    @Override
    @Deprecated
    public final int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    @Deprecated
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.first);
        dest.writeString(this.second);
        dest.writeString(this.third);
    }

    @Deprecated
    public StringsParcelable(Parcel source) {
        first = source.readString();
        second = source.readString();
        third = source.readString();
    }

    @Deprecated
    public StringsParcelable() {
    }
}
