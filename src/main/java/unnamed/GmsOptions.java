package unnamed;

import java.util.Arrays;

public final class GmsOptions implements com.google.android.gms.common.api.a.d {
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
        return ObjectsUtil.equal(null, null) && ObjectsUtil.equal(null, null) && ObjectsUtil.equal(null, null) && ObjectsUtil.equal(null, null) && ObjectsUtil.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
