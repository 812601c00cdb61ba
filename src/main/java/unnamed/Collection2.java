/*
 * Item source with a single setup hook, init.
 */
package unnamed;

/**
 * A source of items of type T; init() readies it, and ListSource calls it from its constructor.
 */
public interface Collection2<T> {
    void init();
}
