/*
 * A tab view built from a layout with a text label and a red dot, used as a
 * BaseNewsChannelLayout.TabView. The selected flag decides whether the label's compound drawables
 * get a color-matrix tint. The two line-refer padding methods turn the visible red dot's width and
 * start margin into a left offset in RTL or a negative right offset in LTR.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import miui.globalbrowser.news.R;

import unnamed.CommonHelper;
import unnamed.LocaleUtils;

public class RedDotTab extends LinearLayout implements BaseNewsChannelLayout.TabView {

    public TextView textView;
    public View redDot;
    public boolean selected;

    public RedDotTab(Context context) {
        super(context);
        inflate(getContext(), R.layout.reddot_view, this);
        this.textView = (TextView) findViewById(R.id.reddot_text_view);
        this.redDot = findViewById(R.id.reddot);
    }

    /**
     * The flag is stored first because getColorFilter reads it. Only when the label is visible is
     * each non-null compound drawable given the matrix filter (selected) or null (not selected,
     * clearing any tint); a hidden label keeps whatever tint it had.
     */
    public final void applySelected(boolean selected) {
        this.selected = selected;
        if (this.textView.getVisibility() == VISIBLE) {
            Drawable[] drawables = this.textView.getCompoundDrawables();
            for (Drawable each : drawables) {
                if (each != null) {
                    each.setColorFilter(getColorFilter());
                }
            }
        }
    }

    @Override
    public final void update() {

    }

    @Override
    public int getLineReferPaddingLeft() {
        // A hidden dot gives 0 in both directions. In RTL the value is dot width plus start
        // margin, e.g. a 12px dot with a 4px margin gives 16; in LTR it stays 0.
        if (this.redDot.getVisibility() != VISIBLE) {
            return 0;
        }
        int i = 0;
        if (LocaleUtils.isRtl()) {
            int w = this.redDot.getWidth();
            int m = ((MarginLayoutParams) this.redDot.getLayoutParams()).getMarginStart();
            i = w + m;
        }

        return i;
    }

    @Override
    public int getLineReferPaddingRight() {
        int p = 0;
        if (this.redDot.getVisibility() != VISIBLE) {
            return 0;
        }
        // LTR mirrors the RTL case of the left padding as a negative value: the same 12px dot and
        // 4px margin give -16. RTL falls through to 0.
        if (!LocaleUtils.isRtl()) {
            return -this.redDot.getWidth() - ((MarginLayoutParams) this.redDot.getLayoutParams()).getMarginStart();
        }
        return p;
    }

    @Override
    public View getCustomView() {
        return this;
    }

    @Override
    public TextView getTextView() {
        return this.textView;
    }

    public void setCompoundDrawablePadding(int pad) {
        this.textView.setCompoundDrawablePadding(pad);
    }

    public void setImage(Drawable imageId) {
        // With the label gone, applySelected only rewrites the flag and leaves the drawables' tint
        // untouched.
        this.textView.setVisibility(GONE);
        applySelected(this.selected);
    }

    public void setText(String text) {
        // Visibility is set before applySelected so the drawables receive the current tint.
        this.textView.setVisibility(VISIBLE);
        applySelected(this.selected);
        this.textView.setText(text);
    }

    public void setShouldShowRedDot(boolean redDot) {
        this.redDot.setVisibility(redDot ? VISIBLE : GONE);
    }

    /**
     * When selected, a new filter is built from CommonHelper.colorMatrix on every call; null
     * removes the tint.
     */
    private ColorFilter getColorFilter() {
        return this.selected ? new ColorMatrixColorFilter(new ColorMatrix(CommonHelper.colorMatrix)) : null;
    }
}
