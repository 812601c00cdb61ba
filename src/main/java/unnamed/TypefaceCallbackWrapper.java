package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;

/**
 * Applies a loaded typeface to the paint before forwarding the result to the wrapped callback.
 */
public final class TypefaceCallbackWrapper extends FontCallback {
    public final FontCallback callback;
    public final TextPaint paint;
    public final TextAppearance textStyle;

    @Override
    public final void onFontFailed(int i) {
        this.callback.onFontFailed(i);
    }

    @Override
    public final void onFontLoaded(Typeface typeface, boolean z) {
        // Applying the typeface first means the wrapped callback sees the paint already updated.
        this.textStyle.updateTextPaintMeasureState(this.paint, typeface);
        this.callback.onFontLoaded(typeface, z);
    }

    public TypefaceCallbackWrapper(TextAppearance textStyle, TextPaint textPaint, FontCallback fontCallback) {
        this.textStyle = textStyle;
        this.paint = textPaint;
        this.callback = fontCallback;
    }
}
