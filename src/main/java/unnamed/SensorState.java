/*
 * Process-wide static state for sensor handling, shared by every reader of these fields. enabled
 * starts true and both flags start FALSE.
 */
package unnamed;

import android.hardware.SensorManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SensorState {
    public static final SensorLock lock = new SensorLock();
    public static String sensorName;
    public static ActivityScreenshot sensorListener;
    public static SensorManager sensorManager;
    public static Boolean cachedFlag;
    public static final AtomicBoolean enabled = new AtomicBoolean(true);

    static {
        // defaultFlag is declared below but has no initializer of its own, so it keeps the value
        // assigned here.
        cachedFlag = defaultFlag = Boolean.FALSE;
    }

    public static volatile Boolean defaultFlag;
}
