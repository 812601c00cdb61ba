/*
 * Cannot be instantiated; it only holds the Type enum passed to UrlBuilder.build.
 */
package unnamed;

/**
 * How a data update is asked for (see UrlBuilder).
 */
public final class UpdateConfig {
    private UpdateConfig() {
    }

    public enum Type {
        /** The parameters go as a plain query string. */
        DEFAULT
    }
}
