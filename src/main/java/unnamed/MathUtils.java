/*
 * Linear interpolation clamped from below; for example, start 1, end 0 and fraction 0.75 give
 * 0.25, which is raised to 0.5 when floor is 0.5.
 */
package unnamed;

/** Small numeric helpers of the tab overview. */
public final class MathUtils {
    /** The value fraction of the way from start to end, never below floor. */
    public static float interpolate(float start, float end, float fraction, float floor) {
        return Math.max(floor, start + (end - start) * fraction);
    }
}
