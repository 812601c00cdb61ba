package unnamed;

/**
 * An entry of a list, as an ItemActionListener is told of it when it is selected or its state is
 * switched.
 */
public interface ListEntry {
}
