package unnamed;

/**
 * Stands in for protobuf-lite's package-private MessageInfoFactory, a source of message layouts;
 * only the type is named.
 */
public interface InfoFactory {
}
