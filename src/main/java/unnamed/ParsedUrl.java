/*
 * Validates a download address by parsing it with java.net.URL and keeps the URL's own text form.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A download URL checked to be well formed; spec is its text, which the caller may rewrite.
 */
public final class ParsedUrl implements DownloadDataSource {
    public String spec;

    /** Throws MalformedURLException when url is not an absolute URL of a known scheme. */
    public ParsedUrl(String url) throws MalformedURLException {
        this.spec = new URL(url).toString();
    }

    @Override
    public final String toString() {
        // Returns spec as it is now, including any rewrite made after construction.
        return spec;
    }
}
