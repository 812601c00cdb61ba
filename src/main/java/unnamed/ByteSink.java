/*
 * Declares a byte sink built on okio types that is also a WritableByteChannel; its write and emit
 * methods return the sink itself, so calls can be chained.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import okio.Sink;
import okio.Buffer;
import okio.ByteString;
import okio.Source;

public interface ByteSink extends Sink, WritableByteChannel {
    Buffer buffer();

    ByteSink emit() throws IOException;

    ByteSink emitCompleteSegments() throws IOException;

    @Override
    void flush() throws IOException;

    ByteSink write(byte[] source) throws IOException;

    ByteSink write(byte[] source, int offset, int byteCount) throws IOException;

    ByteSink writeByte(int value) throws IOException;

    ByteSink writeByteString(ByteString bytes) throws IOException;

    ByteSink writeDecimalLong(long value) throws IOException;

    ByteSink writeHexadecimalUnsignedLong(long value) throws IOException;

    ByteSink writeInt(int value) throws IOException;

    ByteSink writeShort(int value) throws IOException;

    ByteSink writeUtf8(String text) throws IOException;

    /**
     * Returns a long rather than the sink, so unlike the other writes it cannot be chained.
     */
    long writeAll(Source source) throws IOException;
}
