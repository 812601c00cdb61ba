/*
 * API options with no settable fields, offering one shared DEFAULT instance, with equality and
 * hashing that depend on no instance state.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class GmsOptions implements Api.ApiOptions {
    public static final GmsOptions DEFAULT;

    static {
        DEFAULT = new GmsOptions();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GmsOptions)) {
            return false;
        }
        // Every compared pair is null, so any two GmsOptions instances are equal.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array, so every instance has the same hash, which is consistent with
        // equals.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
