package unnamed;

/**
 * Stands in for protobuf-lite's package-private GeneratedMessageLite.ExtensionDescriptor, the
 * key of an extension in a message's extension map; only whether it is repeated is asked.
 */
public interface ExtensionDescriptor extends Comparable<ExtensionDescriptor> {
    boolean isRepeated();
}
