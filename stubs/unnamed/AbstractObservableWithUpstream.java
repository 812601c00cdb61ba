package unnamed;

import io.reactivex.ObservableSource;

/**
 * Stands in for RxJava 2's package-private
 * io.reactivex.internal.operators.observable.AbstractObservableWithUpstream: an operator that
 * holds the source it subscribes to and emits items of type U.
 */
public abstract class AbstractObservableWithUpstream<T, U> extends AbstractObservable<U> {
    /**
     * Public here, while RxJava's field is protected and exposed through a source() method that
     * this stub lacks.
     */
    public final ObservableSource<T> source;

    public AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }
}
