package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Stands in for Lottie's package-private ValueParser: reads one animation value, scaling lengths
 * by the display scale.
 */
public interface ScaledValueParser {
    Object readScaledValue(JsonReader reader, float scale) throws IOException;
}
