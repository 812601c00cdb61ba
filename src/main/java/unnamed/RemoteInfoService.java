/*
 * Binder interface that returns a wrapped service info object and an integer version.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteInfoService extends IInterface {
    IObjectWrapper getServiceInfo() throws RemoteException;

    int getVersion() throws RemoteException;
}
