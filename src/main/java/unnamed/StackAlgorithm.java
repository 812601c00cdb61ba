/*
 * Builds two lookup tables once in a static block and keeps per-instance layout state for the tab
 * stack. toStackOffset converts a screen y into a stack offset through the progress table. The
 * tables are shared by all instances. The rects and offset map start empty, and toStackOffset
 * returns 0 until bounds has a height.
 */
package unnamed;

import android.graphics.Rect;

import com.miui.org.chromium.chrome.browser.navscreen.NavTabView;

import java.util.HashMap;

/**
 * Geometry of the vertical tab stack. A tab's place is a stack offset ("progress"): 0 is the top
 * of the bounds and 1 the bottom. Progress maps to the screen through a curve that packs low
 * progress into a thin band at the top, where scrolled-away tabs pile up, and spreads the rest
 * evenly over the remaining height.
 */
public final class StackAlgorithm {
    /**
     * Sample count of both tables; each table has CURVE_STEPS + 1 entries, so index CURVE_STEPS is
     * the endpoint.
     */
    public static final int CURVE_STEPS = 250;
    /** Screen fraction (0..1 of the bounds height) at progress i / CURVE_STEPS. */
    public static final float[] SCROLL_CURVE = new float[CURVE_STEPS + 1];
    /** Progress at screen fraction i / CURVE_STEPS: the inverse of SCROLL_CURVE. */
    private static final float[] PROGRESS_CURVE = new float[CURVE_STEPS + 1];

    static {
        // The curve is the arc length along y = 1 - e^(-14x), normalised to 0..1. The steep start
        // of that function takes up almost half of the arc over a small x range, which gives the
        // packed band at the top.
        float step = 1.0F / CURVE_STEPS;
        float previousY = 0.0F;
        for (int i = 1; i <= CURVE_STEPS; i++) {
            float y = 1.0F - (float) Math.exp(-14.0 * i * step);
            // Adds the length of the straight segment between neighbouring samples, so entry i is
            // the arc length up to x = i / CURVE_STEPS and never decreases.
            PROGRESS_CURVE[i] = PROGRESS_CURVE[i - 1] + (float) Math.hypot(step, y - previousY);
            previousY = y;
        }
        float length = PROGRESS_CURVE[CURVE_STEPS];
        for (int i = 1; i <= CURVE_STEPS; i++) {
            // Dividing by the total length maps the table onto 0..1.
            PROGRESS_CURVE[i] /= length;
        }
        // Forced to exactly 1 to remove rounding left by the division.
        PROGRESS_CURVE[CURVE_STEPS] = 1.0F;
        // Invert by walking both tables once, interpolating between the samples that bracket each
        // progress value.
        int x = 0;
        // x only moves forward, so the inversion takes one pass; this relies on PROGRESS_CURVE
        // never decreasing.
        for (int i = 0; i <= CURVE_STEPS; i++) {
            float progress = i * step;
            // Stops at the first x whose next sample is not below progress, so progress lies
            // between PROGRESS_CURVE[x] and PROGRESS_CURVE[x + 1].
            while (x < CURVE_STEPS && PROGRESS_CURVE[x + 1] < progress) {
                x++;
            }
            if (x >= CURVE_STEPS) {
                SCROLL_CURVE[i] = 1.0F;
                continue;
            }
            float low = PROGRESS_CURVE[x];
            float high = PROGRESS_CURVE[x + 1];
            // A zero-width interval would divide by zero, so it falls back to the lower sample;
            // the clamp on the next line keeps rounding inside the interval.
            float fraction = high > low ? (progress - low) / (high - low) : 0.0F;
            // E.g. progress halfway between samples 40 and 41 gives (40 + 0.5) / 250 = 0.162.
            SCROLL_CURVE[i] = (x + Math.max(0.0F, Math.min(1.0F, fraction))) * step;
        }
        // Forces the endpoint to 1 so both tables meet exactly at the bottom.
        SCROLL_CURVE[CURVE_STEPS] = 1.0F;
    }

    /** The window area the curve spans. */
    public final Rect bounds = new Rect();
    /** The bounds less the stack insets. */
    public final Rect stackRect = new Rect();
    /** Place and size of a tab tile at stack offset 0. */
    public final Rect tileRect = new Rect();
    /** Stack offset of each tab view. */
    public final HashMap<NavTabView, Float> tabOffsets = new HashMap<>();
    public float minScroll;
    public float maxScroll;
    /** Furthest the scroll may stay past maxScroll once settled. */
    public float maxOverScroll;
    public final float minScale;
    public final float startOffset;
    public final float stackOffsetRatio;
    /** Pixel spacing of neighbouring tabs at the bottom of the bounds. */
    public int stackOffsetHeight;

    /**
     * Copies the three tuning values; a null config throws NullPointerException here.
     */
    public StackAlgorithm(StackConfig config) {
        this.minScale = config.minScale;
        this.startOffset = config.startOffset;
        this.stackOffsetRatio = config.stackOffsetRatio;
    }

    /**
     * Stack offset of a screen y. Points above or below the bounds give values outside 0..1,
     * linear in y.
     */
    public final float toStackOffset(int y) {
        // The initial empty bounds has height 0; returning 0 avoids a division by zero.
        int height = bounds.height();
        if (height <= 0) {
            return 0.0F;
        }
        float x = (float) (y - bounds.top) / height;
        // Outside the bounds the curve is skipped; e.g. 50 px above bounds 1000 px high gives
        // -0.05.
        if (x < 0.0F || x > 1.0F) {
            return x;
        }
        // Interpolates between neighbouring samples; e.g. x = 0.5 gives position 125 and returns
        // PROGRESS_CURVE[125] exactly.
        float position = x * CURVE_STEPS;
        int floor = (int) Math.floor(position);
        // Only x equal to 1 reaches here, where reading floor + 1 would go past the array end.
        if (floor >= CURVE_STEPS) {
            return PROGRESS_CURVE[CURVE_STEPS];
        }
        return PROGRESS_CURVE[floor] + (PROGRESS_CURVE[floor + 1] - PROGRESS_CURVE[floor]) * (position - floor);
    }
}
