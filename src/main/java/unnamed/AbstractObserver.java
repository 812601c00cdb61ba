/*
 * Base observer that keeps the first Disposable handed to onSubscribe in upstream. A later one is
 * disposed at once. Unless upstream was already DisposableHelper.DISPOSED, that repeat is reported
 * as a double subscription against the subclass's class.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class AbstractObserver<T> implements Observer<T> {
    public Disposable upstream;

    public AbstractObserver() {
        super();
    }

    @Override
    public final void onSubscribe(Disposable next) {
        Class type = this.getClass();
        if (next == null) {
            throw new NullPointerException("next is null");
        }

        // valid drops to 0 when upstream is already set, so the new Disposable is not stored.
        int valid = 1;
        if (this.upstream != null) {
            next.dispose();
            if (this.upstream != DisposableHelper.DISPOSED) {
                EndConsumerHelper.reportDoubleSubscription(type);
            }

            valid = 0;
        }

        if (valid != 0) {
            this.upstream = next;
        }
    }
}
