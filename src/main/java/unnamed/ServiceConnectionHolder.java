/*
 * Wraps one service binding and fans its connection events out to the registered ServiceConnection
 * callbacks. bind asks ConnectionTracker to bind the request's intent and, on success, posts
 * message 1 for the request to the owner's handler after owner.timeout; either connection callback
 * removes that message. The connection callbacks run under the owner's lock, store the binder and
 * component, and forward the event to every callback. state is 2 when not connected, 3 while
 * binding and 1 once connected.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;
import java.util.Iterator;

public final class ServiceConnectionHolder implements ServiceConnection
{
    public final HashMap<ServiceConnection, ServiceConnection> callbacks;
    public final ServiceOwner owner;
    public final ServiceSupervisor.Request2 request;
    public int state;
    public ComponentName componentName;
    public IBinder binder;
    public boolean bound;
    
    public ServiceConnectionHolder(final ServiceOwner owner, final ServiceSupervisor.Request2 request) {
        this.owner = owner;
        this.request = request;
        this.callbacks = new HashMap<ServiceConnection, ServiceConnection>();
        this.state = 2;
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        Object o = this.owner.lock;
        synchronized (o) {
            // The pending message 1 is dropped as soon as the system answers, so it stays queued
            // only while no connection event has arrived.
            this.owner.handler.removeMessages(1, (Object)this.request);
            this.binder = binder;
            this.componentName = componentName;
            final Iterator<ServiceConnection> iterator = this.callbacks.values().iterator();
            while (iterator.hasNext()) {
                iterator.next().onServiceConnected(componentName, binder);
            }
            this.state = 1;
        }
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final Object lock = this.owner.lock;
        synchronized (lock) {
            this.owner.handler.removeMessages(1, (Object)this.request);
            // The component name is kept after disconnection; only the binder is cleared.
            this.binder = null;
            this.componentName = componentName;
            final Iterator<ServiceConnection> iterator = this.callbacks.values().iterator();
            while (iterator.hasNext()) {
                iterator.next().onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
    
    public final void bind() {
        this.state = 3;
        final Context context = this.owner.context;
        final Intent intent = this.request.buildIntent(context);
        final int flags = this.request.flags;
        // bound records whether the bind call succeeded, and only success schedules the delayed
        // message.
        if (this.bound = ConnectionTracker.getInstance().bindService(context, intent, this, flags)) {
            final Message obtain = this.owner.handler.obtainMessage(1, (Object)this.request);
            this.owner.handler.sendMessageDelayed(obtain, this.owner.timeout);
        }
        else {
            // On failure the state returns to 2 and the connection is unbound anyway; unbinding a
            // connection the system does not hold throws IllegalArgumentException, which is
            // ignored.
            this.state = 2;

            try {
                final Context context2 = this.owner.context;
                context2.unbindService((ServiceConnection)this);
            }
            catch (IllegalArgumentException ex) {}
        }
    }
}
