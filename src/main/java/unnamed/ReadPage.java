/*
 * Immutable pair of a title and a source URL, both fixed at construction; either may be null.
 */
package unnamed;

/** One page (chapter) shown in the reader: its title and the URL it was read from. */
public final class ReadPage {
    public final String title;
    public final String url;

    public ReadPage(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
