/*
 * Reads a raw ADTS audio stream. sniffAdts first skips any leading ID3 tags, then checks that sync
 * words recur at frame-length spacing. readSample pushes the stream to an AdtsReader in chunks of
 * up to 2048 bytes, and initOutput must run before it so that extractorOutput is set. seekTo
 * resets the reader's parse state and stores the time that readSample hands to the reader before
 * the next chunk. idBuffer and bitArray share one 10-byte array, so bit reads see the bytes last
 * peeked into idBuffer.
 */
package unnamed;

import java.io.IOException;

public final class AdtsExtractor implements Extractor {
    /**
     * Compared with the first three peeked bytes read as one 24-bit value in skipId3Header.
     */
    public static final int ID3_TAG = StringCodes.getIntegerCode("ID3");
    public final AdtsReader adtsReader = new AdtsReader(null, true);
    public final ParsableBitArray bitArray;
    /**
     * Ten bytes hold a full ID3 tag header, and also the 2 and 4 header bytes peeked while
     * sniffing.
     */
    public final ParsableBuffer idBuffer = new ParsableBuffer(10);
    public final ParsableBuffer packetBuffer = new ParsableBuffer(2048);
    public ExtractorOutput extractorOutput;
    /**
     * Stays -1 until skipId3Header first records the total ID3 length; later calls leave it
     * unchanged.
     */
    public long firstFrameOffset = -1;
    public boolean outputStarted;
    public long timeUs = 0;
    public boolean trackStarted;

    public AdtsExtractor(int flags) {
        byte[] data = this.idBuffer.data;
        // Wraps the same array as idBuffer, so bytes peeked into idBuffer.data can be read here
        // bit by bit without copying.
        this.bitArray = new ParsableBitArray(data.length, data);
    }

    @Override
    public final boolean sniffAdts(ExtractorInput input) throws IOException, InterruptedException {
        // startPos is the offset just past all ID3 tags, and the 8192-byte search limit counts
        // from there.
        int startPos = skipId3Header(input);
        int headerPos = startPos;
        int validFrameCount = 0;
        int validFramesSize = 0;
        do {
            input.peekFully(this.idBuffer.data, 0, 2, false);
            this.idBuffer.setPosition(0);
            // ADTS sync word, ignoring the layer bits
            if ((this.idBuffer.readUnsignedShort() & 0xfff6) == 65520) {
                validFrameCount++;
                // Accepts at the fourth consecutive sync word once the frames before it total more
                // than 188 bytes; e.g. with 100-byte frames, the fourth sync sees a count of 4 and
                // a size of 300, so it returns true.
                if (validFrameCount >= 4 && validFramesSize > 188) {
                    return true;
                }
                input.peekFully(this.idBuffer.data, 0, 4, false);
                this.bitArray.setPosition(0);
                // The two peeks have moved the peek position 6 bytes past the header start, so
                // these 4 bytes are header bytes 2 to 5, and skipping 14 bits reaches the 13-bit
                // frame length.
                this.bitArray.skipBits(14);
                int frameSize = this.bitArray.readBits(13);
                // A length of 6 or less cannot cover the bytes already peeked, so the stream is
                // rejected instead of stepping back onto the same header.
                if (frameSize <= 6) {
                    return false;
                }
                // Moves the peek position to where the next header should start.
                input.advancePeekPosition(frameSize - 6, false);
                validFramesSize += frameSize;
            } else {
                // A miss resets both counters, so only an unbroken run of frames counts.
                validFrameCount = 0;
                validFramesSize = 0;
                // Rewinds to the stream start and re-peeks one byte further on, because headerPos
                // is an absolute offset.
                input.peekPosition = 0;
                headerPos++;
                if (headerPos - startPos >= 8192) {
                    return false;
                }
                input.advancePeekPosition(headerPos, false);
            }
        } while (true);
    }

    /**
     * Skips back-to-back ID3 tags, each taking 10 header bytes plus its synchsafe size; e.g. one
     * tag of size 1000 gives 1010. Leaves the peek position at the first non-ID3 byte and returns
     * that offset.
     */
    public final int skipId3Header(ExtractorInput input) throws IOException, InterruptedException {
        int totalSkipped = 0;
        while (true) {
            input.peekFully(this.idBuffer.data, 0, 10, false);
            this.idBuffer.setPosition(0);
            if (this.idBuffer.readUnsignedInt24() != ID3_TAG) {
                // The 10-byte peek has already moved past the data, so the peek position is
                // rewound and set exactly to the skipped total.
                input.peekPosition = 0;
                input.advancePeekPosition(totalSkipped, false);
                if (this.firstFrameOffset == -1) {
                    this.firstFrameOffset = (long) totalSkipped;
                }
                return totalSkipped;
            }
            // Steps over the version and flag bytes that follow the three tag bytes, reaching the
            // size field.
            this.idBuffer.skipBytes(3);
            int framSize = this.idBuffer.readSynchSafeInt();
            totalSkipped += framSize + 10;
            input.advancePeekPosition(framSize, false);
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final void initOutput(ExtractorOutput output) {
        this.extractorOutput = output;
        // Tracks are created and ended once, before any sample is consumed.
        this.adtsReader.createTracks(output, new PayloadReader.TrackIdGenerator(0, 1));
        output.endTracks();
    }

    @Override
    public final void seekTo(long position, long timeUs) {
        // Clearing this makes the next readSample give the seek time to the reader.
        this.outputStarted = false;
        AdtsReader adtsReader = this.adtsReader;
        adtsReader.foundSync = false;
        adtsReader.state = 0;
        adtsReader.bytesRead = 0;
        adtsReader.matchState = 256;
        this.timeUs = 0 + timeUs;
    }

    @Override
    public final int readSample(ExtractorInput input, TimestampHolder positionHolder) throws IOException, InterruptedException {
        // May return fewer than 2048 bytes; only the returned count is used below.
        int bytesRead = input.read(this.packetBuffer.data, 0, 2048);
        boolean readEnded = bytesRead == -1;
        if (!this.trackStarted) {
            // Reported on the first call, even when that call hits end of input, so the output
            // gets a seek map before -1 is returned.
            this.extractorOutput.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
            this.trackStarted = true;
        }
        if (readEnded) {
            return -1;
        }
        this.packetBuffer.setPosition(0);
        // The limit keeps consume from seeing stale bytes left over from an earlier, longer read.
        this.packetBuffer.setLimit(bytesRead);
        if (!this.outputStarted) {
            // The stored time reaches the reader only on the first chunk after construction or a
            // seek.
            this.adtsReader.timeUs = this.timeUs;
            this.outputStarted = true;
        }
        this.adtsReader.consume(this.packetBuffer);
        return 0;
    }
}
