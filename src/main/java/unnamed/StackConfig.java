/*
 * Holds fixed tuning numbers for the tab stack. Static ratios cover the insets, tile height and
 * overscroll. Per-instance scale and offset values are copied by StackAlgorithm's constructor.
 */
package unnamed;

import android.content.Context;

/**
 * Proportions of the vertical tab stack in the tab overview. The ratios are fractions of the
 * window; the instance carries the stack's tuning values and is shared through {@link #instance}.
 */
public final class StackConfig {
    /** Left and right inset of the stack area, as a fraction of the window width. */
    public static final float HORIZONTAL_INSET_RATIO = 0.045F;
    /** Top and bottom inset of the stack area, as a fraction of the window height. */
    public static final float VERTICAL_INSET_RATIO = 0.08F;
    /** Height of one tab tile, as a fraction of the window height. */
    public static final float TILE_HEIGHT_RATIO = 0.7F;
    /** Overscroll, in stack units, at which a drag past the scroll limits stops moving the stack. */
    public static final float MAX_OVERSCROLL = 0.25F;

    /**
     * Static and mutable; the constructor does not assign it.
     */
    public static StackConfig instance;

    /** Scale of a tab at the far end of the stack curve. */
    public final float minScale = 0.8F;
    /** Stack offset of the first tab. */
    public final float startOffset = 0.5F;
    /** Spacing of neighbouring tabs at the bottom of the stack, as a fraction of the tile height. */
    public final float stackOffsetRatio = 0.3F;

    /**
     * The values come from field initialisers, so every instance holds the same numbers; the
     * context is only null-checked.
     */
    public StackConfig(Context context) {
        checkNotNull(context);
    }

    /** Fails with a NullPointerException on null. */
    public static void checkNotNull(Object value) {
        // Explicit check so a null fails at the call site rather than at some later dereference.
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
