package unnamed;

/**
 * Stands in for kotlin.reflect.KProperty where the app's trimmed property reference uses it: a
 * reflected property, only cast.
 */
public interface ReflectedProperty extends ReflectedCallable {
}
