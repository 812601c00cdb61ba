package unnamed;

/**
 * Element type of LongListMessage's second message list; none of its fields is read.
 */
public final class ItemB {
}
