package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;

/**
 * Stands in for Play services' client supervisor (the served basement hides its implementation of
 * GmsClientSupervisor): the lock its shared service connections take, the context they bind in,
 * the handler their bind timeouts are posted to (message 1, carrying the request; here a timeout
 * is only logged) and that timeout; and the bound service, whose controller it shuts down.
 */
public final class ServiceOwner {
    public final Object lock = new Object();
    public final Context context;
    public final Handler handler;
    public final long timeout;
    public final BoundService service;

    public ServiceOwner(Context context, long timeout, ExecutorService controller) {
        this.context = context;
        this.timeout = timeout;
        this.service = new BoundService(controller);
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what != 1) {
                return false;
            }
            Log.e("ServiceOwner", "No connect or disconnect in time for " + message.obj);
            return true;
        });
    }

    /** The bound service: the executor that runs its work. */
    public static final class BoundService {
        public final ExecutorService controller;

        public BoundService(ExecutorService controller) {
            this.controller = controller;
        }
    }
}
