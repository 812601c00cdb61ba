/*
 * Wraps a stream and lets at most 1024 * 1024 + 1 bytes pass through reads and skips, keeping the
 * count left in remaining. mark saves that count with the wrapped stream's mark, and reset
 * restores both together.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/*
 * After the limit has been reached, will do nothing. Reading
 * a value of -1 does not count against the limit, but a value of 0 does.
 */
public final class LimitedInputStream extends FilterInputStream {

    public long remaining;
    /**
     * -1 means that mark has not been called yet; reset refuses to run until mark has stored a
     * real count.
     */
    public long markedRemaining = -1;

    public LimitedInputStream(InputStream stream) {
        super(stream);
        Objects.requireNonNull(stream);
        remaining = 1024 * 1024 + 1;
    }

    @Override
    public final int available() throws IOException {
        // Capped so that callers are never told more bytes are available than the limit still
        // allows.
        return (int) Math.min(in.available(), remaining);
    }

    @Override
    public final synchronized void mark(int readLimit) {
        in.mark(readLimit);
        markedRemaining = remaining;
    }

    @Override
    public final int read() throws IOException {
        if (remaining == 0) {
            return -1;
        } else {
            int result = in.read();
            if (result != -1) {
                --remaining;
            }
            return result;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (remaining == 0) {
            return -1;
        } else {
            // Requesting at most remaining bytes keeps the count from going negative: with len 10
            // and remaining 3, only 3 bytes are asked for. The cast back to int holds because the
            // value never exceeds len.
            final long mn = Math.min(len, remaining);
            int result = in.read(b, off, (int) mn);
            if (result != -1) {
                remaining -= result;
            }
            return result;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        // Both checks run before in.reset, so a thrown exception leaves the stream and remaining
        // untouched.
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (markedRemaining == -1) {
            throw new IOException("Mark not set");
        }

        in.reset();
        remaining = markedRemaining;
    }

    @Override
    public final long skip(long n) throws IOException {
        // Skips count against the limit by the amount the wrapped stream actually skipped, not the
        // amount requested.
        n = Math.min(n, remaining);
        long result = in.skip(n);
        remaining -= result;
        return result;
    }
}
