/*
 * Immutable wrapper holding a single string that is set once at construction.
 */
package unnamed;

public final class StringHolder {
    public final String value;

    public StringHolder(String url) {
        this.value = url;
    }
}
