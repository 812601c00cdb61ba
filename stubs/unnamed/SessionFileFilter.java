package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Stands in for the crash-reporting library's filter of the files that belong to one session:
 * their names start with the session id.
 */
public final class SessionFileFilter implements FilenameFilter {
    private final String sessionId;

    public SessionFileFilter(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(sessionId);
    }
}
