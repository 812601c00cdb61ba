package unnamed;

/**
 * Stands in for Kotlin's PropertyReference (kotlin.jvm.internal) in the trimmed shape the app's
 * copy has: made from the owner class and the flags, of which bit 1 marks a synthetic Java
 * property (the served class takes receiver, owner, name, signature and flags). The reflected
 * property is found on first use and kept.
 */
public abstract class BasePropertyReference implements ReflectedProperty {
    public final Class owner;
    public final boolean syntheticJavaProperty;
    private ReflectedCallable reflected;

    public BasePropertyReference(Class owner, int flags) {
        this.owner = owner;
        this.syntheticJavaProperty = (flags & 1) == 1;
    }

    public ReflectedCallable compute() {
        ReflectedCallable result = reflected;
        if (result == null) {
            result = asProperty();
            reflected = result;
        }
        return result;
    }

    /** Finds the reflected property; the reference itself when reflection is not available. */
    public abstract ReflectedCallable asProperty();
}
