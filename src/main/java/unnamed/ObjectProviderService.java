/*
 * A binder interface; every method throws RemoteException because calls may cross processes. Two
 * methods return version numbers for an ObjectWrapper and a string, and two return an
 * IObjectWrapper.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ObjectProviderService extends IInterface {
    int resolveVersion(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException;

    int lookupVersion(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException;

    IObjectWrapper createWrapped(ObjectWrapper objectWrapper, String str, int i) throws RemoteException;

    int getVersion() throws RemoteException;

    IObjectWrapper loadWrapped(ObjectWrapper objectWrapper, String str, int i) throws RemoteException;
}
