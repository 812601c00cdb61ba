package unnamed;

/**
 * Stands in for the measurement library's remote (Phenotype) flag: a named value with a default,
 * made by a PreferenceFactory for its config Uri, and listed in FlagRegistry when made. No flag
 * service runs here, so no value comes in and get answers the default; parseValue is how each
 * kind of flag reads a value given as text.
 */
public abstract class FlagDefinition {
    public final PreferenceFactory source;
    public final String name;
    public final Object defaultValue;

    public FlagDefinition(PreferenceFactory source, String name, Object defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
        FlagRegistry.ALL_FLAGS.add(this);
    }

    /** The value the text stands for, or null if it stands for none. */
    public abstract Object parseValue(Object value);

    public Object get() {
        return defaultValue;
    }
}
