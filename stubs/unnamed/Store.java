package unnamed;

/**
 * Stands in for Firebase Remote Config's cache client (not on the class path): the in-memory side
 * of one set of config values, kept on disk in file.
 */
public final class Store {
    public final StoreFile file;

    public Store(StoreFile file) {
        this.file = file;
    }
}
