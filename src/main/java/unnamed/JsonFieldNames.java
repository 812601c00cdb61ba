/*
 * Prebuilt JsonReader option set of six keys, so a parser can match field names by index.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonFieldNames {
    public static final JsonReader.Options FIELD_NAMES;

    static {
        FIELD_NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
    }
}
