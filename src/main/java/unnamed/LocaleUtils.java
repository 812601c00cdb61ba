/*
 * Keeps a cached right-to-left flag for the default locale and refreshes it whenever
 * Locale.getDefault() no longer equals the locale last checked. Also offers a direction check
 * against the system configuration, outline clipping of image views and square sizing. The cache
 * fields are read and written only inside synchronized static methods.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import java.util.Locale;

/**
 * Layout helpers that follow the writing direction of the current locale, and small view sizing
 * and rounding helpers.
 */
public final class LocaleUtils {
    /**
     * Null until the first init, so the first isRtl call always runs init.
     */
    private static Locale checkedLocale;
    private static boolean rtl;

    /** Reads the direction of the current default locale again. */
    public static synchronized void init() {
        checkedLocale = Locale.getDefault();
        rtl = TextUtils.getLayoutDirectionFromLocale(checkedLocale) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether the default locale is written right to left; it is read again when it changed. */
    public static synchronized boolean isRtl() {
        // Locale.equals compares language, country and variant, so a change of default from en-US
        // to ar-EG is noticed on the next call.
        if (!Locale.getDefault().equals(checkedLocale)) {
            init();
        }
        return rtl;
    }

    /** Whether the system configuration lays views out right to left. */
    public static boolean isLayoutRtl() {
        // Unlike isRtl, this reads the system resources' configuration and not the default locale,
        // so the two answers can differ.
        return Resources.getSystem().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Clips the view to its bounds with corners of the given radius in pixels. */
    public static void setCornerRadius(ImageView view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                // The size is read from the view each time the outline is built, so the rounding
                // follows later size changes.
                outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
            }
        });
        // Without clip-to-outline, the outline would only shape shadows and would not crop the
        // image.
        view.setClipToOutline(true);
    }

    /** Makes the view a square of the given size in pixels. */
    public static void applyThumbnailSize(ImageView view, int size) {
        // The view must already have layout params; the existing object is changed and set back so
        // the view is laid out again.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    /** Gives the view the layout params, so that a changed size takes effect. */
    public static void apply(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
    }
}
