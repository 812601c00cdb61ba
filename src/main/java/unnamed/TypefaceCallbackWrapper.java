/*
 * Decorates a font callback: when a font arrives, it first updates the paint's measuring state
 * through the text appearance, then forwards to the wrapped callback. A failure passes straight
 * through with its reason code.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceCallbackWrapper extends TextAppearanceFontCallback {
    public final TextAppearanceFontCallback callback;
    public final TextPaint paint;
    public final TextAppearance textStyle;

    @Override
    public final void onFontRetrievalFailed(int i) {
        this.callback.onFontRetrievalFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        // The paint is updated before the wrapped callback runs, so that callback sees a paint
        // already measured with the new typeface.
        this.textStyle.updateTextPaintMeasureState(this.paint, typeface);
        this.callback.onFontRetrieved(typeface, z);
    }

    public TypefaceCallbackWrapper(TextAppearance textStyle, TextPaint textPaint, TextAppearanceFontCallback fontCallback) {
        this.textStyle = textStyle;
        this.paint = textPaint;
        this.callback = fontCallback;
    }
}
