/*
 * Base for reactive sources. subscribe rejects a null observer and then hands the observer to the
 * subclass's subscribeActual. Any non-fatal failure from subscribeActual reaches the caller of
 * subscribe as a NullPointerException, unless throwIfFatal rethrows it first.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.Exceptions;

public abstract class AbstractObservable<T> implements ObservableSource<T> {
    public AbstractObservable() {
        super();
    }

    @Override
    public final void subscribe(Observer<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }

        try {
            this.subscribeActual(observer);
        }
        catch (NullPointerException e) {
            throw e;
        }
        catch (Throwable e) {
            // Any other throwable goes to throwIfFatal first. If that returns, it is wrapped as
            // the cause of a NullPointerException.
            Exceptions.throwIfFatal(e);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
        }
    }

    public abstract void subscribeActual(Observer<? super T> observer);
}
