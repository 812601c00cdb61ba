/*
 * Binder client proxy for the sign-in service. signIn writes the interface token, a presence
 * marker, the request and the callback binder into a parcel, sends transaction 12 synchronously,
 * and rethrows any exception that the remote side reports.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zab;
import com.google.android.gms.signin.internal.zad;
import com.google.android.gms.signin.internal.zah;

public final class SignInServiceProxy implements SignInService, IInterface {

    public final IBinder binder;

    public SignInServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void signIn(zah request, zad callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInService");
        int version = ParcelCodec.version;
        // The 1 written before the request is the marker that a reader checks for a non-null
        // object.
        data.writeInt(1);
        request.writeToParcel(data, 0);
        if (callback == null) {
            data.writeStrongBinder(null);
        } else {
            data.writeStrongBinder((zab) callback);
        }
        Parcel reply = Parcel.obtain();

        try {
            this.binder.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
