/*
 * Phone toolbar view that hosts a LocationBarPhone and paints its own background color. Page, tab,
 * URL-focus and configuration callbacks are forwarded to the location bar, while updateState
 * recomputes a numeric toolbar state and reapplies the color. getToolBarColor picks the background
 * from incognito, night-mode and per-tab page theme colors and also sets the status bar style.
 * onThemeColorChanged parses a page theme color and stores it on the tab. onFinishInflate must run
 * first, since it finds the location bar and progress bar and registers on the EventBus; destroy
 * undoes those registrations and tears down suggestion state.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.widget.FrameLayout;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.adblock.AdblockWebView;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBar;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBarLayout;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBarPhone;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBarToolView;
import com.miui.org.chromium.chrome.browser.omnibox.NavigationBar;
import com.miui.org.chromium.chrome.browser.omnibox.UrlBar;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionViewQuickLink;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionViewWebsitesAndBookmarks;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionAdapter;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionRouter;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.util.concurrent.atomic.AtomicInteger;

import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;
import miui.globalbrowser.ui.loadprogressbar.FlexibleProgressBar;

import unnamed.AdblockController;
import unnamed.AdblockCountHider;
import unnamed.AppPrefs;
import unnamed.BackPressHandler;
import unnamed.ConfigManager;
import androidx.core.content.ContextCompat;
import unnamed.DelayedHandler;
import unnamed.DrawableTintUtils;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.HomeListener;
import unnamed.KeyboardHider;
import unnamed.KeyboardShower;
import unnamed.Logger;
import unnamed.MiView;
import unnamed.NavigationBarUtils;
import unnamed.PrefsHolder;
import unnamed.ProgressController;
import unnamed.ServiceRegistry;
import unnamed.SuggestionService;
import unnamed.Tab;
import unnamed.ThemeColorListener;
import unnamed.ToolbarDataProvider;
import unnamed.ToolbarListener;
import unnamed.UrlBarService;
import unnamed.WindowUtils;

public class ToolbarPhone extends ToolbarLayout implements View.OnClickListener, View.OnLongClickListener, HomeListener, EventListener, ThemeColorListener {
    /**
     * When non-null and not in texture-capture mode, draw clips the whole view to this rectangle;
     * resetClipRect sets it back to null.
     */
    @ViewDebug.ExportedProperty(category = "chrome")
    public Rect clipRect;
    /**
     * Current background. Its color is the value setToolbarColor compares against to skip repeats,
     * and dispatchDraw paints it under the children whenever it is not 0.
     */
    public ColorDrawable toolbarColorDrawable;
    /**
     * Color is reloaded from the same resource in updateState whenever the product-style refresh
     * runs.
     */
    public ColorDrawable defaultColorDrawable;
    /**
     * Last value passed to setUrlFocusChangePercent; onMeasure feeds it back in on every measure
     * pass.
     */
    @ViewDebug.ExportedProperty(category = "chrome")
    public float urlFocusChangePercent;
    /**
     * -1 means no focus transition. Any value other than 0, 1 or -1 makes onInterceptTouchEvent
     * take all touches, and setUrlFocusChangePercent always resets it to -1.
     */
    public float urlFocusProgress = -1.0f;
    /**
     * Measured width minus sideMargin, recomputed on every measure and pushed to the location bar.
     */
    public int unfocusedWidth;
    public int startMargin;
    public LocationBarPhone locationBar;
    /**
     * Read once from a dimension resource in the constructor; used as both the width inset and the
     * start margin of the location bar.
     */
    public final int sideMargin;
    public Drawable iconDrawable;
    /**
     * -1 is a sentinel for "not loaded yet"; updateState fills it from a resource once and then
     * reuses it, as does unfocusedIconColor.
     */
    public int focusedIconColor = -1;
    public int unfocusedIconColor = -1;
    /**
     * While true, dispatchDraw draws neither background nor children and alpha is held at 1.
     */
    @ViewDebug.ExportedProperty(category = "chrome")
    public boolean textureCaptureMode;
    /**
     * Alpha to restore when texture-capture mode ends; 1 while not capturing.
     */
    public float savedAlpha;
    public final Rect clipBounds = new Rect();
    /**
     * computeToolbarState only returns 3 or 4; onMeasure and updateState also test 5 and 6, with 6
     * treated as the focused layout.
     */
    public int toolbarState = 3;
    /**
     * State for which the product-style drawables were last refreshed; starts at 0, so the first
     * refresh always runs.
     */
    public int lastToolbarState;

    public ToolbarPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        savedAlpha = 1.0f;
        final Resources resources = this.getResources();
        this.sideMargin = resources.getDimensionPixelOffset(2131166145);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The progress bar is detached from this layout and given a copy of its params with the
        // computed top margin; the same margin is also stored on the bar itself.
        if ((this.progressBar = this.findViewById(2131297015)) != null) {
            final FlexibleProgressBar progressBar = this.progressBar;
            removeView(progressBar);
            final int topMargin = getProgressBarTopMargin();
            // Copying the old params keeps the bar's size and gravity, so only the top margin
            // changes.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(progressBar.getLayoutParams());
            progressBar.topMargin = topMargin;
            params.topMargin = topMargin;
            progressBar.setLayoutParams(params);
            if (productArtProgressBar) {
                progressBar.applyProductStyle();
            }
            progressBar.setController(new ProgressController());
        }
        locationBar = (LocationBarPhone) this.findViewById(2131296844);
        // Must be created before the next call, because setToolbarColor reads this drawable's
        // color.
        toolbarColorDrawable = new ColorDrawable();
        // getToolBarColor also sets the status bar style as a side effect.
        this.setToolbarColor(this.getToolBarColor());
        defaultColorDrawable = new ColorDrawable(DrawableTintUtils.getColor(this.getResources(), 2131100632));
        // No layout transition, so child visibility and size changes happen without animation.
        this.setLayoutTransition(null);
        // Clears the ViewGroup default of skipping its own drawing, so the overridden draw and the
        // background paint take effect.
        this.setWillNotDraw(false);
        // All three registrations are removed again in destroy.
        EventBus.register(HomeListener.class, this);
        EventBus.register(EventListener.class, this);
        EventBus.register(ThemeColorListener.class, this);
    }

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass gives the measured width that the location bar sizing below depends on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLocationBar().getContainerView().getLayoutParams();
        // 8388659 is Gravity.TOP | Gravity.START, pinning the location bar to the top start
        // corner.
        layoutParams.gravity = 8388659;
        this.unfocusedWidth = this.getMeasuredWidth() - this.sideMargin;
        this.startMargin = this.sideMargin;
        this.locationBar.setUnfocusedWidth(this.unfocusedWidth);
        final boolean focusedState = this.toolbarState == 6;
        int locationBarWidth;
        int marginStart;
        // In the focused layout, the bar is widened by the width of the visible children that come
        // before the first focused-only view, and in left-to-right layout it is pulled back by the
        // same amount. For example, width 1080, sideMargin 32 and leading children of 96 and 48
        // give leadingWidth 144, width 1080 - 32 + 144 = 1192 and margin start 32 - 144 = -112, so
        // those children slide off the start edge. In right-to-left layout the margin stays 32.
        if (focusedState) {
            // Widen the location bar by the children that precede the first view shown when focused.
            int leadingWidth = 0;
            for (int i = 0; i < this.locationBar.getChildCount(); ++i) {
                final View child = this.locationBar.getChildAt(i);
                if (child == this.locationBar.getFirstViewVisibleWhenFocused()) {
                    break;
                }
                if (child.getVisibility() != View.GONE) {
                    leadingWidth += child.getMeasuredWidth();
                }
            }
            locationBarWidth = width - this.sideMargin + leadingWidth;
            if (this.locationBar.getLayoutDirection() == 1) {
                marginStart = this.sideMargin;
            } else {
                marginStart = this.sideMargin + -leadingWidth;
            }
        } else {
            locationBarWidth = this.unfocusedWidth;
            marginStart = this.startMargin;
        }
        // Records whether width or margin start actually changed, so the costly second measure
        // pass only runs when the params differ.
        int changed = 0;
        changed |= ((locationBarWidth != layoutParams.width) ? 1 : 0);
        layoutParams.width = locationBarWidth;
        int marginChanged;
        if (marginStart == layoutParams.getMarginStart()) {
            marginChanged = 0;
        } else {
            marginChanged = 1;
        }
        changed |= marginChanged;
        layoutParams.setMarginStart(marginStart);
        // Runs on every measure and resets the location bar's translation and alpha and the focus
        // progress.
        this.setUrlFocusChangePercent(this.urlFocusChangePercent);
        if (changed == 0) {
            return;
        }
        // Measures again so children see the updated location bar params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public final void onInitializationComplete() {
        super.onInitializationComplete();
        // The location bar is initialized before the state update, which relies on it for colors
        // and visuals.
        this.getLocationBar().onToolbarInitialized();
        this.updateState();
    }

   
    public final void updateState() {
        // Recomputes the state, stores it, reapplies the background color, and, only when
        // productArtProgressBar is set, refreshes the default color drawable and the focused icon.
        final int newState = this.computeToolbarState();
        final boolean stateChanged = this.toolbarState != newState;
        this.getToolbarDataProvider().isUsingBrandColor();
        // With state 5 unchanged, the extra color update depends only on how Logger classifies the
        // color value 0.
        if (this.toolbarState == 5 && !stateChanged) {
            final boolean lightColor = Logger.isLightColor(0);
            final boolean bright = Logger.getLuminance(0) > 0.82f;
            if (!lightColor && bright) {
                this.updateToolbarColor();
            }
        }
        // Stored before updateToolbarColor so the color is chosen with the new state in place.
        this.toolbarState = newState;
        this.updateToolbarColor();
        if (productArtProgressBar) {
            // The refresh runs when the state differs from lastToolbarState, or when the state is
            // 5 and the default drawable is not fully transparent.
            final int currentState = this.computeToolbarState();
            boolean needsUpdate = this.lastToolbarState != currentState;
            if (!needsUpdate && this.toolbarState == 5) {
                this.getToolbarDataProvider().isUsingBrandColor();
                if (this.defaultColorDrawable.getColor() != 0) {
                    needsUpdate = true;
                }
            }
            if (needsUpdate) {
                this.lastToolbarState = currentState;
                this.defaultColorDrawable.setColor(DrawableTintUtils.getColor(this.getResources(), 2131100632));
                if (this.toolbarState == 6) {
                    if (this.focusedIconColor == -1) {
                        this.focusedIconColor = DrawableTintUtils.getColor(this.getResources(), 2131100129);
                    }
                    if (this.unfocusedIconColor == -1) {
                        this.unfocusedIconColor = DrawableTintUtils.getColor(this.getResources(), 2131099929);
                    }
                    (this.iconDrawable = DrawableTintUtils.getDrawable(this.getResources(), 2131231042)).mutate();
                    final Drawable iconDrawable = this.iconDrawable;
                    int color;
                    // Incognito uses focusedIconColor and normal tabs use unfocusedIconColor.
                    if (this.isIncognito()) {
                        color = this.focusedIconColor;
                    }
                    else {
                        color = this.unfocusedIconColor;
                    }
                    // SRC_IN replaces the color of every opaque pixel with the chosen color while
                    // keeping the icon's shape.
                    iconDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    ((BitmapDrawable)this.iconDrawable).setGravity(17);
                }
                this.updateVisuals();
            }
        }
    }



    @Override
    public final void onPageLoadStarted() {
        final LocationBarPhone locationBar = this.locationBar;
        // Any ad-block count left from the previous page is hidden as soon as a new load begins.
        locationBar.adblockCountView.setVisibility(View.GONE);
        locationBar.adblockIconView.setVisibility(View.GONE);
        locationBar.updateLoadingState();
        locationBar.updateReloadButton();
        locationBar.updateNavigationButtons();
        locationBar.updateStopButton();
    }

    @Override
    public final void onPageLoadFinished() {
        final LocationBarPhone locationBar = this.locationBar;
        locationBar.updateLoadingState();
        locationBar.updateReloadButton();
        locationBar.updateStopButton();
        locationBar.updateClearButton();
        // Ad-block reporting needs all of these: the location bar not being edited, a current tab,
        // the global controller enabled, the user preference on, and a MiWebView showing the
        // content.
        if (!locationBar.isEditing() && locationBar.getCurrentTab() != null && AdblockController.getInstance().isEnabled()) {
            final String tag = PrefsHolder.TAG;
            final PrefsHolder prefs = PrefsHolder.Holder.INSTANCE;
            if (prefs.isAdblockEnabled()) {
                final MiView currentContentView = locationBar.getCurrentTab().getCurrentContentView();
                if (currentContentView instanceof MiWebView) {
                    final AdblockWebView miWebView = (MiWebView) currentContentView;
                    final int blockCount = miWebView.getTotalBlockCount();
                    final SharedPreferences sharedPreferences = prefs.preferences;
                    if (ConfigManager.getInstance().snapshot != null) {
                        ConfigManager.getInstance().getClass();
                    }
                    // The toast-like count appears only when the notification preference is on and
                    // something was blocked. The web view's pending counters are reset, and
                    // AdblockCountHider hides the count after 2000 ms.
                    if (sharedPreferences.getBoolean("enable_adblock_notification", false) && blockCount > 0) {
                        miWebView.pendingBlockCount = 0;
                        miWebView.pendingHiddenCount = 0;
                        locationBar.showAdblockCount(blockCount, 2131689472);
                        locationBar.postDelayed((Runnable)new AdblockCountHider(locationBar), 2000L);
                    }
                    // Keeps a running total of blocked items; for example, a stored 40 plus 5
                    // blocked saves 45. This runs even when blockCount is 0. apply writes
                    // asynchronously.
                    final int total = AppPrefs.prefs.getInt("adblock_statistics_counts", 0) + blockCount;
                    AppPrefs.prefs.edit().putInt("adblock_statistics_counts", total).apply();
                }
            }
        }
    }

    @Override
    public final void onButtonStateChanged() {
    }


   
    @Override
    public final void onClick(final View view) {
    }

    private void setAncestorsShouldClipChildren(final boolean b) {
    }

    @Override
    public final void onTabModelChanged() {
        this.updateState();
    }

    @Override
    public final void onTabSelected() {
        final LocationBarLayout locationBarLayout = this.locationBar;
        final LocationBarToolView toolView = locationBarLayout.toolView;
        final Tab currentTab = locationBarLayout.getCurrentTab();
        // The tool view adopts the newly selected tab only when one exists; otherwise it keeps its
        // previous tab.
        if (currentTab != null) {
            toolView.tab = currentTab;
        }
        else {
            toolView.getClass();
        }
        this.updateState();
        this.locationBar.getClass();
    }

    @Override
    public final void onUrlChanged() {
        final LocationBarPhone locationBar = this.locationBar;
        locationBar.updateUrlText();
        locationBar.toolView.updateForTab(locationBar.getCurrentTab());
    }

    @Override
    public final void onUrlFocusChange(final boolean hasFocus) {
        final LocationBarPhone locationBarLayout = this.locationBar;
        // Losing focus hides the keyboard after 150 ms. Gaining focus starts KeyboardShower at
        // once, with a fresh counter and a Handler bound to the calling thread's looper.
        if (!hasFocus) {
            locationBarLayout.getClass();
            locationBarLayout.postDelayed((Runnable)new KeyboardHider(locationBarLayout), 150L);
        }
        else {
            final UrlBar urlBar = locationBarLayout.urlBar;
            final Handler handler = new Handler();
            new KeyboardShower(urlBar, new AtomicInteger(), handler).run();
        }
        // Cleared in both branches, so the location bar never stays marked as mid-transition.
        locationBarLayout.setUrlFocusChangeInProgress(false);
    }

   


    public final void setToolbarColor(final int n) {
        // Repeating the current color returns early, so the background is not reset and listeners
        // are not notified again.
        if (toolbarColorDrawable.getColor() == n) {
            return;
        }
        toolbarColorDrawable.setColor(n);
        setBackground((Drawable) toolbarColorDrawable);
        // ToolbarListener subscribers get the new color only after the background has been
        // applied.
        EventBus.get(ToolbarListener.class).onToolbarColorChanged(n);
    }

    @Override
    public void setTextureCaptureMode(final boolean textureCaptureMode) {
        this.textureCaptureMode = textureCaptureMode;
        // Capture forces full opacity and remembers the previous alpha. For example, alpha 0.5
        // becomes 1 during capture and returns to 0.5 afterwards, and savedAlpha goes back to 1.
        if (textureCaptureMode) {
            savedAlpha = this.getAlpha();
            this.setAlpha(1.0f);
        }
        else {
            this.setAlpha(savedAlpha);
            savedAlpha = 1.0f;
        }
    }

    @Override
    public void setOnTabSwitcherClickHandler(final OnClickListener onClickListener) {
    }

    @Override
    public void setOnNewTabClickHandler(final OnClickListener onClickListener) {
    }

    @Override
    public void setContentAttached(final boolean b) {
        this.updateState();
    }

    @Override
    public final void setMenuButtonHighlight(final boolean b) {
    }

    @Override
    public final void onTabUpdated(final Tab tab) {
        final NavigationBar mLocationBar = this.locationBar;
        // The clear button is refreshed only while the location bar is in its normal state.
        if (mLocationBar.toolbarState == NavigationBar.ToolbarState.STATE_NORMAL) {
            mLocationBar.updateClearButton();
        }
    }


    @Override
    public final void onScreenConfigurationChanged(final Configuration configuration) {
        // Orientation 2 is ORIENTATION_LANDSCAPE. Landscape in multi-window mode counts as not
        // landscape. The result goes into hasSuggestionsShown, and the background is updated only
        // when that flag flips.
        final boolean landscape = configuration.orientation == 2 && !WindowUtils.isInMultiWindowMode(activity);
        final NavigationBar mLocationBar = this.locationBar;
        if (mLocationBar.hasSuggestionsShown != landscape) {
            mLocationBar.hasSuggestionsShown = landscape;
            mLocationBar.updateBackgroundForState();
        }
    }

    public final int computeToolbarState() {
        // Incognito gives 4 and everything else gives 3.
        if (this.isIncognito()) {
            return 4;
        }
        this.getToolbarDataProvider().getNewTabPageForCurrentTab();
        return 3;
    }

    public final void updateVisuals() {
        this.getToolbarDataProvider().isUsingBrandColor();
        this.isIncognito();
    }

    public final void updateToolbarColor() {
        this.setToolbarColor(this.getToolBarColor());
    }

   

   

   

    
    /**
     * Chooses the background color in four cases, and each case also sets the status bar style.
     * Incognito uses a fixed resource color. Night mode uses a resource color, or a fixed color
     * when home_tab_in_last is false. Day mode with home_tab_in_last (default true) clears the
     * tab's stored theme color and uses the default color. Otherwise the tab's stored theme color
     * is used.
     */
    private int getToolBarColor() {
        if (this.isIncognito()) {
            boolean darkStatusBar = false;
            // In incognito, the style argument is true only when this view is not shown and night
            // mode is off.
            if (!this.isShown()) {
                final String tag = PrefsHolder.TAG;
                if (!PrefsHolder.Holder.INSTANCE.isNightMode()) {
                    darkStatusBar = true;
                }
            }
            NavigationBarUtils.setStatusBarStyle((Activity)this.getContext(), darkStatusBar);
            return ContextCompat.getColor(this.getContext(), 2131100640);
        }
        final String tag = PrefsHolder.TAG;
        if (PrefsHolder.Holder.INSTANCE.isNightMode()) {
            NavigationBarUtils.setStatusBarStyle((Activity)this.getContext(), false);
            if (AppPrefs.prefs.getBoolean("home_tab_in_last", true)) {
                return ContextCompat.getColor(this.getContext(), 2131100420);
            }
            return -16185079;
        } else if (AppPrefs.prefs.getBoolean("home_tab_in_last", true)) {
            final Tab currentTab = getCurrentTab();
            if (currentTab != null) {
                // The tab's loadFlags holds the page theme color written by onThemeColorChanged;
                // clearing it here means a later theme color is always treated as new.
                currentTab.loadFlags = 0;
            }
            NavigationBarUtils.setStatusBarStyle((Activity)this.getContext(), !this.isShown());
            return ContextCompat.getColor(this.getContext(), 2131100632);
        }
        else {
            final Tab currentTab2 = this.getCurrentTab();
            int tabColor;
            if (currentTab2 != null) {
                tabColor = currentTab2.loadFlags;
            }
            else {
                tabColor = 0;
            }
            int color;
            // A tab without a stored color, or no tab at all, falls back to the default page
            // color.
            if ((color = tabColor) == 0) {
                color = ContextCompat.getColor(this.getContext(), 2131100734);
            }
            // Passes the negation of isLightColor, so light toolbar colors and dark ones get
            // opposite status bar styles.
            NavigationBarUtils.setStatusBarStyle((Activity)this.getContext(), Logger.isLightColor(color) ^ true);
            return color;
        }
    }

    @Override
    public final void onThemeColorChanged(final String s) {
        final Tab currentTab = this.getCurrentTab();
        if (currentTab == null) {
            return;
        }
        // Without a tab, or while a native page is shown, the page's theme color is ignored.
        if (currentTab.isShowingNativePage()) {
            return;
        }
        int color = 0;
        // Accepts rgb(...), rgba(...) or anything Color.parseColor understands; unparsable input leaves 0.
        if (!TextUtils.isEmpty((CharSequence)s)) {
            // Quotes and all spaces are removed first. For example, "'rgb(255, 0, 0)'" becomes
            // rgb(255,0,0), the text between the parentheses is "255,0,0", and Color.rgb(255,0,0)
            // gives opaque red.
            final String trim = s.replace("\"", "").replace("'", "").replaceAll(" ", "").trim();
            try {
                if (trim.startsWith("rgb(")) {
                    final String[] split = trim.substring(4, trim.length() - 1).split(",");
                    color = Color.rgb(Integer.valueOf(split[0]).intValue(), Integer.valueOf(split[1]).intValue(), Integer.valueOf(split[2]).intValue());
                } else if (trim.startsWith("rgba(")) {
                    final String[] split2 = trim.substring(5, trim.length() - 1).split(",");
                    // For rgba the fourth value is the alpha and must be an integer, so
                    // rgba(0,0,255,128) gives argb(128,0,0,255). A fractional alpha such as 0.5
                    // throws NumberFormatException, which leaves color at 0.
                    color = Color.argb(Integer.valueOf(split2[3]).intValue(), Integer.valueOf(split2[0]).intValue(), Integer.valueOf(split2[1]).intValue(), Integer.valueOf(split2[2]).intValue());
                } else {
                    color = Color.parseColor(trim);
                }
            }
            catch (Exception ignored) {
            }
        }
        int j = color;
        // 0, whether from a parse failure, empty input or transparent black, is replaced by the
        // default page color.
        if (color == 0) {
            j = ContextCompat.getColor(this.getContext(), 2131100734);
        }
        // The color is stored on the tab; an unchanged color stops here without repainting.
        if (currentTab.loadFlags == j) {
            return;
        }
        currentTab.loadFlags = j;
        // In incognito or night mode the color is still stored for later, but the toolbar keeps
        // its current color.
        if (this.isIncognito()) {
            return;
        }
        final String tag = PrefsHolder.TAG;
        if (PrefsHolder.Holder.INSTANCE.isNightMode()) {
            return;
        }
        this.setToolbarColor(j);
        NavigationBarUtils.setStatusBarStyle((Activity)this.getContext(), !Logger.isLightColor(j));
    }

    @Override
    public final void resetClipRect() {
        this.clipRect = null;
    }

    @Override
    public final void applyNightMode(final boolean b) {
        this.updateToolbarColor();
    }

    @Override
    public final void onStateChanged(final boolean b) {
        super.onStateChanged(b);
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        // The background is painted under the children only when it is not fully transparent. In
        // texture-capture mode nothing is drawn, neither background nor children.
        if (!this.textureCaptureMode && this.toolbarColorDrawable.getColor() != 0) {
            this.toolbarColorDrawable.setBounds(0, 0, this.getWidth(), this.getHeight());
            this.toolbarColorDrawable.draw(canvas);
        }
        if (!this.textureCaptureMode) {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        boolean b;
        // Clipping applies only outside texture-capture mode and while a clip rectangle is set;
        // save and restore keep the clip from leaking to later drawing.
        if (!this.textureCaptureMode && this.clipRect != null) {
            b = true;
        }
        else {
            b = false;
        }
        if (b) {
            canvas.save();
            canvas.clipRect(this.clipRect);
        }
        super.draw(canvas);
        if (b) {
            canvas.restore();
            // If the clip was cleared during this draw, another frame is requested so the view is
            // drawn again without clipping.
            if (this.clipRect == null) {
                this.postInvalidate();
            }
        }
    }

    @Override
    public final void initialize(final ChromeActivity chromeActivity, final ToolbarDataProvider tabDataSource, final ToolbarManager tabController, final BackPressHandler locationBarCustomMenuHandler) {
        super.initialize(chromeActivity, tabDataSource, tabController, locationBarCustomMenuHandler);
        // The back-press handler is passed on only after the superclass has stored its
        // dependencies.
        this.locationBar.setCustomMenuHandler(locationBarCustomMenuHandler);
    }

   

   
    @Override
    public final void onPageChanged() {
        final LocationBarPhone locationBar = this.locationBar;
        locationBar.updateUrlText();
        locationBar.updateBackgroundForState();
        locationBar.updateNavigationButtons();
        locationBar.toolView.updateForTab(locationBar.getCurrentTab());
    }

    @Override
    public final void destroy() {
        final LocationBarPhone locationBar = this.locationBar;
        // Suggestion teardown runs only when an adapter exists. It unregisters the adapter, drops
        // the suggestion service, detaches the quick-link observers and nulls the router's view
        // references so those views can be released.
        final SuggestionAdapter adapter = locationBar.suggestions.adapter;
        if (adapter != null) {
            EventBus.unregister(EventListener.class, adapter);
            ServiceRegistry.remove(SuggestionService.class);
            final SuggestionRouter router = SuggestionRouter.getInstance();
            final SuggestionViewQuickLink quickLinkView = router.quickLinkView;
            if (quickLinkView != null) {
                QuickLinkDataProvider.getInstance(quickLinkView.context).unregisterObserver(quickLinkView.siteObserver);
            }
            final SuggestionViewWebsitesAndBookmarks websitesView = router.websitesAndBookmarksView;
            if (websitesView != null) {
                final SuggestionViewQuickLink nestedQuickLink = websitesView.quickLinkView;
                QuickLinkDataProvider.getInstance(nestedQuickLink.context).unregisterObserver(nestedQuickLink.siteObserver);
            }
            router.historyView = null;
            router.quickLinkView = null;
            router.websitesAndBookmarksView = null;
        }
        final DelayedHandler delayedHandler = locationBar.uiHandler;
        if (delayedHandler != null) {
            // A null token removes every pending callback and message on the location bar's
            // handler.
            delayedHandler.handler.removeCallbacksAndMessages((Object)null);
        }
        // The text watcher and the URL bar service are removed whether or not suggestions existed.
        locationBar.urlBar.removeTextChangedListener(locationBar.urlTextWatcher);
        ServiceRegistry.remove(UrlBarService.class);
        // Both progress bars stop animating if they were inflated.
        if (this.progressBar != null) {
            this.progressBar.setAnimating(false);
        }
        if (this.secondaryProgressBar != null) {
            this.secondaryProgressBar.setAnimating(false);
        }
        // These match the registrations made in onFinishInflate.
        EventBus.unregister(HomeListener.class, this);
        EventBus.unregister(EventListener.class, this);
        EventBus.unregister(ThemeColorListener.class, this);
    }

   
    @Override
    public LocationBar getLocationBar() {
        return this.locationBar;
    }

    


    
    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // While the URL focus transition is partway (any value other than 0, 1 or -1), every touch
        // is intercepted so children do not receive it.
        if (this.urlFocusProgress != 0.0f && this.urlFocusProgress != 1.0f && this.urlFocusProgress != -1.0f) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n, n2, n3, n4);
    }


   


   
   


    private void setUrlFocusChangePercent(final float urlFocusChangePercent) {
        // Stores the percent, clears the clip bounds, and puts the location bar back at zero
        // translation and full alpha. urlFocusProgress always ends at -1, so touch interception
        // stops after this call.
        this.urlFocusChangePercent = urlFocusChangePercent;
        Math.max(this.urlFocusProgress, urlFocusChangePercent);
        this.clipBounds.setEmpty();
        this.clipBounds.setEmpty();
        this.locationBar.setTranslationY(0.0f);
        this.locationBar.setAlpha(1.0f);
        this.setAncestorsShouldClipChildren(true);
        this.urlFocusProgress = -1.0f;
        Math.max(-1.0f, this.urlFocusChangePercent);
    }
}
