package unnamed;

/**
 * A stored file, handed on together with the stream opened on it (see Pair); its callers use it
 * only as a type.
 */
public final class FileEntry {
}
