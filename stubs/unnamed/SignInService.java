package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zad;
import com.google.android.gms.signin.internal.zah;

/**
 * Stands in for Play services' sign-in service binder interface (ISignInService), whose served
 * version has only minified members; only the sign-in call is used. Its request and callbacks are
 * the served library's sign-in request parcel and callbacks binder.
 */
public interface SignInService extends IInterface {
    void signIn(zah request, zad callback) throws RemoteException;
}
