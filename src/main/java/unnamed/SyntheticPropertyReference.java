/*
 * Kotlin property reference whose getter comes from reflection. Synthetic Java properties are
 * rejected with an exception. Otherwise the reflected callable from compute supplies the getter,
 * and if compute returns this reference itself, KotlinReflectionNotSupportedError reports that
 * full reflection is unavailable.
 */
package unnamed;

import kotlin.jvm.KotlinReflectionNotSupportedError;

public abstract class SyntheticPropertyReference extends BasePropertyReference implements ReadableProperty {

    @Override
    public final ReadableProperty.Getter getGetter() {
        if (syntheticJavaProperty) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        }
        ReflectedCallable reflected = compute();
        if (reflected == this) {
            throw new KotlinReflectionNotSupportedError();
        }
        return ((ReadableProperty) (ReflectedProperty) reflected).getGetter();
    }

    @Override
    public final Object callGetter(Object obj) {
        return ((PropertyReferenceImpl) this).getGetter().call();
    }

    public SyntheticPropertyReference(Class cls, int i) {
        super(cls, i);
    }

    @Override
    public final SyntheticPropertyReference asProperty() {
        ReflectionSupport.factory.getClass();
        return this;
    }
}
