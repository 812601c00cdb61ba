/*
 * Filename filter singleton that accepts only names beginning with "event", regardless of the
 * directory argument.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {

    public final static EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public final boolean accept(File file, String fileName) {
        Charset charset = ReportPersistence.CHARSET;
        return fileName.startsWith("event");
    }
}
