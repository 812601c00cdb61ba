/*
 * Parses a flag's raw string into a Boolean by testing it against the true pattern and then the
 * false pattern, logging and returning null when neither matches.
 */
package unnamed;

import android.util.Log;

public final class BooleanFlag extends FlagDefinition {
    public BooleanFlag(PreferenceFactory source, String name, Boolean defaultValue) {
        super(source, name, defaultValue);
    }

    @Override
    public final Object parseValue(Object value) {
        Boolean parsed;
        // The value must be a CharSequence; the true pattern is tested first, so a string matching
        // both patterns yields TRUE.
        if (BooleanPatterns.TRUE_PATTERN.matcher(((CharSequence) value)).matches()) {
            parsed = Boolean.TRUE;
        }
        else if(BooleanPatterns.FALSE_PATTERN.matcher(((CharSequence)value)).matches()) {
            parsed = Boolean.FALSE;
        }
        else {
            super.source.getClass();
            String flagName = super.name;
            // The builder capacity is the name length plus 28, which is the length of "Invalid
            // boolean value for " plus ": ", plus the value length.
            Log.e("PhenotypeFlag", new StringBuilder(String.valueOf(flagName).length() + 28 + String.valueOf(((String)value)).length()).append("Invalid boolean value for ").append(flagName).append(": ").append(((String)value)).toString());
            parsed = null;
        }

        return parsed;
    }
}
