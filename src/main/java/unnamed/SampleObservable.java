/*
 * RxJava sample operator that holds the main source's latest value. Each time the sampler emits,
 * it sends that value downstream, if one arrived since the last sample, and clears it. The sampler
 * is subscribed only after the main subscription is accepted. Both observers share the held value,
 * the sampler's Disposable and the downstream, which is wrapped in a SerializedObserver because
 * both sources call it. emitLast decides whether a value still held when either source completes
 * is emitted before onComplete.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.observers.SerializedObserver;

public final class SampleObservable<T> extends AbstractObservableWithUpstream<T, T> {

    /**
     * Emits the ticks that trigger sampling; the values of its items are ignored.
     */
    public final ObservableSource<?> sampler;

    /**
     * If true, a pending value is flushed on completion; if false, it is dropped.
     */
    public final boolean emitLast;

    public SampleObservable(ObservableSource<T> source, ObservableSource<?> other, boolean emitLast) {
        super(source);
        this.sampler = other;
        this.emitLast = emitLast;
    }

    @Override
    public final void subscribeActual(Observer<? super T> t) {
        // Serialization is needed because the main and sampler observers can signal downstream
        // from different threads.
        SerializedObserver serial = new SerializedObserver<>(t);
        if (this.emitLast) {
            ((ObservableSource) this.source).subscribe(new SampleEmitLastObserver<T>(this.sampler, serial));
        } else {
            ((ObservableSource) this.source).subscribe(new SampleNoLastObserver<T>(this.sampler, serial));
        }
    }

    /**
     * The AtomicReference value is the latest unsampled item, and null when none is pending.
     */
    public abstract static class SampleObserver<T>
            extends AtomicReference<T>
            implements Observer<T>,
                    Disposable {
        public final Observer<? super T> downstream;
        public final ObservableSource<?> other;
        public final AtomicReference<Disposable> otherDisposable = new AtomicReference<Disposable>();
        public Disposable upstream;

        public SampleObserver(ObservableSource other, SerializedObserver observer2) {
            this.downstream = observer2;
            this.other = other;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
                // Skipped if a sampler Disposable is already stored, including the disposed marker
                // left by an earlier dispose, so the sampler is not subscribed after disposal.
                if (this.otherDisposable.get() == null) {
                    this.other.subscribe(new SamplerObserver<T>(this));
                }
            }
        }

        @Override
        public final void onNext(T m) {
            // Each item only overwrites the last: items a, b and c between two ticks leave c, and
            // a and b are never emitted.
            this.lazySet(m);
        }

        @Override
        public final void onError(Throwable t) {
            DisposableHelper.dispose(this.otherDisposable);
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            DisposableHelper.dispose(this.otherDisposable);
            this.onMainComplete();
        }

        /**
         * getAndSet(null) takes and clears the value in one step, so a tick with no new item emits
         * nothing and no value is emitted twice.
         */
        public final void emit() {
            T t = this.getAndSet(null);
            if (t != null) {
                this.downstream.onNext(t);
            }

        }

        public abstract void onMainComplete();

        public abstract void onSamplerComplete();

        public abstract void emitSample();

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this.otherDisposable);
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            // Disposal is judged from the sampler side only, which dispose and the main source's
            // terminal paths mark.
            return this.otherDisposable.get() == DisposableHelper.DISPOSED;
        }
    }

    /**
     * Forwards the sampler's signals to the parent. Each item triggers emitSample, and an error or
     * completion disposes the main source and ends the downstream.
     */
    public static final class SamplerObserver<T> implements Observer<Object> {

        public final SampleObserver<T> parent;

        public SamplerObserver(SampleObserver<T> parent0) {
            this.parent = parent0;
        }

        @Override
        public final void onNext(Object value) {
            this.parent.emitSample();
        }

        @Override
        public final void onError(Throwable ex) {
            SampleObserver<T> sampleObserver = this.parent;
            sampleObserver.upstream.dispose();
            sampleObserver.downstream.onError(ex);
        }

        @Override
        public final void onComplete() {
            SampleObserver<T> sampleObserver = this.parent;
            sampleObserver.upstream.dispose();
            sampleObserver.onSamplerComplete();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // setOnce stores d in the parent's otherDisposable so dispose can cancel the sampler;
            // a second Disposable is not stored.
            DisposableHelper.setOnce(this.parent.otherDisposable, d);
        }
    }

    /**
     * Without emitLast, completion of either source ends downstream at once, and any held value is
     * dropped.
     */
    public static final class SampleNoLastObserver<T> extends SampleObserver<T> {


        public SampleNoLastObserver(ObservableSource other, SerializedObserver observer2) {
            super(other, observer2);
        }

        @Override
        public final void onMainComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onSamplerComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void emitSample() {
            this.emit();
        }
    }

    public static final class SampleEmitLastObserver<T> extends SampleObserver<T> {
        /**
         * Counts pending sample and completion requests. Only the caller that raises it from 0
         * does the work; others only increment, so that caller loops again.
         */
        public final AtomicInteger wip = new AtomicInteger();
        public volatile boolean done;

        public SampleEmitLastObserver(ObservableSource other, SerializedObserver observer2) {
            super(other, observer2);
        }

        @Override
        public final void onMainComplete() {
            this.done = true;
            // If a sample loop is running, this increment makes it see done on its next pass and
            // finish with emit and onComplete instead.
            if (this.wip.getAndIncrement() == 0) {
                this.emit();
                this.downstream.onComplete();
            }

        }

        @Override
        public final void onSamplerComplete() {
            this.done = true;
            if (this.wip.getAndIncrement() == 0) {
                this.emit();
                this.downstream.onComplete();
            }

        }

        @Override
        public final void emitSample() {
            if (this.wip.getAndIncrement() != 0) {
                return;
            }
            // Example: a tick arrives while another tick's loop is running and raises wip from 1
            // to 2, so decrementAndGet returns 1 and the loop emits the newer value. done is read
            // before emit, so a completion that raced in still flushes the value and completes.
            do {
                boolean bl = this.done;
                this.emit();
                if (!bl) continue;
                this.downstream.onComplete();
                return;
            } while (this.wip.decrementAndGet() != 0);
        }
    }

}
