package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the crash-reporting library's report persistence: the three directories that
 * hold finished reports and listing their files.
 */
public final class ReportPersistence {
    /** Charset of the report and event files. */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    public ReportPersistence(File reportsDir, File priorityReportsDir, File nativeReportsDir) {
        this.reportsDir = reportsDir;
        this.priorityReportsDir = priorityReportsDir;
        this.nativeReportsDir = nativeReportsDir;
    }

    /** The files of dir that filter accepts; none when dir cannot be read. */
    public static List<File> listFiles(File dir, FilenameFilter filter) {
        File[] files = dir.listFiles(filter);
        return files == null ? Collections.<File>emptyList() : Arrays.asList(files);
    }

    /** All the given lists in one list, in order. */
    @SafeVarargs
    public static List<File> combineFileLists(List<File>... lists) {
        ArrayList<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}
