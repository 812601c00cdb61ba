package unnamed;

/**
 * Stands in for protobuf-lite's AbstractMessageLite as the copied message base extends it: with
 * a builder type that is not bound to AbstractMessageLite.Builder. Nothing of it is called.
 */
public abstract class BaseProtoMessage<MessageType, BuilderType> {
}
