/*
 * Builds one tab card for the tab overview: a snapshot view, an info bar that paints the tab's
 * title, and a close button, inflated from a layout and then restyled for each screen mode.
 * applyLayout switches between portrait pave, portrait grid and landscape; it resizes the info
 * bar, moves the close button and passes the mode to both child views. updateLayoutState and
 * setHighlight restyle the card for dark mode, the tab's feature flag and highlight. bindTab and
 * setTab push the tab's snapshot into SnapView, which pads and backs it in its own bitmap, and
 * push its title into InfoBar, which draws the title truncated to a width limit.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import unnamed.AppContext;
import unnamed.LocaleUtils;
import unnamed.PrefsHolder;
import unnamed.Tab;
import unnamed.TaskViewTransform;

public class NavTabView extends FrameLayout {
    /**
     * The last mode applied by applyLayout; it is null until the first call, so the first call
     * always restyles.
     */
    public NavScreen.ScreenMode layoutMode;
    public NavScreen.LayoutState layoutState;
    public boolean isTabActive = false;
    public SnapView snapView;
    public InfoBar infoBar;
    public ImageButton closeButton;
    /**
     * Shadow extents in pixels, loaded once from dimension resources and read only through the
     * getters below.
     */
    public int topShadow;
    public int bottomShadow;
    public int leftShadow;
    public int rightShadow;
    public Tab tab;
    /**
     * Info-bar heights for each mode and layout state; applyLayout picks one of them on each call.
     */
    public int verticalInfoBarHeight;
    public int horizontalInfoBarHeight;
    public int gridInfoBarHeight;
    public int landscapeInfoBarHeight;
    public int endMargin;
    public int topMargin;
    public int buttonEndMargin;
    public CloseListener closeListener;

    /**
     * Reads all sizes first, then inflates the card layout into this view and looks up its three
     * children. updateLayoutState runs before bindTab so that the snapshot copy made in setCapture
     * already sees the chosen dark or light background.
     */
    public NavTabView(Context context, Tab tab) {
        super(context);
        new Handler();
        this.tab = tab;
        Resources resources = getResources();
        horizontalInfoBarHeight = resources.getDimensionPixelSize(2131165881);
        verticalInfoBarHeight = resources.getDimensionPixelSize(2131165880);
        gridInfoBarHeight = resources.getDimensionPixelSize(2131165878);
        landscapeInfoBarHeight = resources.getDimensionPixelSize(2131165879);
        endMargin = resources.getDimensionPixelSize(2131165872);
        topMargin = resources.getDimensionPixelSize(2131165871);
        buttonEndMargin = resources.getDimensionPixelSize(2131165870);
        topShadow = resources.getDimensionPixelSize(2131165885);
        bottomShadow = resources.getDimensionPixelSize(2131165882);
        leftShadow = resources.getDimensionPixelSize(2131165883);
        rightShadow = resources.getDimensionPixelSize(2131165884);
        inflate(getContext(), 2131493062, this);
        closeButton = findViewById(2131296492);
        snapView = findViewById(2131297146);
        infoBar = findViewById(2131296754);
        closeButton.setOnClickListener(new TabClickListener(this));
        updateLayoutState();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        new ColorMatrixColorFilter(colorMatrix);
        bindTab();
    }

    /**
     * Restyles the card for a screen mode. It returns at once when the mode is unchanged, even if
     * layoutState or isIncognito differ, so a change of layout state alone is not applied.
     */
    public final void applyLayout(NavScreen.ScreenMode screenMode, NavScreen.LayoutState layoutState, boolean isIncognito) {
        LayoutParams layoutParams = (LayoutParams) infoBar.getLayoutParams();
        LayoutParams layoutParams2 = (LayoutParams) closeButton.getLayoutParams();
        if (layoutMode == screenMode) {
            return;
        }
        if (screenMode == NavScreen.ScreenMode.PORTRAIT_PAVE) {
            // 48 is Gravity.TOP and 8388661 is Gravity.TOP | Gravity.END: the info bar goes on top
            // and the close button in the top end corner.
            layoutParams.gravity = 48;
            layoutParams2.gravity = 8388661;
            // Only the vertical and horizontal states set a height; the vertical state leaves the
            // button's margins as earlier modes left them.
            if (layoutState == NavScreen.LayoutState.LAYOUT_STATE_VERTICAL) {
                layoutParams.height = verticalInfoBarHeight;
                closeButton.setImageResource(2131231798);
            } else if (layoutState == NavScreen.LayoutState.LAYOUT_STATE_HORIZONTAL) {
                layoutParams.height = horizontalInfoBarHeight;
                closeButton.setImageResource(2131231798);
                layoutParams2.setMarginEnd(endMargin);
                layoutParams2.topMargin = topMargin;
            }
        } else if (screenMode == NavScreen.ScreenMode.PORTRAIT_GRID) {
            layoutParams.height = gridInfoBarHeight;
            closeButton.setImageResource(2131231794);
        } else if (screenMode == NavScreen.ScreenMode.LANDSCAPE) {
            layoutParams.height = landscapeInfoBarHeight;
            // 80 is Gravity.BOTTOM and 8388693 is Gravity.BOTTOM | Gravity.END, which puts the bar
            // at the bottom and the button in its bottom end corner.
            layoutParams.gravity = 80;
            closeButton.setImageResource(2131231798);
            layoutParams2.gravity = 8388693;
            layoutParams2.setMarginEnd(buttonEndMargin);
            // Centres the close icon vertically in the bar: for a 40 px bar and an icon whose
            // minimum height is 24 px, the margin is (40 - 24) / 2 = 8 px.
            layoutParams2.bottomMargin = (landscapeInfoBarHeight - getContext().getResources().getDrawable(2131231798).getMinimumHeight()) / 2;
        }
        // The edited params are set back on both views so that the next layout pass picks them up.
        closeButton.setLayoutParams(layoutParams2);
        infoBar.setLayoutParams(layoutParams);
        InfoBar infoBar = this.infoBar;
        infoBar.layoutMode = screenMode;
        Resources resources = infoBar.getResources();
        // Grid mode changes only the text size and keeps rightPadding and maxTextWidth from the
        // mode before it. The two landscape branches differ only in maxTextWidth; the incognito
        // test must stay ahead of the plain landscape test, or it is never reached.
        if (screenMode == NavScreen.ScreenMode.PORTRAIT_PAVE) {
            infoBar.rightPadding = resources.getDimensionPixelSize(2131165874);
            infoBar.textSize = resources.getDimensionPixelSize(2131165863);
            infoBar.maxTextWidth = resources.getDimensionPixelSize(2131165877);
        } else if (screenMode == NavScreen.ScreenMode.PORTRAIT_GRID) {
            infoBar.textSize = resources.getDimensionPixelSize(2131165851);
        } else if (screenMode == NavScreen.ScreenMode.LANDSCAPE && isIncognito) {
            infoBar.rightPadding = resources.getDimensionPixelSize(2131165873);
            infoBar.textSize = resources.getDimensionPixelSize(2131165858);
            infoBar.maxTextWidth = resources.getDimensionPixelSize(2131165876);
        } else if (screenMode == NavScreen.ScreenMode.LANDSCAPE) {
            infoBar.rightPadding = resources.getDimensionPixelSize(2131165873);
            infoBar.textSize = resources.getDimensionPixelSize(2131165858);
            infoBar.maxTextWidth = resources.getDimensionPixelSize(2131165875);
        }
        // Reapplied with the stored flags because updateBackground picks its drawable from
        // layoutMode, which was just changed.
        boolean isActive = infoBar.isActive;
        infoBar.updateBackground(isActive, infoBar.isCompact);
        infoBar.invalidate();
        snapView.setLayoutMode(screenMode);
        // Recorded last, so the early return above compares against the mode that was actually
        // applied.
        layoutMode = screenMode;
        this.layoutState = layoutState;
    }

    /**
     * Does nothing without a tab. Otherwise it copies the snapshot, sets the title on the info bar
     * and uses that title, or an empty string, as the card's content description.
     */
    public final void bindTab() {
        if (tab == null) {
            return;
        }
        snapView.setCapture(tab.getSnapshot());
        infoBar.setTab(tab);
        setContentDescription(infoBar.getTitle());
    }

    /**
     * Scales the card uniformly to the transform's scale. getClass() throws on a null transform
     * before anything is read, and the float compare skips both setters when the X scale already
     * matches.
     */
    public final void applyScale(TaskViewTransform tabStackState) {
        tabStackState.getClass();
        float scaleX = getScaleX();
        if (Float.compare(tabStackState.scale, scaleX) != 0) {
            setScaleX(tabStackState.scale);
            setScaleY(tabStackState.scale);
        }
    }

    /**
     * Sets the card's active flag from the tab, false when there is no tab, and restyles from that
     * flag and the dark-mode setting. InfoBar.updateBackground receives dark mode as its first
     * argument and the active flag as its second, so inside InfoBar the active flag selects the
     * compact backgrounds.
     */
    public final void updateLayoutState() {
        boolean isDarkMode = PrefsHolder.settings.features.isDarkMode();
        Tab tab = this.tab;
        boolean z = false;
        if (tab != null && tab.isFeatureEnabled()) {
            z = true;
        }
        this.isTabActive = z;
        infoBar.updateBackground(isDarkMode, z);
        SnapView snapView = this.snapView;
        // Only SnapView.setCapture reads this, so it affects the next snapshot copy, not the one
        // already shown.
        snapView.useDarkBackground = isDarkMode;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snapView.getLayoutParams();
        // An active tab in light mode gets a 1 px inset around the snapshot; every other case gets
        // none. The params object is edited in place.
        if (this.isTabActive && !isDarkMode) {
            layoutParams.setMargins(1, 1, 1, 1);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = AppContext.context;
    }

    /**
     * The highlighted close icon is used only when highlighting, the tab is active and the mode is
     * not grid. Otherwise the plain icon is set, which in grid mode also replaces the grid icon
     * that applyLayout chose.
     */
    public void setHighlight(boolean z) {
        ImageButton imageButton = closeButton;
        int i;
        if (z && isTabActive && layoutMode != NavScreen.ScreenMode.PORTRAIT_GRID) {
            i = 2131231791;
        } else {
            i = 2131231798;
        }
        imageButton.setImageResource(i);
        infoBar.setHighlight(z);
    }

    /**
     * A null tab only clears the snapshot; the info bar keeps its last title and the content
     * description stays as it was.
     */
    public void setTab(Tab tab) {
        this.tab = tab;
        if (tab == null) {
            snapView.setCapture(null);
        } else {
            bindTab();
        }
    }

    public int getBottomShadow() {
        return bottomShadow;
    }

    public int getLeftShadow() {
        return leftShadow;
    }

    public int getRightShadow() {
        return rightShadow;
    }

    public Tab getTab() {
        return tab;
    }

    public int getTopShadow() {
        return topShadow;
    }

    public void setCloseBtnVisible(int i) {
        closeButton.setVisibility(i);
    }

    public void setOnCloseClickedListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Draws the tab's snapshot scaled to the view width. Paint flags 6 are FILTER_BITMAP_FLAG and
     * DITHER_FLAG, so the scaled bitmap is filtered.
     */
    public static class SnapView extends View {
        public NavScreen.ScreenMode layoutMode;
        public Bitmap capture;
        public BitmapShader shader;
        public boolean useDarkBackground;
        public final Paint paint = new Paint(6);
        public Matrix matrix = new Matrix();
        public RectF mRect;
        /**
         * updateShader does nothing until this is true, and no code in this class sets it.
         */
        public boolean isReady = false;

        public SnapView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setAntiAlias(true);
            layoutMode = NavScreen.ScreenMode.PORTRAIT_PAVE;
            addOnLayoutChangeListener(new SnapLayoutChangeListener(this));
        }

        /**
         * Fits the bitmap to the view width with one uniform scale, so the height follows: a 1080
         * by 1922 capture in a 540 px wide view scales by 0.5 to 540 by 961. The shader clamps, so
         * any part of mRect beyond the bitmap repeats the bitmap's edge pixels; mRect spans the
         * whole view.
         */
        public final void updateShader() {
            if (capture != null && isReady) {
                float scale = ((float) getWidth()) / capture.getWidth();
                matrix.setScale(scale, scale);
                shader.setLocalMatrix(matrix);
                paint.setShader(shader);
                mRect = new RectF(0.0f, 0.0f, getWidth(), getHeight());
            }
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A recycled bitmap cannot be drawn, so it is skipped as if there were no capture.
            if (capture != null && !capture.isRecycled()) {
                // Pave and landscape modes clip the shaded snapshot to a rounded rectangle with 12
                // px corner radii. Any other mode draws the bitmap through the same scale matrix
                // with square corners.
                if (layoutMode != NavScreen.ScreenMode.PORTRAIT_PAVE) {
                    if (layoutMode != NavScreen.ScreenMode.LANDSCAPE) {
                        canvas.drawBitmap(capture, matrix, paint);
                        return;
                    }
                }
                canvas.drawRoundRect(mRect, 12.0f, 12.0f, paint);
            }
        }

        /**
         * Copies the capture into a new bitmap two rows taller. The new bitmap is first filled
         * with the background colour, a dark resource colour or white (-1), and the capture is
         * then drawn over its top rows. SRC_ATOP draws only where the fill already lies, so
         * transparent parts of the capture show the background and the two extra rows keep it. A
         * 1080 by 1920 capture becomes 1080 by 1922.
         */
        public void setCapture(Bitmap capture2) {
            capture = capture2;
            if (capture2 != null) {
                Bitmap createBitmap;
                try {
                    createBitmap = Bitmap.createBitmap(capture2.getWidth(), capture2.getHeight() + 2, Bitmap.Config.ARGB_8888);
                } catch (Throwable th) {
                    th.printStackTrace();
                    createBitmap = null;
                }
                if (createBitmap != null) {
                    Canvas canvas = new Canvas(createBitmap);
                    Paint paint2 = new Paint();
                    Rect background = new Rect(0, 0, capture2.getWidth(), capture2.getHeight() + 2);
                    paint2.setAntiAlias(true);
                    paint2.setColor(useDarkBackground ? getContext().getResources().getColor(2131100076) : -1);
                    canvas.drawRect(background, paint2);
                    Rect rect = new Rect(0, 0, capture2.getWidth(), capture2.getHeight());
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                    canvas.drawBitmap(capture2, rect, rect, paint2);
                }
                // If the copy failed, capture becomes null here, and no shader is built.
                capture = createBitmap;
                if (capture != null) {
                    Shader.TileMode sMode = Shader.TileMode.CLAMP;
                    this.shader = new BitmapShader(capture, sMode, sMode);
                }
            }
            // Runs for a null capture too; updateShader then skips and onDraw draws nothing.
            updateShader();
            invalidate();
        }

        public void setLayoutMode(NavScreen.ScreenMode screenMode) {
            layoutMode = screenMode;
            invalidate();
        }
    }

    /**
     * Paints the tab title itself in onDraw with the bar's current text size, colour and padding,
     * cut to the characters that fit in maxTextWidth.
     */
    public static class InfoBar extends FrameLayout {
        public final TextPaint textPaint = new TextPaint();
        public NavScreen.ScreenMode layoutMode;
        public int maxTextWidth;
        public int textColor;
        public int textSize;
        public String title;
        public Rect textBounds = new Rect();
        public boolean isActive;
        public boolean isCompact;
        public final Typeface typeface = Typeface.create("default", Typeface.BOLD);
        /**
         * Read once at construction, so a later locale change does not reach an existing bar.
         */
        public boolean isRtl = LocaleUtils.isRtl();
        public int rightPadding;

        public InfoBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.LEFT);
            Resources resources = getResources();
            // The defaults use the same padding and width resources that applyLayout sets for
            // portrait pave, plus the plain unhighlighted text colour.
            rightPadding = resources.getDimensionPixelSize(2131165874);
            maxTextWidth = resources.getDimensionPixelSize(2131165877);
            textColor = resources.getColor(2131100113);
        }

        /**
         * Stores both flags and sets one of six backgrounds. With the second flag set, it picks
         * one of two compact drawables by pave or non-pave mode. Otherwise it picks from a pair
         * for pave or non-pave mode, chosen by the first flag. A null layoutMode counts as
         * non-pave.
         */
        public final void updateBackground(boolean z, boolean z2) {
            isActive = z;
            isCompact = z2;
            if (z2) {
                if (layoutMode == NavScreen.ScreenMode.PORTRAIT_PAVE) {
                    setBackgroundResource(2131230983);
                } else {
                    setBackgroundResource(2131230982);
                }
            } else if (layoutMode != NavScreen.ScreenMode.PORTRAIT_PAVE) {
                setBackgroundResource(z ? 2131231810 : 2131231809);
            } else {
                setBackgroundResource(z ? 2131231812 : 2131231811);
            }
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int save = canvas.save();
            textPaint.setTextSize((float) textSize);
            textPaint.setTypeface(typeface);
            // Counts how many characters, measured from the start, fit in maxTextWidth; only that
            // prefix is drawn, with no ellipsis.
            int breakText = textPaint.breakText(getTitle(), true, (float) maxTextWidth, null);
            textPaint.setColor(textColor);
            textPaint.getTextBounds(getTitle(), 0, getTitle().length(), textBounds);
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // This baseline centres the glyph box vertically; top is negative. For a 40 px bar
            // with top -30 and bottom 8, the baseline is (40 + 30 - 8) / 2 = 31.
            int height = (getHeight() - fontMetricsInt.top - fontMetricsInt.bottom) / 2;
            if (!(getTitle() == null || getTitle().length() < breakText)) {
                if (isRtl) {
                    // RTL right-aligns the kept prefix so that it ends rightPadding from the right
                    // edge: a width of 300, text of 120 and padding of 16 put it at x = 164. LTR
                    // starts it rightPadding from the left.
                    canvas.drawText(getTitle(), 0, breakText, (float) ((getWidth() - ((int) Layout.getDesiredWidth(getTitle().substring(0, breakText), textPaint))) - rightPadding), (float) height, textPaint);
                } else {
                    canvas.drawText(getTitle(), 0, breakText, (float) rightPadding, (float) height, textPaint);
                }
            }
            canvas.restoreToCount(save);
        }

        /**
         * Picks a text colour from three pairs: the compact pair first, then dark mode, then
         * light. The unhighlighted light colour is the same resource the constructor uses as its
         * default.
         */
        public void setHighlight(boolean z) {
            boolean isDarkMode = PrefsHolder.settings.features.isDarkMode();
            Resources resources = getResources();
            int i = 2131100117;
            int i2 = 2131100118;
            if (isCompact) {
                if (!z) {
                    i = 2131100114;
                }
                textColor = resources.getColor(i);
            } else if (isDarkMode) {
                if (!z) {
                    i2 = 2131100115;
                }
                textColor = resources.getColor(i2);
            } else {
                int i3 = 2131100116;
                if (!z) {
                    i3 = 2131100113;
                }
                textColor = resources.getColor(i3);
            }
            invalidate();
        }

        public void setTab(Tab tab) {
            // A null tab leaves an empty title, so nothing is drawn.
            title = tab == null ? "" : tab.getTitle();
            invalidate();
        }

        public String getTitle() {
            String str = title;
            return str == null ? "" : str;
        }
    }

    public interface CloseListener {
    }
}
