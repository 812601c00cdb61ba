/*
 * Vertical button that stacks an icon and an optional single-line label, read from android:src and
 * android:text in the layout. It swaps between day and night icon resources once setIcons has
 * supplied them. It can paint a small red dot over the icon's top corner at the end side. That dot
 * is drawn after the children, so it sits above the icon. Enabled state is passed on to both
 * children, so their state-based drawables and colours can show the item as disabled.
 */
package miui.globalbrowser.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Button of a bottom bar: an icon over an optional label, with a red dot in the icon's top end
 * corner. The layout gives the icon with android:src and the label with android:text; each icon
 * has a day and a night drawable.
 */
public class ToolBarItem extends LinearLayout {
    private final ImageView iconView;
    private final TextView labelView;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Three density-independent pixels: 9 px on a screen with a density of 3.
     */
    private final float dotRadius;
    /**
     * Stays 0 until setIcons runs, and 0 means the android:src drawable from the layout is still
     * in use.
     */
    private int iconRes;
    private int nightIconRes;
    private boolean nightMode;
    private boolean redDotVisible;

    public ToolBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setWillNotDraw(false);
        iconView = new ImageView(context);
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        labelView.setSingleLine();
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        iconView.setImageDrawable(a.getDrawable(0));
        CharSequence label = a.getText(1);
        a.recycle();
        labelView.setText(label);
        // Without android:text, the label takes no room and the icon is centred alone.
        labelView.setVisibility(label == null ? GONE : VISIBLE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dotPaint.setColor(Color.RED);
        dotRadius = 3 * getResources().getDisplayMetrics().density;
    }

    /** Sets the day and night icons and shows the one for the given mode. */
    public void setIcons(int iconRes, int nightIconRes, boolean nightMode) {
        this.iconRes = iconRes;
        this.nightIconRes = nightIconRes;
        this.nightMode = nightMode;
        // The two resources are stored, so a later setNightMode can pick between them.
        iconView.setImageResource(nightMode ? nightIconRes : iconRes);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // Before setIcons there are no resources to switch to, so only the mode is recorded.
        if (iconRes != 0) {
            iconView.setImageResource(nightMode ? nightIconRes : iconRes);
        }
    }

    /** Label colour from a colour resource, which may be a selector. */
    public void setTextColor(int colorRes) {
        labelView.setTextColor(ContextCompat.getColorStateList(getContext(), colorRes));
    }

    public void setRedDotVisible(boolean visible, boolean nightMode) {
        // The icon follows the mode on every call, but a redraw is requested only when the dot
        // actually changes.
        setNightMode(nightMode);
        if (redDotVisible != visible) {
            redDotVisible = visible;
            invalidate();
        }
    }

    /**
     * Alternate spelling that does the same as setRedDotVisible.
     */
    public void setReddotVisible(boolean visible, boolean nightMode) {
        setRedDotVisible(visible, nightMode);
    }

    /** The children follow, so that state drawables show the item as disabled. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        iconView.setEnabled(enabled);
        labelView.setEnabled(enabled);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the dot is never covered by the icon.
        super.dispatchDraw(canvas);
        if (redDotVisible) {
            // The dot's centre sits on the icon's end edge, which is the left edge in
            // right-to-left layouts, so half of the dot extends past the icon.
            float x = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? iconView.getLeft() : iconView.getRight();
            // Shifting the centre down by one radius makes the dot's top line up with the icon's
            // top.
            canvas.drawCircle(x, iconView.getTop() + dotRadius, dotRadius, dotPaint);
        }
    }
}
