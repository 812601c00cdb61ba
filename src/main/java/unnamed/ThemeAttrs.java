/*
 * Resolves color attributes from a context's theme. resolveDisabledColor uses a stateful color
 * list's disabled entry when there is one. Otherwise it scales the plain color's alpha by the
 * theme's disabledAlpha. Both resolvers share one static single-slot attribute array, and each
 * thread reuses its own TypedValue.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

public final class ThemeAttrs {

    /**
     * One TypedValue per thread, created on first use, so repeated calls do not allocate.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * A negative state in a state spec means the state must be absent, so this matches
     * not-enabled.
     */
    public static final int[] disabledState = new int[]{-android.R.attr.state_enabled};
    public static final int[] focusedState = new int[]{android.R.attr.state_focused};
    public static final int[] pressedState = new int[]{android.R.attr.state_pressed};
    public static final int[] checkedState = new int[]{android.R.attr.state_checked};
    public static final int[] emptyState = new int[]{};

    /**
     * Reused as the one-attribute array passed to obtainStyledAttributes.
     */
    public static final int[] attrIdHolder = new int[1];

    public static int resolveDisabledColor(Context context, int attr) {
        ColorStateList stateList = resolveColorStateList(context, attr);
        int color;
        if (stateList != null && stateList.isStateful()) {
            // If the list has no disabled entry, its default color is used.
            color = stateList.getColorForState(disabledState, stateList.getDefaultColor());
        } else {
            TypedValue value = typedValueCache.get();
            if (value == null) {
                value = new TypedValue();
                typedValueCache.set(value);
            }

            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
            float disabledAlpha = value.getFloat();
            attr = resolveColor(context, attr);
            // For example, an alpha of 255 with a disabledAlpha of 0.5 gives round(127.5), which
            // is 128.
            color = ColorUtils.setAlphaComponent(attr, Math.round((float) Color.alpha(attr) * disabledAlpha));
        }

        return color;
    }

    public static int resolveColor(Context context, int attr) {
        int[] attrs = attrIdHolder;
        attrs[0] = attr;
        TypedArray array = context.obtainStyledAttributes((AttributeSet) null, attrs);

        try {
            // An attribute that is not set yields 0.
            attr = array.getColor(0, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            array.recycle();
        }

        return attr;
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        int[] attrs = attrIdHolder;
        attrs[0] = attr;
        TypedArray array = context.obtainStyledAttributes((AttributeSet) null, attrs);

        try {
            // A resource id is loaded through AppCompatResources first; a missing id or a null
            // result falls back to the array's own list.
            if (array.hasValue(0)) {
                int resourceId = array.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList stateList = AppCompatResources.getColorStateList(context, resourceId);
                    if (stateList != null) {
                        return stateList;
                    }
                }
            }
            // May be null when the theme does not define the attribute.
            return array.getColorStateList(0);
        } finally {
            array.recycle();
        }
    }
}
