package unnamed;

import com.google.protobuf.MessageLite;

/**
 * Stands in for protobuf-lite's package-private RawMessageInfo: a message's default instance, its
 * field layout string and the objects (field names, classes, verifiers) the string refers to.
 * GeneratedMessage hands these to the runtime.
 */
public final class RawMessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
