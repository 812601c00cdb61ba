/*
 * Holds a precompiled, case-insensitive pattern for Content-Disposition values, in which group 2
 * is the file name.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * Patterns used to take a file name from a Content-Disposition header; group 2 is the name.
 */
public final class DownloadPatterns {
    /**
     * Group 1 is an optional quote, and \1 needs the same quote at the end: "attachment;
     * filename=\"a.pdf\"" gives a.pdf, and "inline; filename=b.txt" gives b.txt. Names that
     * contain quotes do not match, and nothing may follow the name except whitespace.
     */
    public static final Pattern DISPOSITION_PATTERN =
            Pattern.compile("(?:inline|attachment)\\s*;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$",
                    Pattern.CASE_INSENSITIVE);

    private DownloadPatterns() {
    }
}
