/*
 * Client-side base for binder calls under one interface descriptor. obtainRequestParcel starts a
 * request with the descriptor token. transactVoid and transact send it with flags 0, a blocking
 * two-way call, rethrow any exception the remote wrote into the reply, and recycle the request
 * parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public RemoteProxy(IBinder remote, String descriptor) {
        binder = remote;
        this.descriptor = descriptor;
    }

    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    public final void transactVoid(Parcel parcel, int code) throws RemoteException {
        Parcel transact = Parcel.obtain();
        try {
            binder.transact(code, parcel, transact, 0);
            transact.readException();
        } finally {
            parcel.recycle();
            transact.recycle();
        }
    }

    /**
     * The data parcel is always recycled here. The returned reply belongs to the caller, who must
     * read and recycle it, and it is recycled here only when a RuntimeException escapes.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
