/*
 * Dagger factory that builds an Uploader from six injected providers plus an event clock taken
 * from TimeModule_EventClockFactory. get asks each provider for its value, passes the values in
 * the order the Uploader constructor takes them, and builds a new Uploader on every call.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

import dagger.internal.Factory;

import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class AppComponentFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<BackendRegistry> settingsProvider;
    public final Provider<EventStore> storageProvider;
    public final Provider<WorkScheduler> clientProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SynchronizationGuard> eventProvider;
    public final Provider<Clock> clockProvider;

    /**
     * The clock is not injected but fixed here, so only six providers come in. The client argument
     * is the work-scheduler factory itself, stored as a Provider.
     */
    public AppComponentFactory(
            final Provider context,
            final Provider settings,
            final Provider storage,
            final SchedulingModule_WorkSchedulerFactory client,
            final Provider executor,
            final Provider event
    ) {
        this.contextProvider = context;
        this.settingsProvider = settings;
        this.storageProvider = storage;
        this.clientProvider = client;
        this.executorProvider = executor;
        this.eventProvider = event;
        this.clockProvider = TimeModule_EventClockFactory.create();
    }
    
    @Override
    public final Object get() {
        // Each get resolves every provider again, so whether the parts are shared depends on how
        // those providers scope them.
        return new Uploader(this.contextProvider.get(), this.settingsProvider.get(), this.storageProvider.get(), this.clientProvider.get(), this.executorProvider.get(), this.eventProvider.get(), this.clockProvider.get());
    }
}
