/*
 * Parcelable.Creator called by the framework. createFromParcel hands the parcel to
 * StringsParcelable's parcel constructor. newArray returns an array of nulls of the requested
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a StringsParcelable back from a parcel, in the order that its writeToParcel wrote it.
 */
public final class StringsParcelableCreator implements Parcelable.Creator<StringsParcelable> {
    @Override
    public StringsParcelable createFromParcel(Parcel source) {
        return new StringsParcelable(source);
    }

    @Override
    public StringsParcelable[] newArray(int size) {
        return new StringsParcelable[size];
    }
}
