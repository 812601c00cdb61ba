/*
 * A web view that ignores ordinary invalidation and draws only a solid canvas color, repainting
 * only when that color changes.
 */
package miui.globalbrowser.news.webconverter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.webkit.WebView;

import miui.globalbrowser.common_business.enhancewebview.SafeWebView;

public class YTMWebView extends SafeWebView {
    public int canvasColor;

    public YTMWebView(Context context) {
        super(context);
    }

    @Override
    public final void invalidate() {
    }

    @Override
    public final void postInvalidate() {
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void draw(Canvas canvas) {
        // Skipping super.draw leaves page content unpainted, and a color of 0 draws nothing.
        if (canvasColor != 0) {
            canvas.drawColor(canvasColor);
        }
    }

    static {
        WebView.setWebContentsDebuggingEnabled(false);
    }

    public final void setCanvasColor(int color) {
        canvasColor = color;
        // Calls the parent directly because this class's own postInvalidate does nothing.
        super.postInvalidate();
    }
}
