/*
 * Holds a prebuilt JsonReader options table for matching names by index.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonOptions {
    public static JsonReader.Options OPTIONS = JsonReader.Options.of("", "", "", "");
}
