/*
 * Binder that accepts intents delivered by binding to the messaging service. handleIntent rejects
 * callers whose uid differs from this process's uid, then runs a DispatchRunnable for the intent
 * on the service's executor. When that work's task completes, RequestFinishListener finishes the
 * bind request.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.util.Log;

public final class ServiceBinder extends Binder {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final Callbacks callbacks;

  public ServiceBinder(MessagingService.BinderCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  public final void handleIntent(BindConnection.BindRequest request) {
    // Binder.getCallingUid reports the process that made the call, so requests from other apps are
    // refused here.
    if (Binder.getCallingUid() != android.os.Process.myUid()) {
      throw new SecurityException("Binding only allowed within app");
    }
    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
      Log.d("FirebaseMessaging", "service received new intent via bind strategy");
    }
    Callbacks current = callbacks;
    Intent intent = request.intent;
    MessagingService service = ((MessagingService.BinderCallbacks) current).service;
    service.getClass();
    TaskSource taskSource = new TaskSource<>();
    service.executor.execute(new DispatchRunnable(service, intent, taskSource, 3, 0));
    // Runnable::run runs the completion listener on whichever thread completes the task.
    taskSource.task.addCompleteListener(Runnable::run, new RequestFinishListener(request));
  }

  /** Binder callbacks. */
  public interface Callbacks {}
}
