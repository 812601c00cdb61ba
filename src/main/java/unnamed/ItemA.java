package unnamed;

/**
 * Element type of LongListMessage's first message list; none of its fields is read.
 */
public final class ItemA {
}
