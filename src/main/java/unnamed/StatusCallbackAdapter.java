package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Forwards each status received through the callback stub to the wrapped listener unchanged.
 */
public final class StatusCallbackAdapter extends StatusCallbackStub {
    public final StatusResultListener delegate;

    public StatusCallbackAdapter(StatusResultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onStatusResult(Status status) throws RemoteException {
        this.delegate.deliverStatus(status);
    }
}
