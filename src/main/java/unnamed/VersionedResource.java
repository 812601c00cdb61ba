/*
 * Builds, once per process, the ordered suffixes of the bundled asset directories that all
 * subclasses share. It also wraps opened files so readers can close them without handling
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Versioned data kept as files: each downloaded version in its own directory under
 * files/data/<category>, and bundled copies under assets/<asset prefix>-<fallback version>/ for
 * when nothing has been downloaded yet.
 */
public abstract class VersionedResource extends VersionedDataStore {
    /**
     * Suffixes of the bundled asset directories, tried in order: the locale tag (as "en-rUS"),
     * the language, then "default".
     */
    public static final List<String> fallbackVersions = new ArrayList<>();

    /** Whether a bundled file that fails to open is tried once more. */
    public boolean allowFallback;

    static {
        // initLocale runs only when no locale tag is set yet, so the checks below see the current
        // values.
        if (DownloadHelper.localeTag == null) {
            DownloadHelper.initLocale();
        }
        if (DownloadHelper.localeTag != null) {
            fallbackVersions.add(DownloadHelper.localeTag);
        }
        // The language is added only when it differs from the tag. Tag "en-rUS" with language "en"
        // gives [en-rUS, en, default]; a null tag with language "en" gives [en, default].
        if (DownloadHelper.language != null && !DownloadHelper.language.equals(DownloadHelper.localeTag)) {
            fallbackVersions.add(DownloadHelper.language);
        }
        fallbackVersions.add("default");
    }

    /** An opened data file; the reader closes it when done. */
    public static final class ResourceStream {
        public final InputStream stream;

        public ResourceStream(InputStream stream) {
            this.stream = stream;
        }

        public void close() {
            try {
                stream.close();
            } catch (IOException e) {
                // The failure is logged and not rethrown, so close() can sit in a finally block
                // without its own try.
                Logger.warn("VersionedResource", "close failed: " + e);
            }
        }
    }
}
