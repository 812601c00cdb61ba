package unnamed;

/**
 * Message type of FlagsMessage's extra-information field; none of its fields is read.
 */
public final class ExtraInfo {
}
