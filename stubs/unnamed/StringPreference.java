package unnamed;

/**
 * Stands in for the measurement library's string-valued remote flag.
 */
public final class StringPreference extends FlagDefinition {
    public StringPreference(PreferenceFactory source, String name, String defaultValue) {
        super(source, name, defaultValue);
    }

    @Override
    public Object parseValue(Object value) {
        return value;
    }
}
