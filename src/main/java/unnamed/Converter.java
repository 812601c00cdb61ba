package unnamed;

import com.google.android.gms.common.api.Result;

/**
 * Converts a value of type R into a value of type T.
 *
 * @param <R> is the data type consumed by the convert method.
 * @param <T> is the data type returned by the convert method.
 */
public interface Converter<R extends Result, T> {
    /**
     * May be called once per input.
     */
    T convert(R input);
}
