/*
 * Protobuf enum verifier that accepts every number, so a value of this field is never treated as
 * unknown.
 */
package unnamed;

import com.google.protobuf.Internal;

/**
 * Verifier of the enum field of Settings, listed in its message info. The first commit does not
 * hold the enum's values, so every number is taken as one of them (as for an open enum).
 */
public final class FieldTypes implements Internal.EnumVerifier {
    public static final FieldTypes ELEMENT = new FieldTypes();

    @Override
    public boolean isInRange(int number) {
        // True for every input, including zero and negative numbers.
        return true;
    }
}
