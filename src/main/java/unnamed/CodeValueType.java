/*
 * AutoValue type pairing an Integer code, a value of type T and a Priority; AutoValue generates
 * the constructor, equals and hashCode.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CodeValueType<T> {
    public abstract Integer getCode();

    public abstract T getValue();

    public abstract Priority getType();
}
