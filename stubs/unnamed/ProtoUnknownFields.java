package unnamed;

/**
 * Stands in for protobuf-lite's UnknownFieldSetLite as the copied message base names it: the
 * fields a message did not recognise. defaultCount is the field count of the shared empty set.
 */
public final class ProtoUnknownFields {
    public static final int defaultCount = 0;
}
