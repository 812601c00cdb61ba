package unnamed;

/**
 * Stands in for protobuf-lite's package-private Writer, which a message schema writes fields to;
 * only the type is named.
 */
public interface FieldWriter {
}
