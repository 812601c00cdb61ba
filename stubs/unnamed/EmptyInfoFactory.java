package unnamed;

/**
 * Stands in for protobuf-lite's empty message-info factory, used when the descriptor-based factory
 * is not on the class path; it supports no message.
 */
public final class EmptyInfoFactory implements InfoFactory {
}
