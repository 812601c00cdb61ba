/*
 * Holds the constants of the larger scale modes and two cached reflective Method handles. The
 * fields are public and static, so every caller shares the same lookup result.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * The system's display scale modes, read through the hidden MiuiConfiguration.getScaleMode();
 * modes above normal (1) enlarge the quick-link tiles. Where the method does not exist the mode
 * is taken as normal. Also the hidden setMessageCount of a notification's extra part.
 */
public final class MiuiSdkUtil {
    public static final int SCALE_MODE_LARGE = 2;
    public static final int SCALE_MODE_EXTRA_LARGE = 3;
    public static final int SCALE_MODE_MAX = 4;

    /** The getScaleMode method, looked up once. */
    public static Method getScaleModeMethod;

    public static final String TAG = "MiuiSdkUtil";

    /** The setMessageCount method of a notification's extraNotification, looked up once. */
    public static Method setMessageCountMethod;

    private MiuiSdkUtil() {
    }
}
