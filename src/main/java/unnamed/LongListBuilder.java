/*
 * Creates a builder seeded with LongListMessage's default instance, the usual starting point of a
 * lite message builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of LongListMessage. Like the first commit's other message builders it takes an int that
 * only picks the constructor.
 */
public final class LongListBuilder extends GeneratedMessageLite.Builder {
    public LongListBuilder(int unused) {
        super(LongListMessage.getDefaultInstance());
    }
}
