package unnamed;

/**
 * Stands in for protobuf-lite's package-private ListFieldSchema: merges and freezes the list held
 * in a message field, the field given by its memory offset.
 */
public abstract class SchemaHelper {
    /** Appends the source message's list at offset to the target message's list. */
    public abstract void mergeLists(long offset, Object targetObject, Object sourceObject);

    /** Freezes the list at offset in obj. */
    public abstract void makeImmutable(long offset, Object obj);
}
