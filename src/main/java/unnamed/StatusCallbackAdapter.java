/*
 * Binder callback stub that passes each received Status to the wrapped ResultHolder through
 * setResult.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.IStatusCallback;

public final class StatusCallbackAdapter extends IStatusCallback.Stub {
    public final BaseImplementation.ResultHolder delegate;

    public StatusCallbackAdapter(BaseImplementation.ResultHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResult(Status status) throws RemoteException {
        this.delegate.setResult(status);
    }
}
