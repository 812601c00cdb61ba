/*
 * Applies mapper to each item from the upstream source and passes the result on; when the
 * downstream pulls items through operator fusion, the mapping is done inside poll instead.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BasicFuseableObserver;
import io.reactivex.internal.functions.ObjectHelper;

public final class ObservableMap<T, U> extends AbstractObservableWithUpstream<T, U> {
    public final Function<? super T, ? extends U> mapper;

    public ObservableMap(ObservableSource<T> source, Function<? super T, ? extends U> function) {
        super(source);
        this.mapper = function;
    }

    @Override
    public final void subscribeActual(Observer<? super U> observer) {
        ((ObservableSource<T>) this.source).subscribe(new MapObserver<T, U>(observer, this.mapper));
    }

    public static final class MapObserver<T, U> extends BasicFuseableObserver<T, U> {
        public final Function<? super T, ? extends U> mapper;

        public MapObserver(Observer<? super U> actual, Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                // A non-zero sourceMode means fusion is active: the item is not passed here, and
                // onNext(null) only tells the downstream to poll, where the mapping happens.
                if (this.sourceMode != 0) {
                    this.downstream.onNext(null);
                    return;
                }
                U apply;
                try {
                    apply = this.mapper.apply(t);
                    // A null result becomes a NullPointerException, which fail delivers as onError
                    // after disposing the upstream.
                    ObjectHelper.requireNonNull(apply, "The mapper function returned a null value.");
                } catch (Throwable ex) {
                    fail(ex);
                    return;
                }
                this.downstream.onNext(apply);
            }
        }

        @Override
        public final int requestFusion(int mode) {
            // Fusion across a thread boundary is refused, so the mapper never moves onto the
            // consumer's thread.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public final U poll() throws Exception {
            U u = null;
            // A null from the fused upstream queue means it is empty, and null is returned without
            // calling the mapper.
            T poll = this.qd.poll();
            if (poll != null) {
                u = this.mapper.apply(poll);
                ObjectHelper.requireNonNull(u, "The mapper function returned a null value.");
            }
            return u;
        }
    }
}
