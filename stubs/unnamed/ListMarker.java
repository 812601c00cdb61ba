package unnamed;

/**
 * Stands in for protobuf-lite's package-private PrimitiveNonBoxingCollection: marks the lists
 * that hold primitives without boxing them.
 */
public interface ListMarker {
}
