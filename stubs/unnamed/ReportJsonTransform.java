package unnamed;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Stands in for the crash-reporting library's report JSON transform; only its parser of one JSON
 * object is used.
 */
public final class ReportJsonTransform {
    private ReportJsonTransform() {
    }

    /**
     * Reads one JSON object into the value it describes.
     */
    public interface ObjectParser {
        Object readFileEntry(JsonReader reader) throws IOException;
    }
}
