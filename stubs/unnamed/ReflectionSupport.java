package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * Stands in for Kotlin's kotlin.jvm.internal.Reflection, whose factory field is private: the
 * factory that builds reflected callables from references.
 */
public final class ReflectionSupport {
    /**
     * Always the plain ReflectionFactory; Kotlin's Reflection picks kotlin-reflect's factory when
     * it is present.
     */
    public static final ReflectionFactory factory = new ReflectionFactory();

    private ReflectionSupport() {
    }
}
