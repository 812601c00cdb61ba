package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;

/**
 *  A {@link TrackOutput} that discards all sample data.
 */
public final class SampleDataSink implements TrackOutput {

  /**
   *  Skips up to {@code length} bytes of {@code input}.
   *
   *  @param input The {@link ExtractorInput} from which to read.
   *  @param length The maximum number of bytes to skip.
   *  @param allowEndOfInput True if encountering the end of the input having read no data is
   *        allowed, and should result in -1 being returned. False if
   *        it should be considered an error, causing an {@link EOFException} to be thrown.
   *  @return The number of bytes skipped, or -1 at the end of the input.
   *
   *  @throws IOException If an error occurs reading from the input.
   *  @throws InterruptedException If the thread is interrupted.
   */
  @Override public final int sampleData(ExtractorInput input, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
    int bytesSkipped = Math.min(input.peekBufferRemaining, length);
    input.skipPeekBuffer(bytesSkipped);
    int bytesRead = bytesSkipped == 0
        ? input.readFromStream(input.peekBuffer, 0, Math.min(length, input.peekBuffer.length), 0, true)
        : bytesSkipped;
    if (bytesRead != -1) {
      input.position += bytesRead;
    }
    if (bytesRead == -1 && !allowEndOfInput) {
      throw new EOFException();
    }
    return bytesRead;
  }

  @Override public final void sampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoInfo cryptoData) {
  }

  @Override public final void format(Format format) {
  }

  @Override public final void writeLength(int length, ParsableByteArray data) {
    data.setLimit(length);
  }
}
