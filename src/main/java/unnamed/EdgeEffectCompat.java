/*
 * Wraps EdgeEffect pull calls: on S and later, callers get the pull distance, and elsewhere they
 * fall back to plain onPull. Each Api31Impl method catches any Throwable and degrades, returning a
 * distance of 0, calling onPull instead of onPullDistance, or using the context-only constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {
    public static float getDistance(EdgeEffect edgeEffect) {
        // When the SDK check fails, the distance is reported as 0.
        return SdkChecks.isAtLeastS() ? Api31Impl.getDistance(edgeEffect) : 0.0f;
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaX, float deltaY) {
        if (SdkChecks.isAtLeastS()) {
            return Api31Impl.onPullDistance(edgeEffect, deltaX, deltaY);
        }
        edgeEffect.onPull(deltaX, deltaY);
        // The fallback reports deltaX as consumed; e.g. a pull of 0.3 returns 0.3.
        return deltaX;
    }

    public static final class Api31Impl {
        public static EdgeEffect create(Context context, AttributeSet attributeSet) {
            try {
                return new EdgeEffect(context, attributeSet);
            } catch (Throwable e) {
                // If the attribute constructor throws, the effect is built from the context alone
                // and the attributes are dropped.
                return new EdgeEffect(context);
            }
        }

        public static float onPullDistance(EdgeEffect edgeEffect, float deltaX, float deltaY) {
            try {
                return edgeEffect.onPullDistance(deltaX, deltaY);
            } catch (Throwable e) {
                edgeEffect.onPull(deltaX, deltaY);
                return 0.0f;
            }
        }

        public static float getDistance(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            } catch (Throwable e) {
                return 0.0f;
            }
        }
    }
}
