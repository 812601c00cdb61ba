package unnamed;

/**
 * Stands in for kotlin.reflect.KCallable where the app's trimmed property reference uses it: a
 * reflected callable, only compared and cast.
 */
public interface ReflectedCallable {
}
