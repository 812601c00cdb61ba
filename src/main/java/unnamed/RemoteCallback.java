/*
 * Binder-style interface that delivers a status parcel and a result parcel together; the call may
 * fail with RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void notifyResult(StatusParcel statusParcel, ResultParcel resultParcel) throws RemoteException;
}
