/*
 * Abstract base for generated protobuf-lite messages. It is self-typed through MessageType and
 * BuilderType and exposes a public ProtoUnknownFields reference.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public abstract class GeneratedProtoMessage<MessageType extends GeneratedProtoMessage<MessageType, BuilderType>, BuilderType>
        extends BaseProtoMessage<MessageType, BuilderType> implements MessageLite {
    public ProtoUnknownFields unknownFields;

    public GeneratedProtoMessage() {
        int defaultCount = ProtoUnknownFields.defaultCount;
        throw null;
    }
}
