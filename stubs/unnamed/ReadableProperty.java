package unnamed;

/**
 * Stands in for kotlin.reflect.KProperty0 as the app's trimmed property reference uses it: a
 * property whose value is read through its getter.
 */
public interface ReadableProperty extends ReflectedProperty {
    Getter getGetter();

    /** The property's value, read through its getter. */
    Object callGetter(Object receiver);

    /** Stands in for KProperty0.Getter: the getter, called with the arguments it takes. */
    interface Getter {
        Object call(Object... args);
    }
}
