/*
 * Parcelable pair of two strings. writeToParcel and the Parcel constructor must read and write in
 * the same order, first then second, because CREATOR rebuilds instances through that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPair implements Parcelable {
    public String first;
    public String second;

    /**
     * Leaves both strings null.
     */
    public StringPair() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
    }

    public StringPair(Parcel in) {
        first = in.readString();
        second = in.readString();
    }

    public static final Parcelable.Creator<StringPair> CREATOR = new Parcelable.Creator<StringPair>() {
        @Override
        public StringPair createFromParcel(Parcel source) {
            return new StringPair(source);
        }

        @Override
        public StringPair[] newArray(int size) {
            return new StringPair[size];
        }
    };
}
