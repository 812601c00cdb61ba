/*
 * Applies an asynchronously loaded font to a CollapsingTextHelper, falling back to the typeface
 * given at construction when loading fails. Once disabled is set, both handlers do nothing.
 * Otherwise they set disabled on the helper's v, store the typeface in s and call i only when s
 * actually changed.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontCallback extends TextAppearanceFontCallback {
    /**
     * When true, both handlers return without touching the helper.
     */
    public boolean disabled;
    public final TextHost host;
    public final Typeface typeface;

    public interface TextHost {
    }

    public FontCallback(HelperFontApplier applier, Typeface typeface) {
        this.typeface = typeface;
        this.host = applier;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        if (!this.disabled) {
            CollapsingTextHelper c = ((HelperFontApplier) this.host).helper;
            if (c.v != null) {
                c.v.disabled = true;
            }
            // Comparison is by reference, so an equal but distinct Typeface object still counts as
            // a change and triggers i.
            if (c.s != typeface) {
                c.s = typeface;
                z = true;
            } else {
                z = false;
            }
            if (z) {
                c.i();
            }
        }
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        boolean z = true;
        Typeface typeface = this.typeface;
        if (!this.disabled) {
            CollapsingTextHelper c = ((HelperFontApplier) this.host).helper;
            if (c.v != null) {
                c.v.disabled = true;
            }
            if (c.s != typeface) {
                c.s = typeface;
            } else {
                z = false;
            }
            if (z) {
                c.i();
            }
        }
    }
}
