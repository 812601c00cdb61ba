package unnamed;

import android.util.Log;

/**
 * Stands in for the measurement library's long-valued remote flag.
 */
public final class LongPreference extends FlagDefinition {
    public LongPreference(PreferenceFactory source, String name, Long defaultValue) {
        super(source, name, defaultValue);
    }

    @Override
    public Object parseValue(Object value) {
        try {
            return Long.parseLong((String) value);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid long value for " + name + ": " + value);
            return null;
        }
    }
}
