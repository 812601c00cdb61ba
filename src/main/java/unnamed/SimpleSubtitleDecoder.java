/*
 * Buffer-pool subtitle decoder that runs decoding on its own DecodeThread, started in the
 * constructor. The caller takes a free input buffer with input, fills it, hands it back with
 * apply, and later takes decoded output with result. The thread, in decodeNext, pairs the oldest
 * queued input with a free output buffer and calls decodeSubtitle outside the lock. The pool
 * arrays, the queues and the flags are guarded by lock, and wait and notify wake the thread. A
 * stored exception is rethrown by the next input, apply or result call. release stops the thread
 * and waits for it.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;

public abstract class SimpleSubtitleDecoder<I extends DecoderInputBuffer, O extends DecoderOutputBuffer, E extends Exception> implements Channel2 {
    /**
     * Stack of free input buffers. The first availableInputCount slots hold them, and the top is
     * at availableInputCount - 1.
     */
    public final I[] availableInputBuffers;
    public int availableInputCount;
    public final O[] availableOutputBuffers;
    public int availableOutputCount;
    /**
     * The buffer handed out by input and not yet returned through apply or flush. There is at most
     * one at a time.
     */
    public I currentInputBuffer;
    /**
     * Set by the decode thread on failure. Once set, input, apply and result throw it.
     */
    public SubtitleDecoderException exception;
    /**
     * Set by flush, then read and reset by decodeNext so that the next decode runs with reset
     * true. Output decoded across a flush is discarded.
     */
    public boolean flushed;
    public final Object lock;
    public final DecodeThread namedThread;
    public final ArrayDeque<I> queuedInputBuffers;
    public final ArrayDeque<O> queuedOutputBuffers;
    public boolean released;

    /**
     * Fills every slot of both arrays with new text subtitle buffers, so the arrays' lengths set
     * the pool sizes. The casts require this object to be a TextSubtitleDecoder.
     */
    public SimpleSubtitleDecoder(I[] inputBuffers, O[] outputBuffers) {
        super();
        int index;
        this.lock = new Object();
        this.queuedInputBuffers = new ArrayDeque<>();
        this.queuedOutputBuffers = new ArrayDeque<>();
        this.availableInputBuffers = inputBuffers;
        this.availableInputCount = inputBuffers.length;
        for (index = 0; index < this.availableInputCount; ++index) {
            this.availableInputBuffers[index] = (I) new TextSubtitleInputBuffer();
        }
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputCount = outputBuffers.length;
        for (index = 0; index < this.availableOutputCount; ++index) {
            this.availableOutputBuffers[index] = (O) new TextSubtitleOutputBuffer((TextSubtitleDecoder) this);
        }
        this.namedThread = new DecodeThread((TextSubtitleDecoder) this);
        this.namedThread.start();
    }

    /**
     * Sets released and wakes the thread so that decodeNext returns false, then joins the thread.
     * An interrupt while joining is restored on the current thread rather than thrown.
     */
    @Override
    public final void release() {
        Object lock = this.lock;
        synchronized (lock) {
            this.released = true;
            lock.notify();
        }

        try {
            this.namedThread.join();
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns the oldest decoded output, or null when none is queued yet.
     */
    @Override
    public final Object result() throws Exception {
        Object buffer;
        Object lock = this.lock;
        synchronized (lock) {
            if (this.exception != null) {
                throw this.exception;
            }

            if (this.queuedOutputBuffers.isEmpty()) {
                buffer = null;
            }
            else {
                buffer = this.queuedOutputBuffers.removeFirst();
            }
        }

        return buffer;
    }

    /**
     * Pops a free input buffer from the top of the stack, or returns null when none is free. A
     * null is also recorded as the current buffer, so input can be called again. With three free
     * buffers, the one at index 2 is returned and the count drops to 2.
     */
    @Override
    public final Object input() throws Exception {
        Object buffer;
        Object lock = this.lock;
        synchronized (lock) {
            if (this.exception != null) {
                throw this.exception;
            }

            ImageLoader.checkState(this.currentInputBuffer == null);
            if (this.availableInputCount == 0) {
                buffer = null;
            }
            else {
                I[] buffers = this.availableInputBuffers;
                int index = this.availableInputCount - 1;
                this.availableInputCount = index;
                buffer = buffers[index];
            }

            this.currentInputBuffer = (I) buffer;
        }

        return buffer;
    }

    /**
     * Queues the buffer last handed out by input; any other buffer fails checkArgument. The decode
     * thread is woken only when a free output buffer exists, because without one it could not
     * proceed.
     */
    @Override
    public final void apply(TextSubtitleInputBuffer inputBuffer) throws Exception {
        Object lock = this.lock;
        synchronized (lock) {
            if (this.exception != null) {
                throw this.exception;
            }

            boolean shouldNotify = true;
            ImageLoader.checkArgument(inputBuffer == this.currentInputBuffer);
            this.queuedInputBuffers.addLast((I) inputBuffer);
            if (this.queuedInputBuffers.isEmpty() || this.availableOutputCount <= 0) {
                shouldNotify = false;
            }

            if (shouldNotify) {
                lock.notify();
            }

            this.currentInputBuffer = null;
        }
    }

    /**
     * Returns the pending input, every queued input and every queued output to their free stacks,
     * clearing each one. It also sets flushed, so the decode thread resets and drops the output it
     * is currently producing.
     */
    @Override
    public final void flush() {
        Object lock = this.lock;
        synchronized (lock) {
            this.flushed = true;
            if (this.currentInputBuffer != null) {
                this.currentInputBuffer.clear();
                I[] buffers = this.availableInputBuffers;
                int count = this.availableInputCount;
                this.availableInputCount = count + 1;
                buffers[count] = this.currentInputBuffer;
                this.currentInputBuffer = null;
            }

            while (!this.queuedInputBuffers.isEmpty()) {
                I buffer = this.queuedInputBuffers.removeFirst();
                buffer.clear();
                I[] buffers = this.availableInputBuffers;
                int count = this.availableInputCount;
                this.availableInputCount = count + 1;
                buffers[count] = buffer;
            }

            // Cleared output buffers are removed from the queue and pushed back onto
            // availableOutputBuffers here.
            while (!this.queuedOutputBuffers.isEmpty()) {
                O buffer = this.queuedOutputBuffers.removeFirst();
                buffer.clear();
                this.availableOutputBuffers[this.availableOutputCount++] = buffer;
            }
        }
    }

    /**
     * Waits until the decoder is released, or both a queued input and a free output exist. It
     * takes them, decodes without holding the lock, then queues or recycles the output and frees
     * the input. Returns false when released or after a decode error, which ends DecodeThread's
     * loop.
     */
    public final boolean decodeNext() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean resetDecoder;
        Object lock = this.lock;
        synchronized (lock) {
            while (true) {
                if (this.released) {
                    return false;
                }

                boolean canDecode = true;
                if (this.queuedInputBuffers.isEmpty() || this.availableOutputCount <= 0) {
                    canDecode = false;
                }
                if (!canDecode) {
                    lock.wait();
                    continue;
                }

                break;
            }

            inputBuffer = this.queuedInputBuffers.removeFirst();
            outputBuffer = this.availableOutputBuffers[--this.availableOutputCount];
            // flushed is consumed here, so only the first decode after a flush gets reset true.
            resetDecoder = this.flushed;
            this.flushed = false;
        }

        // Flag 4 on the input is copied to the output, and decoding is skipped.
        if (inputBuffer.getFlag(4)) {
            outputBuffer.flags |= 4;
        }
        else {
            if (inputBuffer.isDecodeOnly()) {
                // Input that reports isDecodeOnly marks its output with bit 0x80000000.
                outputBuffer.flags |= 0x80000000;
            }

            try {
                this.exception = this.decodeSubtitle(inputBuffer, outputBuffer, resetDecoder);
            }
            catch (RuntimeException e) {
                // A runtime error or running out of memory becomes a SubtitleDecoderException, so
                // the caller sees it through the stored exception.
                this.exception = new SubtitleDecoderException("Unexpected decode error", e);
            }
            catch (OutOfMemoryError e) {
                this.exception = new SubtitleDecoderException("Unexpected decode error", e);
            }

            if (this.exception != null) {
                // Empty block only synchronizes with the other threads
                synchronized (lock) {
                }

                // Returning false ends the decode thread's loop.
                return false;
            }
        }

        synchronized (lock) {
            // A flush during decoding makes this output stale, so it is cleared and returned to
            // the free stack instead of being queued.
            if (this.flushed) {
                outputBuffer.clear();
                this.availableOutputBuffers[this.availableOutputCount++] = outputBuffer;
            }
            else if (outputBuffer.isDecodeOnly()) {
                outputBuffer.clear();
                this.availableOutputBuffers[this.availableOutputCount++] = outputBuffer;
            }
            else {
                this.queuedOutputBuffers.addLast(outputBuffer);
            }

            inputBuffer.clear();
            this.availableInputBuffers[this.availableInputCount++] = inputBuffer;
        }

        return true;
    }

    public abstract SubtitleDecoderException decodeSubtitle(DecoderInputBuffer inputBuffer, DecoderOutputBuffer outputBuffer, boolean reset);
}
