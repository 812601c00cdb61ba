/*
 * An immutable value that holds a size, a label and a timestamp, with AutoValue generating the
 * implementation.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MeasurementRecord {
    public abstract int getSize();

    public abstract String getLabel();

    public abstract long getTimestamp();
}
