/*
 * Rebuilds a GoogleSignInAccount from a SafeParcelable parcel. createFromParcel reads the object
 * header to learn where the object's data ends. It then reads field headers in a loop, matches
 * each one by its numeric id and stores the value in a local. Fields absent from the parcel stay
 * null or zero. After the loop it checks that reading stopped at the end, then passes all twelve
 * values to the GoogleSignInAccount constructor in id order.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position where this object's data stops, and the loop below reads only up to
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField2 = null ;
        String stringField3 = null ;
        String stringField4 = null ;
        String stringField5 = null ;
        Uri uri = null ;
        String stringField7 = null ;
        String stringField9 = null ;
        ArrayList scopes = null ;
        String stringField11 = null ;
        String stringField12 = null ;
        long longField8 = 0;
        int intField1 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a header give the field id, and the whole header goes to each
            // SafeParcelReader call. For example, header 0x00080002 gives id 2, which is read as a
            // string.
            switch (0xffff & header) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    longField8 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    stringField9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    stringField11 = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    stringField12 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping unknown ids means a parcel that carries extra fields can still be
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInAccount(intField1, stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the given length with every element null, as Parcelable.Creator
        // expects.
        return new GoogleSignInAccount[i];
    }
}
