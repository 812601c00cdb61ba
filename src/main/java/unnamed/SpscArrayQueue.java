/*
 * Bounded queue for one producer thread and one consumer thread, built on a power-of-two ring of
 * atomic slots. offer writes into the slot at the producer index, and poll empties the slot at the
 * consumer index. A null slot means free, so each side checks slots rather than the other side's
 * index. The producer peeks lookAheadStep slots ahead; while that slot is free, it skips further
 * checks until it reaches that index.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;
import io.reactivex.internal.fuseable.SimplePlainQueue;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements SimplePlainQueue<E> {
    public final AtomicLong consumerIndex;
    public final int lookAheadStep;
    public final int mask;
    public static final Integer MAX_LOOK_AHEAD_STEP;
    public final AtomicLong producerIndex;
    public long producerLookAhead;

    static {
        MAX_LOOK_AHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    }

    /**
     * A capacity of 5 gives 8 slots and mask 7. lookAheadStep is a quarter of the requested
     * capacity, capped by the jctools.spsc.max.lookahead.step property, which defaults to 4096.
     */
    public SpscArrayQueue(int capacity) {
        // Rounded up to the next power of two
        super(1 << 32 - Integer.numberOfLeadingZeros(capacity - 1));
        this.mask = this.length() - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        this.lookAheadStep = Math.min(capacity / 4, SpscArrayQueue.MAX_LOOK_AHEAD_STEP.intValue());
    }

    @Override
    public final boolean offer(E element) {
        if (element == null) throw new NullPointerException("Null is not a valid element");
        int mask = this.mask;
        long index = this.producerIndex.get();
        int offset = ((int)index) & mask;
        // Past the last known free range. If the slot lookAheadStep ahead is empty, every slot up
        // to it is free. Otherwise only the current slot is checked, and a filled slot means the
        // queue is full.
        if (index >= this.producerLookAhead) {
            long lookAhead = this.lookAheadStep + index;
            if (this.get(mask & ((int)lookAhead)) == null) {
                this.producerLookAhead = lookAhead;
            }
            else if (this.get(offset) != null) {
                return false;
            }
        }

        // The element is written before the index moves, both with ordered lazySet writes, so the
        // consumer finds the slot filled.
        this.lazySet(offset, element);
        this.producerIndex.lazySet(index + 1);
        return true;
    }

    @Override
    public final boolean offer(E first, E second) {
        return offer(first) && offer(second);
    }

    @Override
    public final E poll() {
        long index = this.consumerIndex.get();
        int offset = ((int)index) & this.mask;
        E element = this.get(offset);
        if (element == null) {
            return null;
        }

        // Clearing the slot frees it for the producer, which reads the slot rather than
        // consumerIndex.
        this.consumerIndex.lazySet(index + 1);
        this.lazySet(offset, null);
        return element;
    }

    /**
     * Keeps polling until a poll returns null and the two indexes match.
     */
    @Override
    public final void clear() {
        do {
        }
        while(this.poll() != null || !this.isEmpty());
    }

    @Override
    public final boolean isEmpty() {
        // Compares the two indexes, so the answer can be stale while the other thread is acting.
        return this.producerIndex.get() == this.consumerIndex.get();
    }
}
