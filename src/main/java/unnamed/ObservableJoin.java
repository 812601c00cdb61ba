/*
 * Pairs each item of the upstream (left) source with an Observable window of the right source's
 * items whose durations overlap it, and emits what resultSelector makes from the left item and
 * that window. Both sources and every duration Observable feed one queue, locked on the producer
 * side. A single drain loop, serialized by JoinSubscription's own counter, consumes that queue.
 * Open left windows live in leftMap and live right values in rightMap, keyed by arrival index, and
 * a duration's first item or completion removes its entry. An error from a source, a duration or a
 * selector errors every open window and then the downstream.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.UnicastSubject;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;

public final class ObservableJoin<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AbstractObservableWithUpstream<TLeft, R> {
    public final ObservableSource<? extends TRight> rightSource;
    public final Function<? super TLeft, ? extends ObservableSource<TLeftEnd>> leftEnd;
    public final Function<? super TRight, ? extends ObservableSource<TRightEnd>> rightEnd;
    public final BiFunction<? super TLeft, ? super Observable<TRight>, ? extends R> resultSelector;

    public ObservableJoin(ObservableSource<TLeft> source, ObservableSource<? extends TRight> other, Function<? super TLeft, ? extends ObservableSource<TLeftEnd>> leftEnd, Function<? super TRight, ? extends ObservableSource<TRightEnd>> rightEnd, BiFunction<? super TLeft, ? super Observable<TRight>, ? extends R> resultSelector) {
        super(source);
        this.rightSource = other;
        this.leftEnd = leftEnd;
        this.rightEnd = rightEnd;
        this.resultSelector = resultSelector;
    }
    
    @Override
    public final void subscribeActual(Observer<? super R> observer) {
        // onSubscribe runs before either source is subscribed so the downstream can dispose early;
        // both source observers join disposables first so that dispose reaches them.
        JoinSubscription<TLeft, TRight, TLeftEnd, TRightEnd, R> parent = new JoinSubscription<TLeft, TRight, TLeftEnd, TRightEnd, R>(observer, leftEnd, rightEnd, resultSelector);
        observer.onSubscribe(parent);
        JoinSourceObserver left = new JoinSourceObserver(parent, true);
        parent.disposables.add(left);
        JoinSourceObserver right = new JoinSourceObserver(parent, false);
        parent.disposables.add(right);
        ((ObservableSource) this.source).subscribe(left);
        this.rightSource.subscribe(right);
    }
    
    public interface JoinSupport {
        void endError(Throwable e);

        void sourceComplete(JoinSourceObserver joinSourceObserver);

        void endClose(boolean isLeft, JoinEndObserver joinEndObserver);

        void sourceValue(Object obj, boolean isLeft);

        void sourceError(Throwable e);
    }

    /**
     * The inherited AtomicInteger counts drain requests: only the caller that moves it from 0 runs
     * the loop, and the others just add to it.
     */
    public static final class JoinSubscription<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AtomicInteger implements Disposable, JoinSupport {
        /**
         * Queue markers. drain tells them apart by reference, which works because only these
         * instances are ever enqueued.
         */
        public static final Integer LEFT_CLOSE = Integer.valueOf(3);
        public static final Integer LEFT_VALUE = Integer.valueOf(1);
        public static final Integer RIGHT_CLOSE = Integer.valueOf(4);
        public static final Integer RIGHT_VALUE = Integer.valueOf(2);
        /**
         * Starts at 2, one per source. Each source completion or error takes one away, and the
         * join can finish only at 0 with an empty queue.
         */
        public final AtomicInteger activeCount;
        public volatile boolean cancelled;
        public final Observer<? super R> downstream;
        public final CompositeDisposable disposables;
        /**
         * A single-producer queue fed from several observers, so every offer is made under the
         * lock on this object. Each entry is a marker and its payload, taken as a pair.
         */
        public final SpscLinkedArrayQueue<Object> queue;
        /**
         * Maps an index to an open UnicastSubject window, keeping insertion order.
         */
        public final LinkedHashMap leftMap;
        /**
         * Maps an index to a right value still inside its duration; insertion order sets the order
         * in which a new window receives them.
         */
        public final LinkedHashMap rightMap;
        public final AtomicReference<Throwable> errors;
        public final Function<? super TLeft, ? extends ObservableSource<TLeftEnd>> leftEndSelector;
        public final Function<? super TRight, ? extends ObservableSource<TRightEnd>> rightEndSelector;
        public final BiFunction<? super TLeft, ? super Observable<TRight>, ? extends R> resultSelector;
        /**
         * Next keys for leftMap and rightMap; they only grow, so a closed entry's key is not
         * handed out again.
         */
        public int leftIndex;
        public int rightIndex;

        @Override
        public final void dispose() {
            if (!this.cancelled) {
                this.cancelled = true;
                this.disposables.dispose();
                // If no drain is running the queue is cleared here; otherwise the running loop
                // sees cancelled and clears the queue on exit.
                if (getAndIncrement() == 0) {
                    this.queue.clear();
                }
            }
        }

        @Override
        public final boolean isDisposed() {
            return this.cancelled;
        }

        public JoinSubscription(Observer<? super R> actual, Function<? super TLeft, ? extends ObservableSource<TLeftEnd>> leftEnd, Function<? super TRight, ? extends ObservableSource<TRightEnd>> rightEnd, BiFunction<? super TLeft, ? super Observable<TRight>, ? extends R> resultSelector) {
            this.downstream = actual;
            this.disposables = new CompositeDisposable();
            this.queue = new SpscLinkedArrayQueue(Observable.bufferSize());
            this.leftMap = new LinkedHashMap();
            this.rightMap = new LinkedHashMap();
            this.errors = new AtomicReference();
            this.leftEndSelector = leftEnd;
            this.rightEndSelector = rightEnd;
            this.resultSelector = resultSelector;
            this.activeCount = new AtomicInteger(2);
        }

		@Override
		public final void sourceValue(Object token, boolean isLeft) {
		    synchronized (this) {
		        this.queue.offer(isLeft ? LEFT_VALUE : RIGHT_VALUE, token);
		    }
            drain();
		}
		@Override
		public final void sourceError(Throwable e) {
		    // addThrowable fails only once errors has been terminated, and such late errors go to
		    // RxJavaPlugins. A source error also counts that source as done.
		    if (ExceptionHelper.addThrowable(this.errors, e)) {
		        this.activeCount.decrementAndGet();
		        drain();
		        return;
		    }
		    RxJavaPlugins.onError(e);
		}
		@Override
		public final void sourceComplete(JoinSourceObserver s) {
		    // delete drops the observer without disposing it, since it has already completed.
		    this.disposables.delete(s);
		    this.activeCount.decrementAndGet();
			drain();
		}
		@Override
		public final void endError(Throwable e) {
		    // A duration error leaves activeCount alone because no source has ended; drain still
		    // errors everything.
		    if (ExceptionHelper.addThrowable(this.errors, e)) {
		        drain();
		        return;
		    }
		    RxJavaPlugins.onError(e);
		}
		@Override
		public final void endClose(boolean isLeft, JoinEndObserver s) {
		    synchronized (this) {
		        this.queue.offer(isLeft ? LEFT_CLOSE : RIGHT_CLOSE, s);
		    }
		    drain();
		}
        
		public final void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
            SpscLinkedArrayQueue<Object> queue = this.queue;
            Observer<? super R> observer = this.downstream;
            // Example: two threads call drain. The first moves the counter from 0 to 1 and loops,
            // and the second moves it to 2 and returns. When the queue empties, addAndGet(-1)
            // leaves 1, so the loop runs again for the second request, and the next subtraction
            // reaches 0 and ends it.
            int missed = 1;
            // The queue holds a mode marker followed by the value it belongs to
            while (!this.cancelled) {
                if (this.errors.get() != null) {
                    queue.clear();
                    this.disposables.dispose();
                    errorAll(observer);
                    return;
                }
                boolean something = this.activeCount.get() == 0;
                Integer mode = (Integer) queue.poll();
                boolean d = mode == null;
                // Both sources are done and nothing is queued: every window completes, then the
                // downstream.
                if (something && d) {
                    for (UnicastSubject<TRight> uwp : (Collection<UnicastSubject<TRight>>) this.leftMap.values()) {
                        uwp.onComplete();
                    }
                    this.leftMap.clear();
                    this.rightMap.clear();
                    this.disposables.dispose();
                    observer.onComplete();
                    return;
                }
                if (d) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    continue;
                }
                // Takes the payload paired with the marker just read.
                Object obj = queue.poll();
                if (mode == LEFT_VALUE) {
                    // The window buffers right values until the downstream subscribes to it.
                    UnicastSubject<TRight> right = UnicastSubject.create(Observable.bufferSize());
                    int idx = this.leftIndex;
                    this.leftIndex = idx + 1;
                    this.leftMap.put(idx, right);
                    ObservableSource<TLeftEnd> source;
                    try {
                        source = (ObservableSource) this.leftEndSelector.apply((TLeft) obj);
                        ObjectHelper.requireNonNull(source, "The leftEnd returned a null ObservableSource");
                    } catch (Throwable e) {
                        fail(e, observer, queue);
                        return;
                    }
                    JoinEndObserver end = new JoinEndObserver(this, true, idx);
                    this.disposables.add(end);
                    source.subscribe(end);
                    // The duration may fail while subscribing, so errors is checked again before
                    // emitting.
                    if (this.errors.get() != null) {
                        queue.clear();
                        this.disposables.dispose();
                        errorAll(observer);
                        return;
                    }
                    R w;
                    try {
                        w = this.resultSelector.apply((TLeft) obj, right);
                        ObjectHelper.requireNonNull(w, "The resultSelector returned a null value");
                    } catch (Throwable e) {
                        fail(e, observer, queue);
                        return;
                    }
                    // The window is emitted first, then filled with every right value still inside
                    // its duration, in arrival order.
                    observer.onNext(w);
                    for (Object rightValue : this.rightMap.values()) {
                        right.onNext((TRight) rightValue);
                    }
                } else if (mode == RIGHT_VALUE) {
                    int idx2 = this.rightIndex;
                    this.rightIndex = idx2 + 1;
                    // The value is kept so that windows opened later also receive it until its
                    // duration ends.
                    this.rightMap.put(idx2, obj);
                    ObservableSource<TRightEnd> source2;
                    try {
                        source2 = (ObservableSource) this.rightEndSelector.apply((TRight) obj);
                        ObjectHelper.requireNonNull(source2, "The rightEnd returned a null ObservableSource");
                    } catch (Throwable e22) {
                        fail(e22, observer, queue);
                        return;
                    }
                    JoinEndObserver end2 = new JoinEndObserver(this, false, idx2);
                    this.disposables.add(end2);
                    source2.subscribe(end2);
                    if (this.errors.get() != null) {
                        queue.clear();
                        this.disposables.dispose();
                        errorAll(observer);
                        return;
                    }
                    // The new right value goes into every window still open.
                    for (UnicastSubject<TRight> uwp2 : (Collection<UnicastSubject<TRight>>) this.leftMap.values()) {
                        uwp2.onNext((TRight) obj);
                    }
                } else if (mode == LEFT_CLOSE) {
                    JoinEndObserver left = (JoinEndObserver) obj;
                    UnicastSubject<TRight> uwp3 = (UnicastSubject) this.leftMap.remove(Integer.valueOf(left.index));
                    // remove also disposes the duration observer, ending its subscription.
                    this.disposables.remove(left);
                    if (uwp3 != null) {
                        uwp3.onComplete();
                    }
                } else if (mode == RIGHT_CLOSE) {
                    JoinEndObserver right2 = (JoinEndObserver) obj;
                    // Later left windows stop receiving this value; windows already open keep what
                    // they were given.
                    this.rightMap.remove(Integer.valueOf(right2.index));
                    this.disposables.remove(right2);
                }
            }
            queue.clear();
        }

        public final void errorAll(Observer<?> observer) {
            // terminate swaps in a terminal marker, so later addThrowable calls fail and their
            // errors go to RxJavaPlugins.
            Throwable ex = ExceptionHelper.terminate(this.errors);
            for (UnicastSubject<TRight> uwp : (Collection<UnicastSubject<TRight>>) this.leftMap.values()) {
                uwp.onError(ex);
            }
            this.leftMap.clear();
            this.rightMap.clear();
            observer.onError(ex);
        }

        public final void fail(Throwable exc, Observer<?> observer, SpscLinkedArrayQueue<?> q) {
            // Fatal JVM errors are rethrown instead of delivered; any other selector failure is
            // recorded and handled like other errors.
            Exceptions.throwIfFatal(exc);
            ExceptionHelper.addThrowable(this.errors, exc);
            q.clear();
            this.disposables.dispose();
            errorAll(observer);
        }
    }

    public static final class JoinEndObserver extends AtomicReference<Disposable> implements Observer<Object>, Disposable {
        public final boolean isLeft;
        
        public final int index;
        public final JoinSupport parent;

        public JoinEndObserver(JoinSupport parent, boolean isLeft, int index) {
            this.parent = parent;
            this.isLeft = isLeft;
            this.index = index;
        }

        @Override
        public final void onError(Throwable e) {
            this.parent.endError(e);
        }

        @Override
        public final void onNext(Object t) {
            // Only the first item closes the entry: dispose returns true just once, and it also
            // cuts off the duration so later items are ignored.
            if (DisposableHelper.dispose(this)) {
                this.parent.endClose(this.isLeft, this);
            }
        }

        @Override
        public final void onComplete() {
        	// Completion without any item also closes the window or right value.
        	this.parent.endClose(this.isLeft, this);
        }

		@Override
		public final void dispose() {
			DisposableHelper.dispose(this);
		}

		@Override
		public final boolean isDisposed() {
			return DisposableHelper.isDisposed(get());
		}

		@Override
		public final void onSubscribe(Disposable s) {
			DisposableHelper.set(this, s);
		}
    }

    /**
     * Forwards the left or right source's signals to the JoinSubscription, tagged by isLeft.
     */
    public static final class JoinSourceObserver extends AtomicReference<Disposable> implements Observer<Object>, Disposable {
    	public final boolean isLeft;
        public final JoinSupport parent;

        public JoinSourceObserver(JoinSupport parent, boolean isLeft) {
            this.parent = parent;
            this.isLeft = isLeft;
        }

        @Override
        public final void onError(Throwable t) {
            this.parent.sourceError(t);
        }

        @Override
        public final void onNext(Object t) {
            this.parent.sourceValue(t, this.isLeft);
        }

        @Override
        public final void onComplete() {
        	this.parent.sourceComplete(this);
        }

		@Override
		public final void dispose() {
			DisposableHelper.dispose(this);
		}

		@Override
		public final boolean isDisposed() {
			return DisposableHelper.isDisposed(get());
		}

		@Override
		public final void onSubscribe(Disposable s) {
			DisposableHelper.set(this, s);
		}
    }
}
