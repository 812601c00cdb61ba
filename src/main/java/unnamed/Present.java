/*
 * Wraps one reference. equals and hashCode call methods on it, so a null reference throws there,
 * and the hash adds a fixed constant. toString sizes a StringBuilder to the value's text length
 * plus 13 and hands it to KeyFormatter.h with the text pieces.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Present<T> extends ValueHolder2<T> {

    public final T reference;

    public Present(T reference) {
        this.reference = reference;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final T getValue() {
        return reference;
    }

    @Override
    public final boolean equals(@NullableDecl Object object) {
        // Only another Present can be equal, and the two held references are compared with equals.
        if (object instanceof Present) {
            Present<?> that = (Present<?>) object;
            return this.reference.equals(that.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(reference);
        int length = valueOf.length();
        return KeyFormatter.h(new StringBuilder(length + 13), "Optional.of(", valueOf, ")");
    }
}
