/*
 * Adapts a Callable to a Play services Task continuation: the preceding task is never inspected,
 * and the callable's return value or thrown exception becomes the continuation's outcome.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation<Void, Object> {
    public final Callable callable;

    public CallableContinuation(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final Object then(Task<Void> task) throws Exception {
        return this.callable.call();
    }
}
