/*
 * A JSON primitive holding a Boolean, Number or String; each constructor rejects null. Numbers
 * stored as strings are read through a LazilyParsedNumber. equals and hashCode compare integral
 * numbers by long value and other numbers by double value, so differently boxed numbers of equal
 * value match.
 */
package unnamed;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitive(String string) {
        Objects.requireNonNull(string);
        this.value = string;
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral; Double, Float and
     * string-held numbers do not.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable value = primitive.value;
        if (!(value instanceof Number)) {
            return false;
        }

        Number number = (Number) value;
        return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
    }

    public final boolean getAsBoolean() {
        Serializable serializable = this.value;
        if (serializable instanceof Boolean) {
            return (boolean) serializable;
        } else {
            // Non-Boolean values go through Boolean.parseBoolean, so only the text "true", in any
            // letter case, gives true; a number 1 gives false.
            return Boolean.parseBoolean(this.getAsString());
        }
    }

    @Override
    public final boolean equals(Object object) {

        if (this != object) {

            if (object == null) {
                return false;
            } else if (JsonPrimitive.class != object.getClass()) {
                return false;
            } else {
                JsonPrimitive primitive = (JsonPrimitive) object;
                if (this.value == null) {
                    return primitive.value == null;
                } else if (JsonPrimitive.isIntegral(this) && JsonPrimitive.isIntegral(primitive)) {
                    // Example: Integer 5 and Long 5 are equal here because both compare as long 5.
                    return this.getAsNumber().longValue() == primitive.getAsNumber().longValue();
                } else {
                    Serializable serializable = this.value;
                    if ((serializable instanceof Number) && ((Serializable) primitive.value instanceof Number)) {
                        double number1 = this.getAsNumber().doubleValue();
                        double number2 = primitive.getAsNumber().doubleValue();

                        // == treats NaN as unequal to itself, so NaN is matched explicitly; 0.5f
                        // and 0.5 are equal here.
                        return (number1 == number2) || (Double.isNaN(number1)) && (Double.isNaN(number2));

                    } else {
                        // Mixed kinds, such as the string "1" and the number 1, fall to the
                        // value's own equals, so a string never equals a number.
                        return serializable.equals((Object) primitive.value);
                    }
                }
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        long l;
        if (this.value == null) {
            return 31;
        } else {
            if (JsonPrimitive.isIntegral(this)) {
                l = this.getAsNumber().longValue();
            } else {
                Serializable serializable = this.value;
                if (!(serializable instanceof Number)) return serializable.hashCode();
                Number number = this.getAsNumber();

                l = Double.doubleToLongBits(number.doubleValue());
            }
            // Folds the 64 bits into 32 the way Long.hashCode does, so an integral 5 hashes to 5
            // whatever its box.
            return (int) (l >>> 32 ^ l);
        }
    }

    public final String getAsString() {
        Serializable serializable = this.value;

        // Numbers render through getAsNumber().toString() and Booleans as "true" or "false";
        // strings are returned as they are.
        if (serializable instanceof Number) {
            Number number = this.getAsNumber();
            return number.toString();
        } else if (serializable instanceof Boolean) {
            Boolean bool = (Boolean) serializable;
            return bool.toString();
        }

        return (String) serializable;
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            String string = (String) serializable;
            // Parsing is deferred until a numeric value is read, so a non-numeric string fails
            // only at that point, with NumberFormatException.
            return new LazilyParsedNumber(string);
        } else {
            // A Boolean value throws ClassCastException from this cast.
            return (Number) serializable;
        }
    }
}
