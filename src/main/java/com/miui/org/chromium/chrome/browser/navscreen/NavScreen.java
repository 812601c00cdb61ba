package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import java.util.ArrayList;

import unnamed.AppContext;
import unnamed.DisplayUtils;
import unnamed.HorizontalAnimListener;
import unnamed.Item;
import unnamed.LocaleUtils;
import unnamed.MathUtils;
import unnamed.NavTabAnimatorListener;
import unnamed.PreferenceHolder;
import unnamed.StackAlgorithm;
import unnamed.StackConfig;
import unnamed.Tab;
import unnamed.TabManagerHolder;
import unnamed.TabResolver;
import unnamed.TaskViewTransform;
import unnamed.ThemeManager;
import unnamed.TouchBlocker;

/**
 * Acts as the click, long-click and close listener of every tab view it creates, hands its fanned
 * views to SwipeGestureTracker, and is the StackScroller's scroll listener. Most methods first
 * test for PORTRAIT_PAVE with LAYOUT_STATE_VERTICAL, the stack. That is the only combination in
 * which tab views are direct children; in every other combination the direct children are page
 * FrameLayouts holding the tab views.
 */
public class NavScreen extends ScreenView
        implements View.OnClickListener, View.OnLongClickListener, NavTabView.CloseListener,
                   SwipeGestureTracker.AnimCloseTabsProvider, StackScroller.StackScrollerListener {
    /**
     * Set to 0 by the static initializer; the code here only copies it into locals.
     */
    public static final int defaultScreenIndex;
    /**
     * True while the long-press fan from onLongClick is showing; it is set when closeAnimator
     * starts and cleared when finishTabClose's animation ends. While it is true, a tap or a stack
     * drag closes the fan instead of selecting or scrolling.
     */
    public boolean isClosingTabs;
    /**
     * Tracks the swipe-to-dismiss gesture outside the stack: obtained or cleared on a down over a
     * tab, and recycled when the gesture ends in onTouchEvent.
     */
    public VelocityTracker velocityTracker;
    /**
     * Compared with the layout mode the layout-change listener derives, 1 for the portrait metrics
     * and 0 for the landscape metrics.
     */
    public int lastLayoutMode;
    public int gridMarginLeft;
    /**
     * While true, computeScroll stops pushing stack transforms onto the children, so explicit
     * animators (the fan and finishTabClose) keep control of translation and scale.
     */
    public boolean isSnapping;
    public int gridMarginTop;
    /**
     * When true, onMeasure scrolls the stack so the current tab sits near the top; a user drag
     * clears it and most transitions set it again.
     */
    public boolean highlightCentered;
    public int gridMarginBottom;
    /**
     * While true, computeScroll keeps in-range stack tabs INVISIBLE instead of VISIBLE;
     * enterNavScreen sets it before the first layout and clears it just before animateTabsToStack.
     */
    public boolean tabsHidden;
    /**
     * True only inside setIncognitoMode; obtainTabView takes views from normalTabPool or
     * incognitoTabPool only while it is set.
     */
    public boolean isUpdatingTabs;
    /**
     * gridWidth and gridHeight are the size of one horizontal pave page; tileWidth and tileHeight
     * are that page less tabInset on every side.
     */
    public int gridWidth;
    public int gridHeight;
    public int tileWidth;
    public int tileHeight;
    /**
     * Portrait grid padding, computed from fractions of the view size; cellWidth and cellHeight
     * below form a 2x2 grid inside it.
     */
    public int gridPaddingX;
    public int gridPaddingTop;
    public int gridPaddingBottom;
    public Drawable backgroundDrawable;
    public Drawable shadowDrawable;
    public int screenWidth;
    public int titleTextSize;
    public int contentHeight;
    public int cellWidth;
    public int titleColor;
    public int cellHeight;
    /**
     * Landscape metrics: one row of four cells uses landscapeCellWidth and landscapeCellHeight,
     * and the 2x2 landscape grid uses the landscapeGrid fields.
     */
    public int landscapeMarginLeft;
    public int landscapeMarginTop;
    public NavContainerListener transitionListener;
    public int landscapeMarginBottom;
    public boolean isDarkTheme;
    public boolean isOrientationChanging;
    public int landscapeWidth;
    public int landscapeContentHeight;
    public boolean isIncognito;
    public int landscapeCellWidth;
    public int landscapeCellHeight;
    public int landscapeGridMarginTop;
    public Item normalTabModel;
    public int landscapeGridMarginBottom;
    public Item incognitoTabModel;
    public int landscapeGridCellWidth;
    public TouchBlocker touchBlocker;
    public int landscapeGridCellHeight;
    public NavTabView touchedTab;
    /**
     * Half the cell or tile height of the active mode, set in layoutScreens; it is the upward drag
     * that commits a swipe-dismiss in onTouchEvent.
     */
    public int swipeThreshold;
    public boolean isSwipeDismissing;
    /**
     * Index of the selected tab, kept in step with page changes by setCurrentScreenInner and used
     * to rebuild layouts on orientation change.
     */
    public int currentTabIndex;
    /**
     * Lets a tall view in landscape orientation take the landscape metrics, and allows the layout
     * listener to rebuild the screens.
     */
    public boolean allowLandscapeGrid;
    /**
     * Set by updateTabLayout when at least one stack tab is visible; every loop that reads
     * visibleRange stops at once when it is false.
     */
    public boolean hasVisibleTabs;
    /**
     * When above 0, computeScroll animates each tab to its new transform over this many
     * milliseconds instead of jumping there. removeTab sets 300; touch interception and the end of
     * animateVisibleTabs reset it to 0.
     */
    public int syncStackDuration;
    public int lastOrientation = 0;
    /**
     * Holds tab views removed by recycleTabViews, capped at 16 by TabPool; it is cleared after
     * each tab-opening animation ends.
     */
    public TabPool recycler = new TabPool();
    /**
     * One TaskViewTransform per stacked tab view, at the same index as the child; updateTabLayout
     * grows it and fills it.
     */
    public ArrayList<TaskViewTransform> tabStates = new ArrayList<>();
    public ArrayList<NavTabView> tabViews = null;
    /**
     * Pair written by updateTabLayout: [0] is the highest visible child index and [1] the lowest,
     * both -1 when no tab is visible. It is null until the first updateTabLayout call.
     */
    public int[] visibleRange = null;
    /**
     * Pixel translations for the up to three tabs that onLongClick fans out; index 0 is the
     * topmost child.
     */
    public int[] stackOffsets = new int[3];
    /**
     * Scales paired with stackOffsets: the topmost fanned tab shrinks least and each further one
     * shrinks more.
     */
    public float[] stackScales = {0.852F, 0.81F, 0.78F};
    /**
     * Views moved by the long-press fan; SwipeGestureTracker reads them through getAnimCloseTabs
     * and drags them together.
     */
    public ArrayList<View> animCloseTabs = null;
    public AnimatorSet closeAnimator = null;
    /**
     * obtainTabView takes views from these pools only while isUpdatingTabs is set; when a pool is
     * null or empty it creates a new view.
     */
    public TabPool normalTabPool = null;
    public TabPool incognitoTabPool = null;
    /**
     * 1 means idle and dispatchDraw paints no overlay; the tab-opening paths shown here set 3 when
     * their animation starts and 1 when it ends.
     */
    public int animationState = 1;
    public final Paint tabPaint = new Paint();
    public Rect textBounds = new Rect();
    /**
     * Overlay frames that dispatchDraw paints, one per tab taking part in the current transition;
     * each animation builder replaces the list.
     */
    public ArrayList<TabAnimationState> tabAnimations = null;
    public Typeface titleTypeface = Typeface.create("default", Typeface.BOLD);
    public boolean animationsEnabledFlag = true;
    /**
     * WRAP_CONTENT in both directions with gravity BOTTOM | CENTER_HORIZONTAL; only bottomMargin
     * changes, in enterNavScreen.
     */
    public final FrameLayout.LayoutParams seekBarParams = new FrameLayout.LayoutParams(-2, -2, 81);
    /**
     * Read once at construction; layoutScreens and prepareTabView use it to choose between
     * rightMargin and leftMargin.
     */
    public boolean isRtl = LocaleUtils.isLayoutRtl();
    public Matrix scaleMatrix;
    /**
     * Drawn over the header strip of each overlay, at the inverse of the overlay's alpha.
     */
    public Drawable tabCornerDrawable;
    public int tabInset;
    public int infoBarHeight;
    public int gridInfoBarHeight;
    public int pageInfoBarHeight;
    public int gridSpacing;
    public int landscapeSpacing;
    public int titleOffsetX;
    public int titleMaxWidth;
    public DecelerateInterpolator decelerateInterpolator;
    public AccelerateInterpolator accelerateInterpolator;
    public DecelerateInterpolator smoothInterpolator;
    public int touchSlop;
    public int shortAnimDuration;
    public int animDuration;
    public int seekBarBottomMargin;
    /**
     * The current mode; enterNavScreen and the runnable posted by onConfigurationChanged replace
     * it before layoutScreens runs.
     */
    public ScreenMode screenMode;
    public LayoutState layoutState;
    public Handler mainHandler;
    public StackConfig appConfig;
    public StackAlgorithm stackAlgorithm;
    /**
     * Owns the stack scroll position in offset units and the OverScroller used for flings;
     * computeScroll converts its pixel position back to offset units.
     */
    public StackScroller stackScroller;
    public NavScreenTouchHandler stackTouchHandler;
    /**
     * Top edge of the full-screen targets in the pave and stack transitions; grid transitions use
     * toolbarHeight instead.
     */
    public int topInset;
    public int toolbarHeight;
    public int navBarHeight;

    static {
        defaultScreenIndex = 0;
    }

    /**
     * Reads fixed sizes from resources once. The size-dependent metrics are filled later by the
     * layout-change listener, so until the view has bounds layoutScreens finds a zero width and
     * returns without building anything.
     */
    public NavScreen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Children are scaled and translated outside their bounds during the stack and the
        // transitions, so clipping is turned off.
        setClipChildren(false);
        setClipToPadding(false);
        scaleMatrix = new Matrix();
        tabPaint.setAntiAlias(true);
        Resources resources = context.getResources();
        // isDarkTheme is still false here, so the second resource is the one chosen;
        // enterNavScreen reloads this drawable with the real theme.
        tabCornerDrawable = resources.getDrawable(isDarkTheme ? 2131231812 : 2131231811);
        resources.getColor(2131100367);
        resources.getColor(2131100368);
        tabInset = resources.getDimensionPixelSize(2131165862);
        infoBarHeight = resources.getDimensionPixelSize(2131165880);
        gridInfoBarHeight = resources.getDimensionPixelSize(2131165881);
        pageInfoBarHeight = resources.getDimensionPixelSize(2131165878);
        gridSpacing = resources.getDimensionPixelSize(2131165850);
        landscapeSpacing = resources.getDimensionPixelSize(2131165857);
        titleOffsetX = resources.getDimensionPixelSize(2131165874);
        titleMaxWidth = resources.getDimensionPixelSize(2131165877);
        // Seeds titleColor with the inactive color, which every TabAnimationState copies as its
        // default textColor.
        setTitleTextColor(false);
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        smoothInterpolator = new DecelerateInterpolator();
        setScreenLayoutMode(0);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setSeekPointResource(2131231788);
        setScreenTransitionType(9);
        // Platform short animation time, used for the swipe-dismiss and snap-back animations
        // outside the stack.
        shortAnimDuration = resources.getInteger(android.R.integer.config_shortAnimTime);
        animDuration = resources.getInteger(2131361796);
        seekBarBottomMargin = resources.getDimensionPixelSize(2131165869);
        lastOrientation = resources.getConfiguration().orientation;
        // The stack is the default until enterNavScreen supplies the real mode and layout state.
        screenMode = ScreenMode.PORTRAIT_PAVE;
        layoutState = LayoutState.LAYOUT_STATE_VERTICAL;
        // Recomputes the metrics of every mode whenever the view's bounds change, then optionally
        // rebuilds the screens with them.
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                    int oldTop, int oldRight, int oldBottom) {
                // A relayout at the same bounds keeps the previous metrics untouched.
                if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                    NavScreen navScreen = NavScreen.this;
                    int defaultIndex = NavScreen.defaultScreenIndex;
                    Resources resources = navScreen.getResources();
                    int width = navScreen.getWidth();
                    int height = navScreen.getHeight();
                    NavContainerListener listener = navScreen.transitionListener;
                    int layoutMode = 0;
                    int incognitoBottom;
                    int navBottomBarHeight;
                    // The container reports the heights of its top area and its bottom bar. When
                    // it is not set, or either value is 0, both values come from resource
                    // dimensions instead, so the metrics never mix a reported value with a
                    // resource value.
                    if (listener != null) {
                        incognitoBottom = listener.getIncognitoBottom();
                        navBottomBarHeight = navScreen.transitionListener.getNavBottomBarHeight();
                    } else {
                        incognitoBottom = 0;
                        navBottomBarHeight = 0;
                    }
                    int orientation = navScreen.getResources().getConfiguration().orientation;
                    // Portrait metrics are used when the view is not wider than tall, except for a
                    // strictly taller view in landscape orientation with allowLandscapeGrid set. A
                    // square view always gets portrait metrics, and a wider view always gets
                    // landscape metrics.
                    if (width <= height && (width >= height || orientation != 2 || !navScreen.allowLandscapeGrid)) {
                        float widthF = width;
                        // Fractions are read with base 1, so they scale the view size directly.
                        // For example, a fraction of 0.05 on a 1080 px width gives a 54 px margin
                        // and, after both sides, a gridWidth of 972.
                        navScreen.gridMarginLeft = (int) (resources.getFraction(2131165864, 1, 1) * widthF);
                        if (incognitoBottom == 0 || navBottomBarHeight == 0) {
                            incognitoBottom = resources.getDimensionPixelSize(2131165897)
                                    + resources.getDimensionPixelSize(2131165894);
                            navBottomBarHeight = resources.getDimensionPixelSize(2131165846);
                        }
                        float heightF = height;
                        // The top margin stacks the top area's height on a fraction of the height;
                        // the bottom margin below does the same with the bottom bar.
                        navScreen.gridMarginTop = incognitoBottom
                                + (int) (resources.getFraction(2131165865, 1, 1) * heightF);
                        int marginBottom = navScreen.gridMarginBottom = navBottomBarHeight
                                + (int) (resources.getFraction(2131165861, 1, 1) * heightF);
                        int newGridWidth = navScreen.gridWidth = width - navScreen.gridMarginLeft * 2;
                        int newGridHeight = navScreen.gridHeight = height - navScreen.gridMarginTop - marginBottom;
                        // The tile shrinks the page by tabInset on each side. prepareTabView
                        // places the tile at that inset, and enterNavScreen and animateTabExpand
                        // aim their overlays at it.
                        int insets = navScreen.tabInset * 2;
                        navScreen.tileWidth = newGridWidth - insets;
                        navScreen.tileHeight = newGridHeight - insets;
                        navScreen.gridPaddingX = (int) (resources.getFraction(2131165852, 1, 1) * widthF);
                        navScreen.gridPaddingTop = (int) (resources.getFraction(2131165853, 1, 1) * heightF);
                        int paddingBottom = navScreen.gridPaddingBottom =
                                (int) (resources.getFraction(2131165849, 1, 1) * heightF);
                        navScreen.screenWidth = width;
                        int newContentHeight = navScreen.contentHeight = height - navScreen.gridPaddingTop - paddingBottom;
                        int spacing = navScreen.gridSpacing * 4;
                        // Two columns, each with gridSpacing on both sides, give four spacings.
                        // With width 1080, gridSpacing 10 and gridPaddingX 40: (1080 - 40 - 80) /
                        // 2 = 480 px per cell.
                        navScreen.cellWidth = (width - spacing - navScreen.gridPaddingX * 2) / 2;
                        // The same rule for two rows inside the content height left after the top
                        // and bottom padding.
                        navScreen.cellHeight = (newContentHeight - spacing) / 2;
                        // Marks that the portrait metrics were computed; the landscape branch
                        // leaves layoutMode at 0.
                        layoutMode = 1;
                    } else {
                        float widthF = width;
                        // Landscape has its own resource set for the margins and the header and
                        // bottom-bar fallbacks.
                        navScreen.landscapeMarginLeft = (int) (resources.getFraction(2131165859, 1, 1) * widthF);
                        if (incognitoBottom == 0 || navBottomBarHeight == 0) {
                            incognitoBottom = resources.getDimensionPixelSize(2131165895)
                                    + resources.getDimensionPixelSize(2131165893);
                            navBottomBarHeight = resources.getDimensionPixelSize(2131165845);
                        }
                        float heightF = height;
                        navScreen.landscapeMarginTop = incognitoBottom
                                + (int) (resources.getFraction(2131165860, 1, 1) * heightF);
                        int marginBottom = navScreen.landscapeMarginBottom = navBottomBarHeight
                                + (int) (resources.getFraction(2131165856, 1, 1) * heightF);
                        navScreen.landscapeWidth = width;
                        int newContentHeight = navScreen.landscapeContentHeight =
                                height - navScreen.landscapeMarginTop - marginBottom;
                        int spacing = navScreen.landscapeSpacing;
                        // Four cells per row with spacing on both sides give eight spacings. With
                        // width 2340, spacing 10 and margin 60: (2340 - 80 - 120) / 4 = 535 px per
                        // cell.
                        navScreen.landscapeCellWidth = (width - spacing * 8 - navScreen.landscapeMarginLeft * 2) / 4;
                        // A single row fills the content height less one spacing above and one
                        // below.
                        navScreen.landscapeCellHeight = newContentHeight - spacing * 2;
                        // The landscape 2x2 grid reuses the portrait grid padding fractions,
                        // measured against the current height.
                        navScreen.landscapeGridMarginTop = (int) (resources.getFraction(2131165853, 1, 1) * heightF);
                        int gridBottom = navScreen.landscapeGridMarginBottom =
                                (int) (resources.getFraction(2131165849, 1, 1) * heightF);
                        int gridContentHeight = height - navScreen.landscapeGridMarginTop - gridBottom;
                        int newLandscapeWidth = navScreen.landscapeWidth;
                        int gridSpacings = navScreen.landscapeSpacing * 4;
                        // Two columns and two rows, each cell with landscapeSpacing on both sides,
                        // as in the portrait grid.
                        navScreen.landscapeGridCellWidth =
                                (newLandscapeWidth - gridSpacings - navScreen.landscapeMarginLeft * 2) / 2;
                        navScreen.landscapeGridCellHeight = (gridContentHeight - gridSpacings) / 2;
                    }
                    // The screens are rebuilt with the new metrics only when landscape grids are
                    // allowed, screens already exist and the layout mode matches lastLayoutMode.
                    // The rebuild keeps currentTabIndex and screenMode.
                    if (navScreen.allowLandscapeGrid && navScreen.getScreenCount() > 0
                            && layoutMode == navScreen.lastLayoutMode) {
                        navScreen.lastLayoutMode = layoutMode;
                        navScreen.removeAllScreens();
                        navScreen.layoutScreens(navScreen.screenMode, navScreen.currentTabIndex);
                    }
                }
            }
        });
        mainHandler = new Handler(Looper.getMainLooper());
        Context viewContext = getContext();
        // One StackConfig is created lazily from the first view's context and then shared by every
        // NavScreen.
        if (StackConfig.instance == null) {
            StackConfig.instance = new StackConfig(viewContext);
        }
        StackConfig config = appConfig = StackConfig.instance;
        stackAlgorithm = new StackAlgorithm(config);
        (stackScroller = new StackScroller(getContext(), stackAlgorithm)).scrollListener = this;
        // Receives this view, the shared config and the scroller; onInterceptTouchEvent and
        // onTouchEvent drive its fields directly in stack mode.
        stackTouchHandler = new NavScreenTouchHandler(getContext(), this, appConfig, stackScroller);
        // Offsets for the three fanned tab positions used by onLongClick.
        stackOffsets[0] = resources.getDimensionPixelSize(2131165866);
        stackOffsets[1] = resources.getDimensionPixelSize(2131165867);
        stackOffsets[2] = resources.getDimensionPixelSize(2131165868);
        topInset = DisplayUtils.getTopInset(getContext());
        // toolbarHeight is the top edge of the full-size target in the grid transitions;
        // navBarHeight is the header height at the full-size end of them and the height of the
        // background strip.
        toolbarHeight = getContext().getResources().getDimensionPixelSize(2131166146);
        navBarHeight = getContext().getResources().getDimensionPixelSize(2131165294);
    }

    /**
     * Collects the NavTabView children in child order into a fresh list, stored in tabViews and
     * returned; children of other types are skipped, so indexes match the children only in the
     * stack.
     */
    private ArrayList<NavTabView> getTasks() {
        tabViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof NavTabView) {
                NavTabView navTabView = (NavTabView) getChildAt(i);
                tabViews.add(navTabView);
            }
        }
        return tabViews;
    }

    /**
     * Shrinks full-screen snapshots into their stack slots after enterNavScreen has laid out and
     * placed the stack. The loop runs from the current index to the last child, so tabs below the
     * current one in the stack are not animated, and only tabs inside visibleRange get an overlay.
     * The current tab starts full size at the top; the others rise from the bottom edge.
     */
    public static void animateTabsToStack(NavScreen navScreen) {
        ScreenMode screenMode = ScreenMode.PORTRAIT_PAVE;
        navScreen.updateTitleTextSize(screenMode);
        navScreen.captureBackground();
        // The shadow drawable is chosen by incognito only, unlike the grid entry, which chooses it
        // by theme.
        navScreen.shadowDrawable = navScreen.getResources().getDrawable(navScreen.isIncognito ? 2131231791 : 2131231798);
        ArrayList<Animator> arrayList = new ArrayList<>();
        AnimatorSet animatorSet = new AnimatorSet();
        navScreen.tabAnimations = new ArrayList<>();
        for (int i = navScreen.getCurrentTabModel().getCurrentIndex(); i < navScreen.getChildCount(); i++) {
            int[] range = navScreen.visibleRange;
            // visibleRange[1] is the lowest visible index and [0] the highest, so this keeps tabs
            // inside the visible window while any are visible.
            if (i >= range[1] && i <= range[0] && navScreen.hasVisibleTabs) {
                TabAnimationState tabAnimationState = navScreen.new TabAnimationState();
                NavTabView navTabView = (NavTabView) navScreen.getChildAt(i);
                Tab tab = navTabView.getTab();
                // A tab that has no transform yet, or whose view holds no Tab, stops the whole
                // set. The stack is revealed, snapping is re-enabled and animateToPaveState runs;
                // the animators already built are dropped without being started.
                if (i >= navScreen.tabStates.size() || tab == null) {
                    navScreen.tabsHidden = false;
                    navScreen.isSnapping = false;
                    navScreen.animateToPaveState(screenMode);
                    return;
                }
                tabAnimationState.bitmap = tab.getSnapshot();
                tabAnimationState.title = tab.getTitle();
                float scale = navScreen.tabStates.get(i).scale;
                tabAnimationState.scale = scale;
                // Each overlay takes its own title color: the active color for the current tab and
                // the inactive color for the rest.
                navScreen.setTitleTextColor(i == navScreen.getCurrentTabModel().getCurrentIndex());
                tabAnimationState.textColor = navScreen.titleColor;
                int translationY = navScreen.tabStates.get(i).translationY;
                // The target width is the view width less its side shadows, times the tab's stack
                // scale.
                int width = (int) ((navTabView.getWidth() - navTabView.getLeftShadow() - navTabView.getRightShadow())
                        * scale);
                int tabHeight = navScreen.stackAlgorithm.tileRect.height() - navTabView.getTopShadow()
                        - navTabView.getBottomShadow();
                int x = (navScreen.getWidth() - width) / 2;
                float tabHeightF = tabHeight;
                int tileTop = navScreen.stackAlgorithm.tileRect.top;
                // The stack scales each view about its centre, so the scaled top edge moves down
                // by half the height lost. For example, with tabHeight 1000 and scale 0.8, (1 -
                // 0.8) * 1000 / 2 adds 100 px to the tile top plus translation and the top shadow.
                int y = navTabView.getTopShadow() + tileTop + translationY + (int) ((1.0F - scale) * tabHeightF / 2.0F);
                ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("x", 0, x),
                        PropertyValuesHolder.ofInt("y",
                                i == navScreen.getCurrentTabModel().getCurrentIndex() ? 0 : navScreen.getHeight(), y),
                        PropertyValuesHolder.ofInt("width", navScreen.getWidth(), width),
                        PropertyValuesHolder.ofInt("height", navScreen.getHeight() + 0, (int) (tabHeightF * scale)),
                        PropertyValuesHolder.ofInt("infoBarHeight", 0, (int) (navScreen.infoBarHeight * scale)),
                        PropertyValuesHolder.ofInt("alpha", 255, 0));
                animator.addUpdateListener(new AlphaBoundsUpdateListener(navScreen, tabAnimationState));
                animator.addListener(new NavTabAnimatorListener(navScreen, navTabView));
                navScreen.tabAnimations.add(tabAnimationState);
                arrayList.add(animator);
            }
        }
        animatorSet.addListener(new RevealAnimatorListener(navScreen));
        animatorSet.playTogether(arrayList);
        animatorSet.setInterpolator(navScreen.new EaseOutCubicInterpolator());
        // A fixed 350 ms with a cubic ease-out, the same as animateVisibleTabs and independent of
        // animDuration.
        animatorSet.setDuration(350L);
        animatorSet.start();
    }

    /**
     * Picks the active or inactive title color; incognito takes priority over the dark theme. The
     * result stays in titleColor, which callers copy into their overlay state.
     */
    private void setTitleTextColor(boolean active) {
        if (isIncognito) {
            titleColor = getResources().getColor(active ? 2131100117 : 2131100114);
        } else if (isDarkTheme) {
            titleColor = getResources().getColor(active ? 2131100118 : 2131100115);
        } else {
            titleColor = getResources().getColor(active ? 2131100116 : 2131100113);
        }
    }

    /**
     * Moves the tab views back into recycler and removes them. In the stack they are direct
     * children; in other modes each page is emptied with removeAllViews. Either way
     * removeAllScreens then drops the pages.
     */
    public final void recycleTabViews() {
        if (screenMode == ScreenMode.PORTRAIT_PAVE) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof NavTabView) {
                    NavTabView navTabView = (NavTabView) getChildAt(i);
                    // TabPool keeps at most 16 views; further views are simply removed.
                    recycler.recycle(navTabView);
                    removeView(navTabView);
                }
            }
        } else {
            int screenCount = getScreenCount();
            for (int i = 0; i < screenCount; i++) {
                ViewGroup viewGroup = (FrameLayout) getScreen(i);
                int childCount = viewGroup.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View childAt = viewGroup.getChildAt(j);
                    if (childAt instanceof NavTabView) {
                        NavTabView navTabView = (NavTabView) childAt;
                        recycler.recycle(navTabView);
                    }
                }
                viewGroup.removeAllViews();
            }
        }
        removeAllScreens();
    }

    /**
     * Returns the fanned tabs from onLongClick to their stack transforms and hides the hint the
     * fan showed.
     */
    public final void finishTabClose() {
        AnimatorSet animatorSet = closeAnimator;
        // Ignored while the fan-out is still running, so the two animator sets never drive the
        // same views at once.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        NavContainerListener listener = transitionListener;
        if (listener != null) {
            // The listener is cast to NavScreenContainer here and in most callbacks below, so any
            // listener set on this view must be of that class.
            NavScreenContainer container = (NavScreenContainer) listener;
            container.hintView.setVisibility(View.GONE);
            container.actionText.setVisibility(View.VISIBLE);
        }
        // Keeps computeScroll from overwriting the return animation; the next touch interception
        // clears it.
        isSnapping = true;
        // The fan list is dropped at once, so swipes during the return animation no longer move
        // those views as a group.
        animCloseTabs = null;
        AnimatorSet animatorSet2 = new AnimatorSet();
        ArrayList<Animator> arrayList = new ArrayList<>();
        // Every child is cast to NavTabView, which holds only in the stack layout.
        for (int i = 0; i < getChildCount() && hasVisibleTabs; i++) {
            NavTabView navTabView = (NavTabView) getChildAt(i);
            int[] range = visibleRange;
            int lowest = range[1];
            if (i >= lowest && i <= range[0]) {
                // Restores the close button that onLongClick set to 4 on the fanned tabs.
                navTabView.setCloseBtnVisible(0);
                Animator animator = ObjectAnimator.ofFloat(navTabView, "translationY",
                        new float[]{tabStates.get(i).translationY});
                animator.addListener(new ShowTabOnStartListener(navTabView));
                arrayList.add(animator);
                arrayList.add(ObjectAnimator.ofFloat(navTabView, "scaleX", new float[]{tabStates.get(i).scale}));
                arrayList.add(ObjectAnimator.ofFloat(navTabView, "scaleY", new float[]{tabStates.get(i).scale}));
            } else {
                // Tabs outside visibleRange take the lowest visible tab's transform and stay
                // hidden, as computeScroll does.
                navTabView.applyScale(tabStates.get(lowest));
                navTabView.setVisibility(View.INVISIBLE);
            }
        }
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                // onClick keeps routing taps to finishTabClose until this end callback runs.
                NavScreen.this.isClosingTabs = false;
            }
        });
        animatorSet2.playTogether(arrayList);
        animatorSet2.setInterpolator(new EaseInOutCubicInterpolator());
        // 380 ms with the cubic ease-in-out, the same as closeAnimator, so the fan and its return
        // mirror each other.
        animatorSet2.setDuration(380L);
        animatorSet2.start();
    }

    /**
     * True for an upward drag of more than touchSlop whose vertical distance exceeds half the
     * horizontal one. For example, dx 20 and dy -30 with a slop of 24 qualifies (30 > 10 and 30 >
     * 24); dy +30 never does. downX and downY come from ScreenView.
     */
    public final boolean isVerticalSwipe(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - downX;
        float y = motionEvent.getY(0) - downY;
        return Math.abs(y) > Math.abs(x) * 0.5F && y < 0.0F && Math.abs(y) > touchSlop;
    }

    /**
     * Highlights the view whose Tab is the current tab by reference and clears all others, walking
     * either the direct children or the children of each page.
     */
    public final void updateHighlight() {
        Tab currentTab = TabResolver.getCurrentTab(getCurrentTabModel());
        if (screenMode == ScreenMode.PORTRAIT_PAVE && layoutState == LayoutState.LAYOUT_STATE_VERTICAL) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i) instanceof NavTabView) {
                    NavTabView navTabView = (NavTabView) getChildAt(i);
                    navTabView.setHighlight(navTabView.getTab() == currentTab);
                }
            }
        } else {
            int screenCount = getScreenCount();
            for (int i = 0; i < screenCount; i++) {
                ViewGroup viewGroup = (FrameLayout) getScreen(i);
                int childCount = viewGroup.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    if (viewGroup.getChildAt(j) instanceof NavTabView) {
                        NavTabView navTabView = (NavTabView) viewGroup.getChildAt(j);
                        navTabView.setHighlight(navTabView.getTab() == currentTab);
                    }
                }
            }
        }
    }

    /**
     * Enters the switcher in the given mode, builds the layout and starts the transition from the
     * open tab. For the stack, the animation waits for the first global layout; for the other
     * modes, a snapshot overlay shrinks from full screen into the tab's slot while the page or its
     * neighbours animate in.
     */
    public final void enterNavScreen(ScreenMode mode, LayoutState newLayoutState) {
        LayoutState vertical = LayoutState.LAYOUT_STATE_VERTICAL;
        Context appContext = AppContext.context;
        String tag = ThemeManager.TAG;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        this.isDarkTheme = themeManager.isDarkTheme();
        // The first resource is used only when neither the dark theme nor incognito applies.
        tabCornerDrawable = getResources().getDrawable(!this.isDarkTheme && !isIncognito ? 2131231811 : 2131231812);
        setTitleTextColor(false);
        invalidate();
        // Recorded so onConfigurationChanged reacts only to a real orientation change after
        // entering.
        lastOrientation = getResources().getConfiguration().orientation;
        removeAllScreens();
        screenMode = mode;
        this.layoutState = newLayoutState;
        FrameLayout.LayoutParams params = this.seekBarParams;
        params.bottomMargin = seekBarBottomMargin;
        // setSeekBarPosition does nothing in the stack, so the margin matters only for paged
        // modes.
        setSeekBarPosition(params);
        ScreenMode currentMode = screenMode;
        ScreenMode paveMode = ScreenMode.PORTRAIT_PAVE;
        // The stack is rebuilt from nothing and hidden, so the views first appear through
        // animateTabsToStack.
        if (currentMode == paveMode && this.layoutState == vertical) {
            removeAllViews();
            tabsHidden = true;
        }
        // Makes onMeasure scroll the current tab into place in the stack.
        highlightCentered = true;
        layoutScreens(mode, currentTabIndex);
        if (mode == paveMode && this.layoutState == vertical) {
            // Stack animation needs the tab views laid out first.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    // Runs after the first global layout, when the tab views have sizes. It
                    // re-enables transforms, places the stack once with computeScroll, unhides the
                    // tabs and starts the overlay, then removes itself so later layouts do not
                    // replay it.
                    if (mode == ScreenMode.PORTRAIT_PAVE) {
                        NavScreen navScreen = NavScreen.this;
                        navScreen.isSnapping = false;
                        navScreen.computeScroll();
                        NavScreen navScreen2 = NavScreen.this;
                        navScreen2.tabsHidden = false;
                        NavScreen.animateTabsToStack(navScreen2);
                    }
                    NavScreen.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        } else {
            captureBackground();
            Tab tab = TabResolver.getCurrentTab(getCurrentTabModel());
            // With no current tab there is nothing to animate from, so the container is shown in
            // the new mode at once and the incognito tip is dismissed for good.
            if (tab == null) {
                NavContainerListener listener = transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).showContainer(mode);
                    ((NavScreenContainer) transitionListener).dismissIncognitoTipForever();
                }
            } else {
                // Ordinals follow ScreenMode's declaration order. 0 (PORTRAIT_PAVE, reaching here
                // only in horizontal layout) takes the final else branch; 1 and 3 (the two grids)
                // share the grid animation; 2 (LANDSCAPE) slides the whole view in from below.
                int ordinal = mode.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            // Landscape animates this entire view from one height below into
                            // place, over animDuration.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y,
                                    new float[]{getHeight(), 0.0F});
                            animator.addListener(new LandscapeAnimatorListener(this, tab));
                            animator.setInterpolator(decelerateInterpolator);
                            animator.setDuration(animDuration);
                            animator.start();
                            return;
                        }
                        if (ordinal != 3) {
                            return;
                        }
                    }
                    ScreenMode gridMode = ScreenMode.PORTRAIT_GRID;
                    updateTitleTextSize(gridMode);
                    shadowDrawable = getResources().getDrawable(themeManager.isDarkTheme() ? 2131231796 : 2131231794);
                    tabAnimations = new ArrayList<>();
                    TabAnimationState tabAnimationState = new TabAnimationState();
                    tabAnimations.add(tabAnimationState);
                    tabAnimationState.bitmap = tab.getSnapshot();
                    tabAnimationState.title = tab.getTitle();
                    tabAnimationState.scale = 1.0F;
                    // The tab's slot within its page of four. For example, model index 6 gives
                    // position 2, the left cell of the second row.
                    int position = getCurrentTabModel().indexOf(tab) % 4;
                    ScreenMode screenMode2 = screenMode;
                    int marginLeft;
                    int spacing;
                    int cellW;
                    int paddingTop;
                    int cellH;
                    // Picks the metrics of the grid actually shown. Any other mode leaves them at
                    // zero, which also makes the cell scale ratios below divide by zero.
                    if (screenMode2 == ScreenMode.LANDSCAPE_GRID) {
                        marginLeft = landscapeMarginLeft;
                        spacing = landscapeSpacing;
                        cellW = landscapeGridCellWidth;
                        cellH = landscapeGridCellHeight;
                        paddingTop = landscapeGridMarginTop;
                    } else if (screenMode2 == gridMode) {
                        marginLeft = gridPaddingX;
                        spacing = gridSpacing;
                        cellW = cellWidth;
                        cellH = cellHeight;
                        paddingTop = gridPaddingTop;
                    } else {
                        marginLeft = 0;
                        paddingTop = 0;
                        cellH = 0;
                        spacing = 0;
                        cellW = 0;
                    }
                    int left = marginLeft + spacing;
                    int doubleSpacing = spacing * 2;
                    int columnStep = cellW + doubleSpacing;
                    // Column is position % 2 and row is position / 2. For example, position 3 with
                    // cellW 480, spacing 10 and margin 40 gives x = 1 * 500 + 50 = 550.
                    int targetX = position % 2 * columnStep + left;
                    int top = paddingTop + spacing;
                    int rowStep = doubleSpacing + cellH;
                    int targetY = position / 2 * rowStep + top;
                    PropertyValuesHolder holder = PropertyValuesHolder.ofInt("x", 0, targetX);
                    // The overlay starts below the toolbar at full width and ends in the cell; the
                    // header grows from navBarHeight to pageInfoBarHeight.
                    PropertyValuesHolder holder1 = PropertyValuesHolder.ofInt("y", toolbarHeight, targetY);
                    PropertyValuesHolder holder2 = PropertyValuesHolder.ofInt("width", getWidth(), cellW);
                    PropertyValuesHolder holder3 = PropertyValuesHolder.ofInt("height", getHeight() - toolbarHeight, cellH);
                    PropertyValuesHolder holder4 = PropertyValuesHolder.ofInt("infoBarHeight", navBarHeight,
                            pageInfoBarHeight);
                    PropertyValuesHolder holder5 = PropertyValuesHolder.ofInt("alpha", 255, 0);
                    AnimatorSet animatorSet = new AnimatorSet();
                    ArrayList<Animator> arrayList = new ArrayList<>();
                    ArrayList<View> views = new ArrayList<>();
                    ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holder, holder1, holder2, holder3,
                            holder4, holder5);
                    animator.addUpdateListener(new TabBoundsUpdateListener(this, tabAnimationState));
                    arrayList.add(animator);
                    ViewGroup currentScreen = (ViewGroup) getCurrentScreen();
                    // The other cells of the page start scaled up to the full area and placed as
                    // if they were neighbouring full-screen pages, then settle into their cells.
                    if (currentScreen != null) {
                        int childCount = currentScreen.getChildCount();
                        int width = getWidth();
                        int height = getHeight() - toolbarHeight;
                        // Scale factors from cell to full area, for example 1080 / 480 = 2.25
                        // horizontally.
                        float scaleX = (float) width / cellW;
                        float scaleY = (float) height / cellH;
                        for (int i = 0; i < childCount; i++) {
                            View childAt = currentScreen.getChildAt(i);
                            if (i != position) {
                                views.add(childAt);
                                // The start centre is one full width per slot away from the opened
                                // tab. For example, with width 1080 and position 0, cell 1 starts
                                // centred at 540 + 1080 = 1620 and moves to its own cell centre.
                                int startCenterX = width / 2 + (i - position) * width;
                                int cellCenterX = cellW / 2 + left;
                                int endCenterX = i % 2 * columnStep + cellCenterX;
                                int startCenterY = height / 2 + toolbarHeight;
                                int cellCenterY = cellH / 2 + top;
                                // Vertical start offset: the full area's centre below the toolbar,
                                // minus the cell's centre in its row.
                                int deltaY = startCenterY - (i / 2 * rowStep + cellCenterY);
                                arrayList.add(ObjectAnimator.ofFloat(childAt, View.SCALE_X, new float[]{scaleX, 1.0F}));
                                arrayList.add(ObjectAnimator.ofFloat(childAt, View.SCALE_Y, new float[]{scaleY, 1.0F}));
                                arrayList.add(ObjectAnimator.ofFloat(childAt, View.TRANSLATION_X,
                                        new float[]{startCenterX - endCenterX, 0.0F}));
                                arrayList.add(ObjectAnimator.ofFloat(childAt, View.TRANSLATION_Y,
                                        new float[]{deltaY, 0.0F}));
                            }
                        }
                    }
                    animatorSet.addListener(new GridAnimatorListener(this, tab, views, currentScreen, position));
                    animatorSet.playTogether(arrayList);
                    animatorSet.setInterpolator(decelerateInterpolator);
                    animatorSet.setDuration(animDuration);
                    animatorSet.start();
                } else {
                    updateTitleTextSize(paveMode);
                    captureBackground();
                    // Horizontal pave aims the overlay at the tile inside the current page, which
                    // sits screenOffset plus tabInset from the left edge.
                    int offsetX = screenOffset;
                    int inset = tabInset;
                    int targetX = offsetX + inset;
                    int targetY = gridMarginTop + inset;
                    int statusBarHeight = this.topInset;
                    shadowDrawable = getResources().getDrawable(isIncognito ? 2131231791 : 2131231798);
                    tabAnimations = new ArrayList<>();
                    TabAnimationState tabAnimationState = new TabAnimationState();
                    tabAnimations.add(tabAnimationState);
                    tabAnimationState.bitmap = tab.getSnapshot();
                    tabAnimationState.title = tab.getTitle();
                    tabAnimationState.scale = 1.0F;
                    // The open tab is the active tab, so its title uses the active color.
                    setTitleTextColor(true);
                    tabAnimationState.textColor = titleColor;
                    ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                            PropertyValuesHolder.ofInt("x", 0, targetX),
                            PropertyValuesHolder.ofInt("y", statusBarHeight, targetY),
                            PropertyValuesHolder.ofInt("width", getWidth(), tileWidth),
                            PropertyValuesHolder.ofInt("height", getHeight() - statusBarHeight, tileHeight),
                            PropertyValuesHolder.ofInt("infoBarHeight", navBarHeight, gridInfoBarHeight),
                            PropertyValuesHolder.ofInt("alpha", 255, 0));
                    AnimatorSet animatorSet = new AnimatorSet();
                    ArrayList<Animator> arrayList = new ArrayList<>();
                    ArrayList<View> views = new ArrayList<>();
                    animator.addUpdateListener(new BoundsUpdateListener(this, tabAnimationState));
                    arrayList.add(animator);
                    int currentScreenIndex = getCurrentScreenIndex();
                    // The neighbouring pages slide in from one screenOffset outside, ending at
                    // rest beside the current page.
                    View previous = getScreen(currentScreenIndex - 1);
                    if (previous != null) {
                        views.add(previous);
                        arrayList.add(ObjectAnimator.ofFloat(previous, View.TRANSLATION_X,
                                new float[]{-screenOffset, 0.0F}));
                    }
                    View next = getScreen(currentScreenIndex + 1);
                    if (next != null) {
                        views.add(next);
                        arrayList.add(ObjectAnimator.ofFloat(next, View.TRANSLATION_X, new float[]{screenOffset, 0.0F}));
                    }
                    animator.addListener(new HorizontalAnimListener(this));
                    animatorSet.addListener(new PaveAnimatorListener(this, tab, views));
                    animatorSet.playTogether(arrayList);
                    animatorSet.setInterpolator(decelerateInterpolator);
                    animatorSet.setDuration(animDuration);
                    animatorSet.start();
                }
            }
        }
    }

    /**
     * Grows the tapped grid cell into the full area below the toolbar while the other cells scale
     * up and move off as full-screen neighbours, which is the reverse of the grid entry in
     * enterNavScreen. When the set ends, the container is told the tab is shown through
     * onTabHidden.
     */
    public final void animateGridTabBack(Tab tab) {
        ScreenMode gridMode = ScreenMode.PORTRAIT_GRID;
        updateTitleTextSize(gridMode);
        captureBackground();
        tabAnimations = new ArrayList<>();
        TabAnimationState tabAnimationState = new TabAnimationState();
        tabAnimations.add(tabAnimationState);
        tabAnimationState.bitmap = tab.getSnapshot();
        tabAnimationState.title = tab.getTitle();
        tabAnimationState.scale = 1.0F;
        // The same slot arithmetic as the grid entry; here those coordinates are the start rather
        // than the end.
        int position = getCurrentTabModel().indexOf(tab) % 4;
        ScreenMode mode = this.screenMode;
        int marginLeft;
        int spacing;
        int cellW;
        int cellH;
        int paddingTop;
        if (mode == gridMode) {
            marginLeft = gridPaddingX;
            spacing = gridSpacing;
            cellW = cellWidth;
            cellH = cellHeight;
            paddingTop = gridPaddingTop;
        } else if (mode == ScreenMode.LANDSCAPE_GRID) {
            marginLeft = landscapeMarginLeft;
            spacing = landscapeSpacing;
            cellW = landscapeGridCellWidth;
            cellH = landscapeGridCellHeight;
            paddingTop = landscapeGridMarginTop;
        } else {
            marginLeft = 0;
            spacing = 0;
            cellW = 0;
            cellH = 0;
            paddingTop = 0;
        }
        int left = marginLeft + spacing;
        int doubleSpacing = spacing * 2;
        int columnStep = cellW + doubleSpacing;
        int startX = position % 2 * columnStep + left;
        int top = paddingTop + spacing;
        int rowStep = doubleSpacing + cellH;
        int startY = position / 2 * rowStep + top;
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt("x", startX, 0);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofInt("y", startY, toolbarHeight);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofInt("width", cellW, getWidth());
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofInt("height", cellH, getHeight() - toolbarHeight);
        PropertyValuesHolder holder4 = PropertyValuesHolder.ofInt("infoBarHeight", pageInfoBarHeight, navBarHeight);
        // alpha rises from 0 to 255, so the header and title painted at 255 - alpha fade out as
        // the overlay reaches full size.
        PropertyValuesHolder holder5 = PropertyValuesHolder.ofInt("alpha", 0, 255);
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<View> views = new ArrayList<>();
        ArrayList<Animator> arrayList = new ArrayList<>();
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holder, holder1, holder2, holder3, holder4,
                holder5);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                tabAnimationState.left = (Integer) valueAnimator.getAnimatedValue("x");
                tabAnimationState.top = (Integer) valueAnimator.getAnimatedValue("y");
                tabAnimationState.width = (Integer) valueAnimator.getAnimatedValue("width");
                tabAnimationState.height = (Integer) valueAnimator.getAnimatedValue("height");
                tabAnimationState.infoBarHeight = (Integer) valueAnimator.getAnimatedValue("infoBarHeight");
                tabAnimationState.alpha = (Integer) valueAnimator.getAnimatedValue("alpha");
                NavScreen.this.invalidate();
            }
        });
        arrayList.add(animator);
        ViewGroup currentScreen = (ViewGroup) getCurrentScreen();
        if (currentScreen != null) {
            int childCount = currentScreen.getChildCount();
            int width = getWidth();
            int height = getHeight() - toolbarHeight;
            float scaleX = (float) width / cellW;
            float scaleY = (float) height / cellH;
            for (int i = 0; i < childCount; i++) {
                View childAt = currentScreen.getChildAt(i);
                if (i != position) {
                    views.add(childAt);
                    int endCenterX = width / 2 + (i - position) * width;
                    int cellCenterX = cellW / 2 + left;
                    int startCenterX = i % 2 * columnStep + cellCenterX;
                    int endCenterY = height / 2 + toolbarHeight;
                    int cellCenterY = cellH / 2 + top;
                    int deltaY = endCenterY - (i / 2 * rowStep + cellCenterY);
                    arrayList.add(ObjectAnimator.ofFloat(childAt, View.SCALE_X, new float[]{1.0F, scaleX}));
                    arrayList.add(ObjectAnimator.ofFloat(childAt, View.SCALE_Y, new float[]{1.0F, scaleY}));
                    arrayList.add(ObjectAnimator.ofFloat(childAt, View.TRANSLATION_X,
                            new float[]{0.0F, endCenterX - startCenterX}));
                    arrayList.add(ObjectAnimator.ofFloat(childAt, View.TRANSLATION_Y, new float[]{0.0F, deltaY}));
                } else {
                    // The tapped cell itself is hidden; only its overlay is visible during the
                    // animation.
                    childAt.setVisibility(View.INVISIBLE);
                }
            }
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator1) {
                NavScreen navScreen = NavScreen.this;
                // Touch is unblocked and drawing of overlays stops once the set ends.
                navScreen.touchBlocker.blocking = false;
                navScreen.animationState = 1;
                NavContainerListener listener = navScreen.transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).onTabHidden(tab);
                }
                for (View view : views) {
                    // Layer type 0 is LAYER_TYPE_NONE; during the animation the moving cells used
                    // type 2, LAYER_TYPE_HARDWARE.
                    view.setLayerType(0, null);
                }
                // Views kept by recycleTabViews are dropped once a tab is open again.
                NavScreen.this.recycler.tabs.clear();
                NavScreen.this.invalidate();
                Drawable drawable = NavScreen.this.shadowDrawable;
                if (drawable != null) {
                    // dispatchDraw lowers the shadow's alpha while drawing, so it is restored to
                    // opaque for the next use.
                    drawable.setAlpha(255);
                }
            }

            @Override
            public final void onAnimationStart(Animator animator1) {
                NavScreen navScreen = NavScreen.this;
                navScreen.touchBlocker.blocking = true;
                // A non-idle state makes dispatchDraw paint the overlay for each frame.
                navScreen.animationState = 3;
                NavContainerListener listener = navScreen.transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).fadeOutIncognitoTip(tab);
                }
                for (View view : views) {
                    view.setLayerType(2, null);
                }
            }
        });
        animatorSet.playTogether(arrayList);
        animatorSet.setDuration(animDuration);
        animatorSet.setInterpolator(smoothInterpolator);
        animatorSet.start();
    }

    /**
     * Leaving the landscape row slides this whole view down by its height, then puts it back in
     * place once the container has shown the tab.
     */
    public final void animateLandscapeTabBack(Tab tab) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, new float[]{0.0F, getHeight()});
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator2) {
                NavScreen navScreen = NavScreen.this;
                navScreen.touchBlocker.blocking = false;
                navScreen.animationState = 1;
                NavContainerListener listener = navScreen.transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).onTabHidden(tab);
                }
                // The translation is reset so the view sits correctly the next time the switcher
                // opens.
                NavScreen.this.setTranslationY(0.0F);
                NavScreen.this.recycler.tabs.clear();
                NavScreen.this.highlightCentered = true;
            }

            @Override
            public final void onAnimationStart(Animator animator2) {
                NavScreen navScreen = NavScreen.this;
                navScreen.touchBlocker.blocking = true;
                navScreen.animationState = 3;
                NavContainerListener listener = navScreen.transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).fadeOutIncognitoTip(tab);
                }
            }
        });
        animator.setInterpolator(smoothInterpolator);
        // animationsEnabledFlag set to false makes the slide finish at once with duration 0.
        animator.setDuration(animationsEnabledFlag ? animDuration : 0L);
        animator.start();
    }

    /**
     * Shows the container in the stack mode without an overlay, hiding the current tab's view
     * while the set runs. When there is no current tab, only the container is shown and the
     * incognito tip dismissed.
     */
    public final void animateToPaveState(ScreenMode mode) {
        Tab currentTab = TabResolver.getCurrentTab(getCurrentTabModel());
        captureBackground();
        if (currentTab == null) {
            NavContainerListener listener = transitionListener;
            if (listener != null) {
                ((NavScreenContainer) listener).showContainer(mode);
                ((NavScreenContainer) transitionListener).dismissIncognitoTipForever();
            }
            return;
        }
        // Child index equals model index only in the stack layout; a null child simply skips the
        // visibility changes.
        NavTabView currentView = (NavTabView) getChildAt(getCurrentTabModel().getCurrentIndex());
        updateTitleTextSize(ScreenMode.PORTRAIT_PAVE);
        // The set holds no child animators; it only carries the start and end callbacks below.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                NavScreen.this.touchBlocker.blocking = false;
                View view = currentView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                NavContainerListener listener = NavScreen.this.transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).dismissIncognitoTipForever();
                }
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                NavScreen.this.touchBlocker.blocking = true;
                View view = currentView;
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
                NavContainerListener listener = NavScreen.this.transitionListener;
                if (listener != null) {
                    ScreenMode paveMode = ScreenMode.PORTRAIT_PAVE;
                    ((NavScreenContainer) listener).showContainer(paveMode);
                }
            }
        });
        animatorSet.setInterpolator(decelerateInterpolator);
        animatorSet.setDuration(animDuration);
        animatorSet.start();
    }

    /**
     * Opens a tab from the horizontal pave: the overlay grows from the page's tile to the full
     * area below topInset while the neighbouring pages slide outward. A null tab skips the
     * animation and reports the tab hidden at once.
     */
    public final void animateTabExpand(Tab tab) {
        updateTitleTextSize(ScreenMode.PORTRAIT_PAVE);
        captureBackground();
        shadowDrawable = getResources().getDrawable(isIncognito ? 2131231791 : 2131231798);
        int statusBarHeight = this.topInset;
        if (tab == null) {
            NavContainerListener listener = transitionListener;
            if (listener != null) {
                ((NavScreenContainer) listener).fadeOutIncognitoTip(tab);
                ((NavScreenContainer) transitionListener).onTabHidden(tab);
            }
            return;
        }
        tabAnimations = new ArrayList<>();
        TabAnimationState tabAnimationState = new TabAnimationState();
        tabAnimations.add(tabAnimationState);
        tabAnimationState.title = tab.getTitle();
        tabAnimationState.bitmap = tab.getSnapshot();
        setTitleTextColor(true);
        tabAnimationState.textColor = titleColor;
        int offsetX = screenOffset;
        int inset = tabInset;
        int startY = gridMarginTop + inset;
        // The start tile matches the target of the pave entry in enterNavScreen: screenOffset plus
        // tabInset across, gridMarginTop plus tabInset down.
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt("x", offsetX + inset, 0);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofInt("y", startY, statusBarHeight);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofInt("width", tileWidth, getWidth());
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofInt("height", tileHeight, getHeight() - statusBarHeight);
        PropertyValuesHolder holder4 = PropertyValuesHolder.ofInt("infoBarHeight", gridInfoBarHeight, navBarHeight);
        PropertyValuesHolder holder5 = PropertyValuesHolder.ofInt("alpha", 0, 255);
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<View> views = new ArrayList<>();
        ArrayList<Animator> arrayList = new ArrayList<>();
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holder, holder1, holder2, holder3, holder4,
                holder5);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                tabAnimationState.left = (Integer) valueAnimator.getAnimatedValue("x");
                tabAnimationState.top = (Integer) valueAnimator.getAnimatedValue("y");
                tabAnimationState.width = (Integer) valueAnimator.getAnimatedValue("width");
                tabAnimationState.height = (Integer) valueAnimator.getAnimatedValue("height");
                tabAnimationState.infoBarHeight = (Integer) valueAnimator.getAnimatedValue("infoBarHeight");
                tabAnimationState.alpha = (Integer) valueAnimator.getAnimatedValue("alpha");
                NavScreen.this.invalidate();
            }
        });
        arrayList.add(animator);
        int currentScreenIndex = getCurrentScreenIndex();
        View previous = getScreen(currentScreenIndex - 1);
        if (previous != null) {
            views.add(previous);
            // The neighbours move out by one screenOffset each, the reverse of the entry slide.
            arrayList.add(ObjectAnimator.ofFloat(previous, View.TRANSLATION_X, new float[]{0.0F, -screenOffset}));
        }
        View next = getScreen(currentScreenIndex + 1);
        if (next != null) {
            views.add(next);
            arrayList.add(ObjectAnimator.ofFloat(next, View.TRANSLATION_X, new float[]{0.0F, screenOffset}));
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator1) {
                NavScreen navScreen = NavScreen.this;
                navScreen.touchBlocker.blocking = false;
                navScreen.animationState = 1;
                NavContainerListener listener = navScreen.transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).onTabHidden(tab);
                }
                for (View view : views) {
                    view.setLayerType(0, null);
                }
                NavScreen.this.recycler.tabs.clear();
                Drawable drawable = NavScreen.this.shadowDrawable;
                if (drawable != null) {
                    drawable.setAlpha(255);
                }
            }

            @Override
            public final void onAnimationStart(Animator animator1) {
                NavScreen navScreen = NavScreen.this;
                navScreen.touchBlocker.blocking = true;
                View currentScreen = navScreen.getCurrentScreen();
                if (currentScreen != null) {
                    // The real page is hidden so only the overlay shows the growing tab.
                    currentScreen.setVisibility(View.INVISIBLE);
                }
                NavScreen navScreen2 = NavScreen.this;
                navScreen2.animationState = 3;
                NavContainerListener listener = navScreen2.transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).fadeOutIncognitoTip(tab);
                }
                for (View view : views) {
                    view.setLayerType(2, null);
                }
            }
        });
        animatorSet.playTogether(arrayList);
        animatorSet.setDuration(animationsEnabledFlag ? animDuration : 0L);
        animatorSet.setInterpolator(smoothInterpolator);
        animatorSet.start();
    }

    /**
     * Opens the current tab from the stack. Visible tabs from the current one upward get overlays;
     * the current one grows to full screen and the others drop below the bottom edge. For example,
     * with visible range 2..5 and current 3, tabs 3, 4 and 5 animate; with current 0, tabs 2..5
     * and then 0 animate; with current 7, only 7 animates, rising from the bottom.
     */
    public final void animateVisibleTabs() {
        updateTitleTextSize(ScreenMode.PORTRAIT_PAVE);
        captureBackground();
        shadowDrawable = getResources().getDrawable(isIncognito ? 2131231791 : 2131231798);
        ArrayList<Animator> arrayList = new ArrayList<>();
        AnimatorSet animatorSet = new AnimatorSet();
        tabAnimations = new ArrayList<>();
        int currentIndex = getCurrentTabModel().getCurrentIndex();
        int[] range = this.visibleRange;
        int index = range[1];
        // Starting at the current index leaves the visible tabs under it in place, since they are
        // covered by the growing tab.
        if (currentIndex >= index && currentIndex <= range[0]) {
            index = currentIndex;
        }
        if (currentIndex <= range[0]) {
            int[] currentRange;
            while (true) {
                currentRange = this.visibleRange;
                if (index > currentRange[0] || !hasVisibleTabs) {
                    break;
                }
                ValueAnimator animator = createTabAnimator(index, false);
                // A null animator means createTabAnimator has already told the container the tab
                // is hidden, so nothing is started.
                if (animator == null) {
                    return;
                }
                arrayList.add(animator);
                index++;
            }
            // A current tab below the visible window still gets its overlay, taken from its own
            // hit rect.
            if (currentIndex < currentRange[1]) {
                ValueAnimator animator = createTabAnimator(currentIndex, false);
                if (animator == null) {
                    return;
                }
                arrayList.add(animator);
            }
        } else {
            // A current tab above the visible window has no useful on-screen rect, so its overlay
            // rises from the bottom edge.
            ValueAnimator animator = createTabAnimator(currentIndex, true);
            if (animator == null) {
                return;
            }
            arrayList.add(animator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                NavScreen navScreen = NavScreen.this;
                navScreen.touchBlocker.blocking = false;
                navScreen.animationState = 1;
                NavContainerListener listener = navScreen.transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).onTabHidden(null);
                }
                Drawable drawable = NavScreen.this.shadowDrawable;
                if (drawable != null) {
                    drawable.setAlpha(255);
                }
                // Stack transforms jump again instead of easing when the stack is next shown.
                NavScreen.resetSyncDuration(NavScreen.this);
                NavScreen.this.highlightCentered = true;
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                NavScreen navScreen = NavScreen.this;
                navScreen.touchBlocker.blocking = true;
                navScreen.animationState = 3;
                NavContainerListener listener = navScreen.transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).fadeOutIncognitoTip(null);
                }
            }
        });
        animatorSet.playTogether(arrayList);
        animatorSet.setInterpolator(new EaseOutCubicInterpolator());
        animatorSet.setDuration(350L);
        animatorSet.start();
    }

    /**
     * Only the two portrait modes set a size; the landscape modes keep whatever size was set last.
     */
    public final void updateTitleTextSize(ScreenMode mode) {
        Resources resources = getResources();
        if (mode == ScreenMode.PORTRAIT_PAVE) {
            titleTextSize = resources.getDimensionPixelSize(2131165863);
        } else if (mode == ScreenMode.PORTRAIT_GRID) {
            titleTextSize = resources.getDimensionPixelSize(2131165851);
        }
    }

    /**
     * Gives every stack tab an offset in stack units and derives the scroll bounds from the last
     * one. When clamp is true, the scroller is then pulled back inside those bounds.
     */
    public final void updateStackLayout(boolean clamp) {
        ArrayList<NavTabView> tasks = getTasks();
        StackAlgorithm algorithm = this.stackAlgorithm;
        algorithm.tabOffsets.clear();
        float noScroll = 0.0F;
        if (tasks != null && tasks.size() != 0) {
            // One step is the stack-unit distance covered by stackOffsetHeight pixels at the
            // bottom of the bounds, so consecutive tabs sit that far apart at the bottom.
            float step = algorithm.toStackOffset(algorithm.bounds.bottom)
                    - algorithm.toStackOffset(algorithm.bounds.bottom - algorithm.stackOffsetHeight);
            float offset = algorithm.startOffset;
            int size = tasks.size();
            for (int i = 0; i < size; i++) {
                algorithm.tabOffsets.put(tasks.get(i), offset);
                if (i < size - 1) {
                    offset += step;
                }
            }
            // With startOffset s, a step of 0.2 and four tabs, the last offset is s + 0.6, so
            // maxScroll is s + 0.26 and maxOverScroll is s + 0.4.
            algorithm.maxScroll = offset - 0.34F;
            algorithm.maxOverScroll = offset - 0.2F;
            // A single tab pins the scroll to max(maxScroll, 0), so it cannot move; with more tabs
            // the minimum is 0.
            algorithm.minScroll = tasks.size() == 1 ? Math.max(algorithm.maxScroll, 0.0F) : noScroll;
        } else {
            algorithm.maxScroll = 0.0F;
            algorithm.minScroll = 0.0F;
        }
        if (clamp) {
            stackScroller.clampScroll();
        }
    }

    /**
     * Passes 4 when there is at most one screen and 0 otherwise, so the page indicator shows only
     * when there are several pages.
     */
    public final void updateSeekBarVisibility() {
        if (getScreenCount() <= 1) {
            setSeekBarVisibility(4);
        } else {
            setSeekBarVisibility(0);
        }
    }

    /**
     * In the stack, each frame advances any fling, recomputes every tab's transform from the
     * scroll, and applies it to the children; other modes use ScreenView's paging scroll.
     */
    @Override
    public final void computeScroll() {
        if (screenMode == ScreenMode.PORTRAIT_PAVE && layoutState == LayoutState.LAYOUT_STATE_VERTICAL) {
            StackScroller scroller = this.stackScroller;
            if (scroller.overScroller.computeScrollOffset()) {
                // The OverScroller works in pixels; dividing by the bounds height turns its Y back
                // into stack units.
                scroller.stackScroll = (float) scroller.overScroller.getCurrY() / scroller.algorithm.bounds.height();
                StackScroller.StackScrollerListener listener = scroller.scrollListener;
                if (listener != null) {
                    ((NavScreen) listener).postInvalidateOnAnimation();
                }
            }
            updateTabLayout();
            // While snapping, another animator owns the children's transforms, so only the states
            // are recomputed.
            if (!isSnapping) {
                // Walks from the topmost child down; each child is assumed to be a NavTabView.
                for (int i = getChildCount() - 1; hasVisibleTabs && i >= 0; i--) {
                    NavTabView navTabView = (NavTabView) getChildAt(i);
                    int[] range = this.visibleRange;
                    int lowest = range[1];
                    if (i >= lowest && i <= range[0]) {
                        if (tabsHidden) {
                            navTabView.setVisibility(View.INVISIBLE);
                        } else {
                            navTabView.setVisibility(View.VISIBLE);
                        }
                        TaskViewTransform tabStackState = this.tabStates.get(i);
                        EaseInOutCubicInterpolator interpolator = new EaseInOutCubicInterpolator();
                        int duration = this.syncStackDuration;
                        // A positive sync duration eases each tab to its new transform instead of
                        // jumping there.
                        if (duration > 0) {
                            ViewPropertyAnimator animator = navTabView.animate();
                            // Only properties that differ from the target are touched, which
                            // avoids redundant property changes each frame.
                            if (Float.compare(tabStackState.translationY, navTabView.getTranslationY()) != 0) {
                                animator.translationY(tabStackState.translationY);
                            }
                            if (Float.compare(tabStackState.scale, navTabView.getScaleX()) != 0) {
                                animator.scaleX(tabStackState.scale).scaleY(tabStackState.scale);
                            }
                            if (Float.compare(tabStackState.alpha, navTabView.getAlpha()) != 0) {
                                animator.alpha(tabStackState.alpha);
                            }
                            animator.setStartDelay(0).setDuration(duration).setInterpolator(interpolator).start();
                            continue;
                        }
                        if (Float.compare(tabStackState.translationY, navTabView.getTranslationY()) != 0) {
                            navTabView.setTranslationY(tabStackState.translationY);
                        }
                        if (Float.compare(tabStackState.scale, navTabView.getScaleX()) != 0) {
                            navTabView.setScaleX(tabStackState.scale);
                            navTabView.setScaleY(tabStackState.scale);
                        }
                        if (Float.compare(tabStackState.alpha, navTabView.getAlpha()) != 0) {
                            navTabView.setAlpha(tabStackState.alpha);
                        }
                        continue;
                    }
                    // Tabs outside the visible window collapse to the lowest visible tab's
                    // transform and hide.
                    navTabView.applyScale(this.tabStates.get(lowest));
                    navTabView.setVisibility(View.INVISIBLE);
                }
            }
            // 4096 is AccessibilityEvent.TYPE_VIEW_SCROLLED, sent on every stack frame.
            sendAccessibilityEvent(4096);
        } else {
            super.computeScroll();
        }
    }

    /**
     * Paints the transition overlays above the children while animationState is not 1, except in
     * LANDSCAPE, whose transitions move the view itself. Each overlay is a filled rect with the
     * tab snapshot, a header strip with corner and shadow drawables, and a clipped title.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animationState != 1 && screenMode != ScreenMode.LANDSCAPE) {
            // Captures a background on demand when a transition started without one.
            if (backgroundDrawable == null) {
                captureBackground();
            }
            ArrayList<TabAnimationState> animations = tabAnimations;
            if (animations != null && animations.size() > 0) {
                for (int i = 0; i < tabAnimations.size(); i++) {
                    TabAnimationState tabAnimationState = tabAnimations.get(i);
                    int save = canvas.save();
                    // Translating by scrollX keeps the overlay fixed in the viewport while pages
                    // are scrolled.
                    canvas.translate(getScrollX(), 0.0F);
                    scaleMatrix.reset();
                    // The snapshot is scaled by the overlay width over Tab.thumbnailWidth,
                    // uniformly, so its height follows the same factor and the clip below cuts off
                    // any excess.
                    float scale = (float) tabAnimationState.width / Tab.thumbnailWidth;
                    scaleMatrix.setScale(scale, scale);
                    canvas.translate(tabAnimationState.left, tabAnimationState.top);
                    // Clips to the animated size so the snapshot never spills past the overlay.
                    canvas.clipRect(0, 0, tabAnimationState.width, tabAnimationState.height);
                    // Fills the rect with one of two solid colors by theme before the snapshot.
                    tabPaint.setColor(isDarkTheme ? -15724528 : -1);
                    canvas.drawRect(0.0F, 0.0F, tabAnimationState.width, tabAnimationState.height, tabPaint);
                    Bitmap bitmap = tabAnimationState.bitmap;
                    // Recycled snapshots are skipped, leaving only the fill.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        canvas.drawBitmap(tabAnimationState.bitmap, scaleMatrix, tabPaint);
                    }
                    int headerHeight = tabAnimationState.infoBarHeight + 0;
                    // The header strip is infoBarHeight tall; the corner drawable fades in as the
                    // overlay's alpha drops.
                    tabCornerDrawable.setBounds(0, 0, tabAnimationState.width, headerHeight);
                    tabCornerDrawable.setAlpha(255 - tabAnimationState.alpha);
                    tabCornerDrawable.draw(canvas);
                    Drawable drawable = shadowDrawable;
                    if (drawable != null) {
                        int width = tabAnimationState.width;
                        // The shadow occupies a square of side infoBarHeight at the right end of
                        // the header.
                        drawable.setBounds(width - tabAnimationState.infoBarHeight, 0, width, headerHeight);
                        shadowDrawable.setAlpha(255 - tabAnimationState.alpha);
                        shadowDrawable.draw(canvas);
                    }
                    // In the horizontal layout the background strip follows the scroll, spanning
                    // the bottom navBarHeight pixels of the visible area.
                    if (layoutState == LayoutState.LAYOUT_STATE_HORIZONTAL) {
                        Drawable background = backgroundDrawable;
                        int scrollX = getScrollX();
                        int top = getHeight() - navBarHeight;
                        int width = getWidth();
                        background.setBounds(scrollX, top, getScrollX() + width, getHeight());
                    }
                    String title = tabAnimationState.title;
                    if (title != null && title.length() > 0) {
                        tabPaint.setTextSize(titleTextSize * tabAnimationState.scale);
                        tabPaint.setTypeface(titleTypeface);
                        // breakText returns how many characters fit within titleMaxWidth at the
                        // scaled text size; only that many are drawn.
                        int breakText = tabPaint.breakText(tabAnimationState.title, true, titleMaxWidth, null);
                        // Keeps the title's RGB and replaces its alpha with 255 - alpha. For
                        // example, an animated alpha of 55 gives a text alpha of 200.
                        tabPaint.setColor((tabAnimationState.textColor & 0xffffff) | ((255 - tabAnimationState.alpha) << 24));
                        tabPaint.setTextAlign(Paint.Align.LEFT);
                        Paint paint = tabPaint;
                        String str = tabAnimationState.title;
                        paint.getTextBounds(str, 0, str.length(), textBounds);
                        if (tabAnimationState.title.length() >= breakText) {
                            Paint.FontMetricsInt fontMetricsInt = tabPaint.getFontMetricsInt();
                            // Centres the text vertically in the header, since FontMetrics.top is
                            // negative. For example, height 60, top -40 and bottom 10 give a
                            // baseline at (60 + 40 - 10) / 2 = 45.
                            int baseline = (tabAnimationState.infoBarHeight - fontMetricsInt.top - fontMetricsInt.bottom) / 2;
                            String str2 = tabAnimationState.title;
                            float offsetX = titleOffsetX;
                            canvas.drawText(str2, 0, breakText, tabAnimationState.scale * offsetX, baseline, tabPaint);
                        }
                    }
                    canvas.restoreToCount(save);
                    // After the overlay, the pave modes paint the bottom-bar snapshot at the
                    // overlay's alpha, in view coordinates rather than scrolled ones.
                    if (screenMode == ScreenMode.PORTRAIT_PAVE) {
                        backgroundDrawable.setAlpha(tabAnimationState.alpha);
                        backgroundDrawable.draw(canvas);
                    }
                }
            }
        }
    }

    /**
     * A tap selects the tab in the model, then runs the exit transition of the current mode. While
     * the fan is open in the stack, the tap only closes the fan.
     */
    @Override
    public final void onClick(View view) {
        Item.TabSelectionType source = Item.TabSelectionType.FROM_USER;
        if (view instanceof NavTabView) {
            Tab tab = ((NavTabView) view).getTab();
            ScreenMode mode = this.screenMode;
            if (mode == ScreenMode.PORTRAIT_PAVE) {
                LayoutState state = this.layoutState;
                if (state == LayoutState.LAYOUT_STATE_VERTICAL) {
                    if (isClosingTabs) {
                        finishTabClose();
                    } else {
                        getCurrentTabModel().select(getCurrentTabModel().indexOf(tab), source);
                        animateVisibleTabs();
                    }
                } else if (state == LayoutState.LAYOUT_STATE_HORIZONTAL) {
                    getCurrentTabModel().select(getCurrentTabModel().indexOf(tab), source);
                    animateTabExpand(tab);
                }
            } else if (mode != ScreenMode.PORTRAIT_GRID && mode != ScreenMode.LANDSCAPE_GRID) {
                // LANDSCAPE slides the whole view away; the two grids use animateGridTabBack
                // below.
                if (mode == ScreenMode.LANDSCAPE) {
                    getCurrentTabModel().select(getCurrentTabModel().indexOf(tab), source);
                    animateLandscapeTabBack(tab);
                }
            } else {
                getCurrentTabModel().select(getCurrentTabModel().indexOf(tab), source);
                animateGridTabBack(tab);
            }
        }
    }

    /**
     * Rebuilds for the new orientation: landscape always becomes LANDSCAPE, and portrait becomes
     * PORTRAIT_GRID or PORTRAIT_PAVE according to the saved preference. Calls that do not change
     * orientation are ignored.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        int previousOrientation = this.lastOrientation;
        if (previousOrientation == configuration.orientation) {
            return;
        }
        // Blocks setCurrentScreenInner from changing currentTabIndex while the old screens are
        // torn down.
        isOrientationChanging = true;
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; an open fan in the stack is
        // returned first.
        if (previousOrientation == 1 && layoutState == LayoutState.LAYOUT_STATE_VERTICAL && isClosingTabs) {
            finishTabClose();
        }
        ScreenMode newMode;
        if ((this.lastOrientation = configuration.orientation) == 2) {
            Context appContext = AppContext.context;
            newMode = ScreenMode.LANDSCAPE;
        } else if (PreferenceHolder.prefs.getBoolean("is_last_tab_nav_mode_grid", false)) {
            newMode = ScreenMode.PORTRAIT_GRID;
        } else {
            Context appContext = AppContext.context;
            newMode = ScreenMode.PORTRAIT_PAVE;
        }
        int index = currentTabIndex;
        ScreenMode targetMode = newMode;
        // The rebuild runs on a later main-loop pass, with the target mode and tab index captured
        // now.
        post(new Runnable() {
            @Override
            public final void run() {
                LayoutState vertical = LayoutState.LAYOUT_STATE_VERTICAL;
                NavScreen navScreen = NavScreen.this;
                int defaultIndex = NavScreen.defaultScreenIndex;
                navScreen.recycleTabViews();
                NavScreen navScreen2 = NavScreen.this;
                navScreen2.screenMode = targetMode;
                // Clearing the flag before layoutScreens lets the new layout's setCurrentScreen
                // calls update currentTabIndex again.
                navScreen2.isOrientationChanging = false;
                navScreen2.setSeekBarPosition(navScreen2.seekBarParams);
                NavScreen navScreen3 = NavScreen.this;
                ScreenMode paveMode = ScreenMode.PORTRAIT_PAVE;
                if (navScreen3.screenMode == paveMode && navScreen3.layoutState == vertical) {
                    navScreen3.removeAllViews();
                    NavScreen navScreen4 = NavScreen.this;
                    navScreen4.isSnapping = false;
                    // A stack that should centre the highlight restarts at scroll 0; onMeasure
                    // then moves it to the current tab.
                    if (navScreen4.highlightCentered) {
                        navScreen4.stackScroller.setStackScroll(0.0F);
                    }
                }
                NavScreen.this.layoutScreens(targetMode, index);
                if (targetMode == paveMode) {
                    NavScreen navScreen4 = NavScreen.this;
                    if (navScreen4.layoutState == vertical) {
                        // Re-entering the stack needs only the container shown, through
                        // animateToPaveState.
                        navScreen4.animateToPaveState(targetMode);
                    }
                }
            }
        });
    }

    /**
     * In the stack, decides whether a gesture belongs to the stack rather than a tab: swipes go to
     * SwipeGestureTracker first, vertical drags past the slop are taken, and touches during a
     * fling are taken. In other modes, remembers the tab under a down and takes upward drags on it
     * for swipe-dismiss.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        ScreenMode paveMode = ScreenMode.PORTRAIT_PAVE;
        ScreenMode mode = this.screenMode;
        int i = 0;
        if (mode == paveMode && layoutState == LayoutState.LAYOUT_STATE_VERTICAL) {
            if (!isClosingTabs) {
                // A new touch ends any snap hold, unless the fan is open.
                isSnapping = false;
            }
            // Stack transforms follow the finger at once instead of easing.
            setSyncStackViewsDuration(0);
            NavScreenTouchHandler handler = this.stackTouchHandler;
            if (handler.navScreen.getChildCount() > 0) {
                // When the swipe tracker takes the gesture, onTouchEvent routes later events to it
                // through interceptedBySwipe.
                if (handler.interceptedBySwipe = handler.swipeTracker.onInterceptTouchEvent(motionEvent)) {
                    return true;
                }
                boolean scrolling;
                // Computed before the event is handled, so a touch that lands during a fling or
                // scroll animation is intercepted even on the down; it stops the stack instead of
                // clicking a tab.
                if (handler.scroller.overScroller.isFinished()) {
                    Animator scrollAnimator = handler.scroller.scrollAnimator;
                    scrolling = scrollAnimator != null && scrollAnimator.isRunning();
                } else {
                    scrolling = true;
                }
                // Masked action 0 is DOWN, 1 UP, 2 MOVE and 3 CANCEL.
                int action = motionEvent.getAction() & 0xff;
                handled: {
                    if (action != 0) {
                        if (action != 1) {
                            if (action == 2) {
                                // A move without an active pointer, for example after a cancel, is
                                // ignored.
                                if (handler.activePointerId == -1) {
                                    break handled;
                                }
                                if (handler.velocityTracker == null) {
                                    handler.velocityTracker = VelocityTracker.obtain();
                                }
                                handler.velocityTracker.addMovement(handler.createMotionEventForStackScroll(motionEvent));
                                int pointerIndex = motionEvent.findPointerIndex(handler.activePointerId);
                                // If the tracked pointer left the event, tracking switches to
                                // pointer 0.
                                if (pointerIndex < 0 || pointerIndex >= motionEvent.getPointerCount()) {
                                    handler.activePointerId = motionEvent.getPointerId(0);
                                    pointerIndex = 0;
                                }
                                int y = (int) motionEvent.getY(pointerIndex);
                                motionEvent.getX(pointerIndex);
                                // Once the finger moves more than scrollTouchSlop from the down
                                // position, the gesture becomes a scroll and the parent may no
                                // longer intercept.
                                if (Math.abs(y - handler.initialMotionY) > handler.scrollTouchSlop) {
                                    handler.isScrolling = true;
                                    ViewParent parent = handler.navScreen.getParent();
                                    if (parent != null) {
                                        parent.requestDisallowInterceptTouchEvent(true);
                                    }
                                }
                                handler.lastMotionY = y;
                                handler.lastProgress = handler.navScreen.getStackAlgorithm().toStackOffset(handler.lastMotionY);
                                break handled;
                            }
                            if (action != 3) {
                                break handled;
                            }
                        }
                        // Up or cancel settles an overscrolled stack back inside its bounds,
                        // unless the fan is open.
                        if (!handler.navScreen.isClosingTabs) {
                            handler.scroller.animateBoundScroll();
                        }
                        handler.isScrolling = false;
                        handler.activePointerId = -1;
                        VelocityTracker tracker = handler.velocityTracker;
                        if (tracker != null) {
                            tracker.recycle();
                            handler.velocityTracker = null;
                        }
                    } else {
                        // A down records the start position and its stack offset, stops any fling
                        // or scroll animation without its end callbacks, and starts a fresh
                        // velocity track.
                        motionEvent.getX();
                        handler.initialMotionY = handler.lastMotionY = (int) motionEvent.getY();
                        handler.lastProgress = handler.navScreen.getStackAlgorithm().toStackOffset(handler.lastMotionY);
                        handler.activePointerId = motionEvent.getPointerId(0);
                        handler.scroller.abortScroller();
                        StackScroller scroller = handler.scroller;
                        Animator scrollAnimator = scroller.scrollAnimator;
                        if (scrollAnimator != null) {
                            scrollAnimator.removeAllListeners();
                            scroller.scrollAnimator.cancel();
                        }
                        VelocityTracker tracker = handler.velocityTracker;
                        if (tracker == null) {
                            handler.velocityTracker = VelocityTracker.obtain();
                        } else {
                            tracker.clear();
                        }
                        handler.velocityTracker.addMovement(handler.createMotionEventForStackScroll(motionEvent));
                    }
                }
                // Intercepts while a scroll is running or has just begun, so child tabs get no
                // click.
                if (scrolling || handler.isScrolling) {
                    return true;
                }
            }
            return false;
        }
        int action = motionEvent.getAction();
        if (action == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            ViewGroup currentScreen = (FrameLayout) getCurrentScreen();
            int childCount = currentScreen != null ? currentScreen.getChildCount() : 0;
            // Hit rects are rebuilt from each tab's position in its page plus the mode's top
            // margin and cell size; the first rect containing the touch picks touchedTab.
            for (; i < childCount; i++) {
                NavTabView navTabView = (NavTabView) currentScreen.getChildAt(i);
                Rect rect = new Rect();
                ScreenMode currentMode = this.screenMode;
                if (currentMode == paveMode) {
                    rect.left = navTabView.getLeft() + gridMarginLeft;
                    int top = rect.top = navTabView.getTop() + gridMarginTop;
                    rect.right = rect.left + tileWidth;
                    rect.bottom = top + tileHeight;
                } else if (currentMode == ScreenMode.PORTRAIT_GRID) {
                    rect.left = navTabView.getLeft();
                    int top = rect.top = navTabView.getTop() + gridPaddingTop;
                    rect.right = rect.left + cellWidth;
                    rect.bottom = top + cellHeight;
                } else if (currentMode == ScreenMode.LANDSCAPE) {
                    rect.left = navTabView.getLeft();
                    int top = rect.top = navTabView.getTop() + landscapeMarginTop;
                    rect.right = rect.left + landscapeCellWidth;
                    rect.bottom = top + landscapeCellHeight;
                } else if (currentMode == ScreenMode.LANDSCAPE_GRID) {
                    rect.left = navTabView.getLeft();
                    int top = rect.top = navTabView.getTop() + landscapeGridMarginTop;
                    rect.right = rect.left + landscapeGridCellWidth;
                    rect.bottom = top + landscapeGridCellHeight;
                }
                if (rect.contains(x, y)) {
                    VelocityTracker tracker = velocityTracker;
                    if (tracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        tracker.clear();
                    }
                    touchedTab = navTabView;
                    break;
                }
            }
        } else if (action == 2 && touchedTab != null && getTouchState() == 0 && isVerticalSwipe(motionEvent)) {
            // Starts the swipe-dismiss from the intercept so the children stop receiving the
            // gesture, and disables the bottom bar buttons until it ends.
            isSwipeDismissing = true;
            NavContainerListener listener = transitionListener;
            if (listener != null) {
                ((NavScreenContainer) listener).bottomBar.setAllButtonsEnable(false);
            }
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * In the stack, every child is laid out at the same tileRect; translation and scale do the
     * stacking. Other modes use ScreenView's page layout.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ScreenMode mode = this.screenMode;
        ScreenMode paveMode = ScreenMode.PORTRAIT_PAVE;
        if (mode == paveMode && layoutState == LayoutState.LAYOUT_STATE_VERTICAL) {
            int childCount = getChildCount();
            boolean shiftFirst = true;
            NavContainerListener listener;
            if (!isIncognito || (listener = transitionListener) == null
                    || ((NavScreenContainer) listener).subtitleView.getVisibility() != View.VISIBLE) {
                shiftFirst = false;
            }
            // With the incognito subtitle visible, only the first child is laid out, 40 px lower.
            if (shiftFirst) {
                View childAt = getChildAt(0);
                if (childAt != null) {
                    Rect tileRect = stackAlgorithm.tileRect;
                    childAt.layout(tileRect.left, tileRect.top + 40, tileRect.right, tileRect.bottom + 40);
                }
            } else {
                for (int i = 0; i < childCount; i++) {
                    View childAt = getChildAt(i);
                    Rect tileRect = stackAlgorithm.tileRect;
                    childAt.layout(tileRect.left, tileRect.top, tileRect.right, tileRect.bottom);
                }
            }
        } else {
            boolean shiftDown = false;
            if (isIncognito) {
                NavContainerListener listener = transitionListener;
                if (listener != null && ((NavScreenContainer) listener).subtitleView.getVisibility() == View.VISIBLE) {
                    shiftDown = true;
                }
            }
            // With the incognito subtitle visible, 40 is added to layoutOffsetTop before each base
            // layout pass.
            if (shiftDown) {
                layoutOffsetTop += 40;
            }
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * Long-pressing a tab in pave fans the top visible tabs into a small stack for closing them
     * together. The press is consumed in pave even when no fan opens.
     */
    @Override
    public final boolean onLongClick(View view) {
        if (view instanceof NavTabView && screenMode == ScreenMode.PORTRAIT_PAVE) {
            // The fan needs at least two tabs and cannot open twice.
            if (getChildCount() >= 2 && !isClosingTabs) {
                NavContainerListener listener = transitionListener;
                if (listener != null) {
                    NavScreenContainer container = (NavScreenContainer) listener;
                    container.hintView.bringToFront();
                    container.hintView.setVisibility(View.VISIBLE);
                    container.actionText.setVisibility(View.INVISIBLE);
                }
                closeAnimator = new AnimatorSet();
                ArrayList<Animator> arrayList = new ArrayList<>();
                float translationY = 0.0F;
                animCloseTabs = new ArrayList<>();
                int i = getChildCount() - 1;
                int stackIndex = 0;
                // Walks from the topmost child down; every stack child is assumed to be a
                // NavTabView.
                for (; i >= 0 && hasVisibleTabs; i--) {
                    NavTabView navTabView = (NavTabView) getChildAt(i);
                    int[] range = this.visibleRange;
                    int lowest = range[1];
                    if (i >= lowest) {
                        int highest = range[0];
                        if (i <= highest) {
                            int[] offsets = stackOffsets;
                            // The top three visible indexes fan out. For example, with highest
                            // visible 7 they are 7, 6 and 5, taking stackIndex 0, 1 and 2.
                            if (i > highest - offsets.length && i <= highest && stackIndex < offsets.length) {
                                // Top tabs fan out into a small stack.
                                animCloseTabs.add(navTabView);
                                navTabView.setCloseBtnVisible(4);
                                // Scaling about the centre moves the top edge down by (1 - s) * h
                                // / 2, so subtracting it puts the top edge at the stack offset.
                                // For example, with h 1000 and s 0.852, 74 px is taken off.
                                int scaleOffset = (int) ((1.0F - stackScales[stackIndex]) * stackAlgorithm.tileRect.height()
                                        / 2.0F);
                                translationY = stackOffsets[stackIndex] - scaleOffset;
                                arrayList.add(ObjectAnimator.ofFloat(navTabView, "translationY", new float[]{translationY}));
                                arrayList.add(ObjectAnimator.ofFloat(navTabView, "scaleX", new float[]{stackScales[stackIndex]}));
                                arrayList.add(ObjectAnimator.ofFloat(navTabView, "scaleY", new float[]{stackScales[stackIndex]}));
                                stackIndex++;
                                continue;
                            }
                            // Visible tabs below the fan slide under the last fanned position at
                            // its scale and hide when done. If no tab has fanned yet they are left
                            // as they are.
                            if (stackIndex > 0) {
                                Animator animator = ObjectAnimator.ofFloat(navTabView, "translationY",
                                        new float[]{translationY});
                                animator.addListener(new HideTabOnEndListener(navTabView));
                                arrayList.add(animator);
                                int previous = stackIndex - 1;
                                arrayList.add(ObjectAnimator.ofFloat(navTabView, "scaleX", new float[]{stackScales[previous]}));
                                arrayList.add(ObjectAnimator.ofFloat(navTabView, "scaleY", new float[]{stackScales[previous]}));
                            }
                            continue;
                        }
                    }
                    navTabView.applyScale(tabStates.get(lowest));
                    navTabView.setVisibility(View.INVISIBLE);
                }
                closeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationStart(Animator animator) {
                        NavScreen navScreen = NavScreen.this;
                        // Snapping and the closing flag are set when the fan starts, not when it
                        // is built.
                        navScreen.isSnapping = true;
                        navScreen.isClosingTabs = true;
                    }
                });
                closeAnimator.playTogether(arrayList);
                closeAnimator.setDuration(380L);
                closeAnimator.setInterpolator(new EaseInOutCubicInterpolator());
                closeAnimator.start();
            }
            return true;
        }
        return false;
    }

    /**
     * In the stack, the geometry comes from the window's decor view: the stack rect is inset from
     * it, the tile is a fixed fraction of its height, and every child is measured exactly to the
     * tile. Other modes use ScreenView's measuring.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (screenMode == ScreenMode.PORTRAIT_PAVE && layoutState == LayoutState.LAYOUT_STATE_VERTICAL) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // Without an Activity context the StackAlgorithm rects keep their previous values.
            boolean isActivity = getContext() instanceof Activity;
            if (isActivity) {
                View decorView = ((Activity) getContext()).getWindow().getDecorView();
                int decorHeight = decorView.getHeight();
                int decorWidth = decorView.getWidth();
                Rect rect = new Rect();
                rect.set(0, 0, decorWidth, decorHeight);
                StackAlgorithm algorithm = this.stackAlgorithm;
                algorithm.stackRect.set(rect);
                algorithm.bounds.set(rect);
                // The stack rect is inset by fixed ratios of the decor size, and the tile spans
                // its full width from its top.
                int insetX = (int) (StackConfig.HORIZONTAL_INSET_RATIO * rect.width());
                int insetY = (int) (StackConfig.VERTICAL_INSET_RATIO * rect.height());
                int tileHeightPx = (int) (StackConfig.TILE_HEIGHT_RATIO * rect.height());
                algorithm.stackRect.inset(insetX, insetY);
                Rect tileRect = algorithm.tileRect;
                Rect stackRect = algorithm.stackRect;
                int stackLeft = stackRect.left;
                tileRect.set(stackLeft, stackRect.top, stackRect.width() + stackLeft, algorithm.stackRect.top + tileHeightPx);
                // stackOffsetHeight is a ratio of the tile height; updateStackLayout turns it into
                // the offset step between tabs.
                algorithm.stackOffsetHeight = (int) (algorithm.stackOffsetRatio * algorithm.tileRect.height());
                updateStackLayout(false);
                updateTabLayout();
                if (getChildCount() > 1) {
                    // With several tabs and the highlight to be centred, the scroll is set so the
                    // current tab's offset lands 0.43 below the top. For example, an offset of 1.0
                    // gives a scroll of 0.57, and offsets under 0.43 give 0.
                    if (highlightCentered) {
                        int currentIndex = getCurrentTabModel().getCurrentIndex();
                        if (currentIndex >= 0) {
                            NavTabView navTabView = (NavTabView) getChildAt(currentIndex);
                            if (navTabView != null) {
                                Float offset = this.stackAlgorithm.tabOffsets.get(navTabView);
                                if (offset != null) {
                                    this.stackScroller.setStackScroll(Math.max(offset - 0.43F, 0.0F));
                                }
                            }
                        }
                    }
                } else if (getChildCount() == 1) {
                    // A single tab is clamped into [minScroll, maxScroll], which updateStackLayout
                    // collapses to one value.
                    StackScroller scroller = this.stackScroller;
                    float stackScroll = scroller.stackScroll;
                    StackAlgorithm scrollerAlgorithm = scroller.algorithm;
                    scroller.setStackScroll(Math.max(scrollerAlgorithm.minScroll,
                            Math.min(scrollerAlgorithm.maxScroll, stackScroll)));
                }
            }
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).measure(
                        View.MeasureSpec.makeMeasureSpec(this.stackAlgorithm.tileRect.width(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(this.stackAlgorithm.tileRect.height(), View.MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * In the stack, routes events to SwipeGestureTracker when it intercepted the gesture, and
     * otherwise scrolls, flings or bounces the stack. In other modes, drags the touched tab upward
     * for swipe-dismiss and decides on release whether to dismiss it.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        ScreenMode mode = this.screenMode;
        ScreenMode paveMode = ScreenMode.PORTRAIT_PAVE;
        float translation = 0.0F;
        if (mode == paveMode && layoutState == LayoutState.LAYOUT_STATE_VERTICAL) {
            NavScreenTouchHandler handler = this.stackTouchHandler;
            boolean handled;
            if (handler.navScreen.getChildCount() <= 0) {
                handled = false;
            } else {
                stack: {
                    // Events go to the swipe tracker while it owns the gesture. Events it does not
                    // handle fall through to the stack scroll.
                    if (handler.interceptedBySwipe) {
                        SwipeGestureTracker swipeTracker = handler.swipeTracker;
                        boolean swipeHandled;
                        // Before dragging, the tracker reports the event handled only when it
                        // holds a pressed tab.
                        if (!swipeTracker.isDragging && !swipeTracker.onInterceptTouchEvent(motionEvent)) {
                            swipeHandled = swipeTracker.hasPressed;
                        } else {
                            swipeTracker.velocityTracker.addMovement(motionEvent);
                            // UP and CANCEL fall into the release code; MOVE and OUTSIDE (4) move
                            // the pressed tab.
                            int action = motionEvent.getAction();
                            swipe: {
                                release: {
                                    if (action != 1) {
                                        if (action != 2) {
                                            if (action == 3) {
                                                break release;
                                            }
                                            if (action != 4) {
                                                break swipe;
                                            }
                                        }
                                        if (swipeTracker.pressedTab != null) {
                                            float deltaX = motionEvent.getX() - swipeTracker.lastX;
                                            SwipeGestureTracker.AnimCloseTabsProvider provider = swipeTracker.owner;
                                            // While the fan is open, all fanned tabs move sideways
                                            // together and keep full alpha.
                                            if (((NavScreen) provider).isClosingTabs) {
                                                ArrayList<View> closeTabs = provider.getAnimCloseTabs();
                                                if (closeTabs != null && closeTabs.size() > 0) {
                                                    for (int i = 0; i < closeTabs.size(); i++) {
                                                        closeTabs.get(i).setTranslationX(deltaX);
                                                    }
                                                }
                                            } else {
                                                swipeTracker.pressedTab.setTranslationX(deltaX);
                                                NavTabView currentView = swipeTracker.pressedTab;
                                                float swipeSize = swipeTracker.getSwipeSize(currentView);
                                                float fadeRange = 0.6F * swipeSize;
                                                float translationX = currentView.getTranslationX();
                                                float fadeStart = SwipeGestureTracker.dragFactor;
                                                float fadeStartX = swipeSize * fadeStart;
                                                // The tab keeps full alpha until fadeStartX, then
                                                // fades over 0.6 of the swipe size. For example,
                                                // with a swipe size of 1000 and a translation 300 px
                                                // past fadeStartX, alpha is 1 - 300 / 600 = 0.5.
                                                currentView.setAlpha(Math.max(Math.min(translationX >= fadeStartX
                                                        ? 1.0F - (translationX - fadeStartX) / fadeRange
                                                        : translationX < (1.0F - fadeStart) * swipeSize
                                                        ? (fadeStartX + translationX) / fadeRange + 1.0F : 1.0F, 1.0F), 0.0F));
                                            }
                                        }
                                        break swipe;
                                    }
                                }
                                // On release, the tab is dismissed if it was flung fast enough
                                // sideways or dragged far enough; otherwise it springs back.
                                if (swipeTracker.pressedTab != null) {
                                    VelocityTracker tracker = swipeTracker.velocityTracker;
                                    tracker.computeCurrentVelocity(1000);
                                    float xVelocity = tracker.getXVelocity();
                                    float yVelocity = tracker.getYVelocity();
                                    float minFlingVelocity = swipeTracker.density * 100.0F;
                                    float translationX = swipeTracker.pressedTab.getTranslationX();
                                    // Far enough means more than 0.6 of the swipe size in either
                                    // direction.
                                    boolean farEnough = Math.abs(translationX)
                                            > swipeTracker.getSwipeSize(swipeTracker.pressedTab) * 0.6;
                                    // A fling counts above 100 px per second per density unit,
                                    // mostly horizontal, and in the same direction the tab already
                                    // moved.
                                    boolean fastEnough = Math.abs(xVelocity) > minFlingVelocity
                                            && Math.abs(xVelocity) > Math.abs(yVelocity)
                                            && (xVelocity > 0.0F) == (translationX > 0.0F);
                                    if (fastEnough || farEnough) {
                                        if (!fastEnough) {
                                            xVelocity = 0.0F;
                                        }
                                        float target;
                                        // The target side follows the fling direction; without a
                                        // fling it follows the side the tab was dragged to.
                                        if (!(xVelocity < 0.0F)
                                                && (xVelocity != 0.0F || !(swipeTracker.pressedTab.getTranslationX() < 0.0F))) {
                                            target = swipeTracker.getSwipeSize(swipeTracker.pressedTab);
                                        } else {
                                            target = -swipeTracker.getSwipeSize(swipeTracker.pressedTab);
                                        }
                                        // A fling finishes the remaining distance at its own
                                        // speed, capped at 150 ms; for example, 600 px at 6000 px
                                        // per second takes 100 ms. A slow drag past the threshold
                                        // takes 75 ms.
                                        int duration = xVelocity != 0.0F
                                                ? Math.min(150,
                                                (int) (Math.abs(target - swipeTracker.pressedTab.getTranslationX()) * 1000.0F
                                                / Math.abs(xVelocity))) : 75;
                                        AnimatorSet animatorSet = new AnimatorSet();
                                        ArrayList<Animator> arrayList = swipeTracker.createSwipeAnimators(target, 0.0F);
                                        if (arrayList.size() > 0) {
                                            animatorSet.playTogether(arrayList);
                                            animatorSet.setDuration(duration);
                                            animatorSet.setInterpolator(SwipeGestureTracker.linearInterpolator);
                                            animatorSet.addListener(new SwipeEndAnimListener(swipeTracker));
                                            animatorSet.start();
                                        }
                                    } else {
                                        // The spring-back returns translation to 0 and alpha to 1
                                        // over 225 ms, and the listener re-enables the bottom
                                        // buttons.
                                        new ArrayList<>();
                                        ArrayList<Animator> arrayList = swipeTracker.createSwipeAnimators(0.0F, 1.0F);
                                        AnimatorSet animatorSet = new AnimatorSet();
                                        animatorSet.setDuration(225);
                                        animatorSet.setInterpolator(new LinearInterpolator());
                                        animatorSet.addListener(new ButtonsEnableAnimListener(swipeTracker));
                                        animatorSet.playTogether(arrayList);
                                        animatorSet.start();
                                    }
                                }
                            }
                            swipeHandled = true;
                        }
                        if (swipeHandled) {
                            break stack;
                        }
                    }
                    if (handler.velocityTracker == null) {
                        handler.velocityTracker = VelocityTracker.obtain();
                    }
                    // Masked action 5 is POINTER_DOWN and 6 is POINTER_UP; a new pointer takes
                    // over the scroll.
                    int action = motionEvent.getAction() & 0xff;
                    if (action != 0) {
                        if (action != 1) {
                            if (action != 2) {
                                if (action != 3) {
                                    if (action != 5) {
                                        // When the tracked pointer lifts, the other of the first
                                        // two pointers becomes active and the velocity is reset,
                                        // so the stack does not jump.
                                        if (action == 6) {
                                            int actionIndex = motionEvent.getActionIndex();
                                            if (motionEvent.getPointerId(actionIndex) == handler.activePointerId) {
                                                int newIndex;
                                                if (actionIndex == 0) {
                                                    newIndex = 1;
                                                } else {
                                                    newIndex = 0;
                                                }
                                                handler.activePointerId = motionEvent.getPointerId(newIndex);
                                                motionEvent.getX(newIndex);
                                                handler.lastMotionY = (int) motionEvent.getY(newIndex);
                                                handler.lastProgress = handler.navScreen.getStackAlgorithm()
                                                        .toStackOffset(handler.lastMotionY);
                                                handler.velocityTracker.clear();
                                            }
                                        }
                                    } else {
                                        int actionIndex = motionEvent.getActionIndex();
                                        handler.activePointerId = motionEvent.getPointerId(actionIndex);
                                        motionEvent.getX(actionIndex);
                                        handler.lastMotionY = (int) motionEvent.getY(actionIndex);
                                        handler.lastProgress = handler.navScreen.getStackAlgorithm()
                                                .toStackOffset(handler.lastMotionY);
                                    }
                                } else {
                                    // Cancel bounces an overscrolled stack back and ends the
                                    // gesture without a fling.
                                    StackScroller scroller = handler.scroller;
                                    float stackScroll = scroller.stackScroll;
                                    StackAlgorithm algorithm = scroller.algorithm;
                                    float minScroll = algorithm.minScroll;
                                    float overscroll;
                                    if (stackScroll < minScroll) {
                                        overscroll = Math.abs(stackScroll - minScroll);
                                    } else {
                                        float maxScroll = algorithm.maxScroll;
                                        overscroll = stackScroll > maxScroll ? Math.abs(stackScroll - maxScroll) : 0.0F;
                                    }
                                    if (Float.compare(overscroll, 0.0F) != 0) {
                                        handler.scroller.animateBoundScroll();
                                    }
                                    handler.activePointerId = -1;
                                    handler.isScrolling = false;
                                    VelocityTracker tracker = handler.velocityTracker;
                                    if (tracker != null) {
                                        tracker.recycle();
                                        handler.velocityTracker = null;
                                    }
                                }
                            } else if (handler.activePointerId != -1) {
                                handler.velocityTracker.addMovement(handler.createMotionEventForStackScroll(motionEvent));
                                int pointerIndex = motionEvent.findPointerIndex(handler.activePointerId);
                                if (pointerIndex < 0 || pointerIndex >= motionEvent.getPointerCount()) {
                                    handler.activePointerId = motionEvent.getPointerId(0);
                                    pointerIndex = 0;
                                }
                                motionEvent.getX(pointerIndex);
                                int y = (int) motionEvent.getY(pointerIndex);
                                int distance = Math.abs(y - handler.initialMotionY);
                                float progress = handler.navScreen.getStackAlgorithm().toStackOffset(y);
                                // Moving the finger up lowers progress, so delta is positive and
                                // the stack scrolls forward.
                                float deltaProgress = handler.lastProgress - progress;
                                if (!handler.isScrolling && distance > handler.scrollTouchSlop) {
                                    handler.isScrolling = true;
                                    ViewParent parent = handler.navScreen.getParent();
                                    if (parent != null) {
                                        parent.requestDisallowInterceptTouchEvent(true);
                                    }
                                }
                                if (handler.isScrolling) {
                                    NavScreen navScreen = handler.navScreen;
                                    // Dragging while the fan is open closes it and ends this
                                    // scroll gesture.
                                    if (navScreen.isClosingTabs) {
                                        navScreen.finishTabClose();
                                        handler.activePointerId = -1;
                                        handler.isScrolling = false;
                                        VelocityTracker tracker = handler.velocityTracker;
                                        if (tracker != null) {
                                            tracker.recycle();
                                            handler.velocityTracker = null;
                                        }
                                    } else {
                                        StackScroller scroller = handler.scroller;
                                        float stackScroll = scroller.stackScroll;
                                        float newScroll = stackScroll + deltaProgress;
                                        StackAlgorithm algorithm = scroller.algorithm;
                                        float minScroll = algorithm.minScroll;
                                        float overscroll;
                                        if (newScroll < minScroll) {
                                            overscroll = Math.abs(newScroll - minScroll);
                                        } else {
                                            float maxScroll = algorithm.maxScroll;
                                            if (newScroll > maxScroll) {
                                                overscroll = Math.abs(newScroll - maxScroll);
                                            } else {
                                                overscroll = 0.0F;
                                            }
                                        }
                                        // Damp the drag the further it goes past the bounds.
                                        if (Float.compare(overscroll, 0.0F) != 0) {
                                            float maxOverscroll = StackConfig.MAX_OVERSCROLL;
                                            // For example, with an overscroll of half
                                            // MAX_OVERSCROLL the delta is halved; at
                                            // MAX_OVERSCROLL or beyond, the drag stops moving the
                                            // stack.
                                            deltaProgress *= 1.0F - Math.min(maxOverscroll, overscroll) / maxOverscroll;
                                        }
                                        handler.navScreen.setHighlightTabCentered(false);
                                        // A manual drag stops onMeasure from recentring the
                                        // highlighted tab.
                                        handler.scroller.setStackScroll(stackScroll + deltaProgress);
                                        handler.lastMotionY = y;
                                        handler.lastProgress = handler.navScreen.getStackAlgorithm()
                                                .toStackOffset(handler.lastMotionY);
                                    }
                                } else {
                                    handler.lastMotionY = y;
                                    handler.lastProgress = handler.navScreen.getStackAlgorithm()
                                            .toStackOffset(handler.lastMotionY);
                                }
                            }
                        } else {
                            // Velocity is measured in pixels per second and capped at
                            // maximumVelocity.
                            handler.velocityTracker.computeCurrentVelocity(1000, handler.maximumVelocity);
                            int velocity = (int) handler.velocityTracker.getYVelocity(handler.activePointerId);
                            if (handler.isScrolling && Math.abs(velocity) > 0) {
                                // Faster flings get less overscroll room. For example, half of
                                // maximumVelocity gives -50, so the fling may overshoot by 150 px;
                                // a fling at the cap gets 100 px.
                                int overscrollDistance = (int) (Math.min(1.0F,
                                        Math.abs((float) velocity / handler.maximumVelocity)) * -100.0F);
                                StackScroller scroller = handler.scroller;
                                scroller.overScroller.fling(0, scroller.toPixelOffset(scroller.stackScroll), 0,
                                        velocity, 0, 0,
                                        handler.scroller.toPixelOffset(handler.navScreen.getStackAlgorithm().minScroll),
                                        handler.scroller.toPixelOffset(handler.navScreen.getStackAlgorithm().maxScroll),
                                        0, overscrollDistance + 200);
                                handler.navScreen.invalidate();
                            } else {
                                // Without a fling, an overscrolled stack bounces back unless the
                                // fan is open.
                                StackScroller scroller = handler.scroller;
                                float stackScroll = scroller.stackScroll;
                                StackAlgorithm algorithm = scroller.algorithm;
                                float minScroll = algorithm.minScroll;
                                float overscroll;
                                if (stackScroll < minScroll) {
                                    overscroll = Math.abs(stackScroll - minScroll);
                                } else {
                                    float maxScroll = algorithm.maxScroll;
                                    overscroll = stackScroll > maxScroll ? Math.abs(stackScroll - maxScroll) : 0.0F;
                                }
                                if (Float.compare(overscroll, 0.0F) != 0 && !handler.navScreen.isClosingTabs) {
                                    handler.scroller.animateBoundScroll();
                                }
                            }
                            handler.activePointerId = -1;
                            handler.isScrolling = false;
                            VelocityTracker tracker = handler.velocityTracker;
                            if (tracker != null) {
                                tracker.recycle();
                                handler.velocityTracker = null;
                            }
                        }
                    } else {
                        motionEvent.getX();
                        handler.initialMotionY = handler.lastMotionY = (int) motionEvent.getY();
                        handler.lastProgress = handler.navScreen.getStackAlgorithm().toStackOffset(handler.lastMotionY);
                        handler.activePointerId = motionEvent.getPointerId(0);
                        handler.scroller.abortScroller();
                        StackScroller scroller = handler.scroller;
                        Animator scrollAnimator = scroller.scrollAnimator;
                        if (scrollAnimator != null) {
                            scrollAnimator.removeAllListeners();
                            scroller.scrollAnimator.cancel();
                        }
                        VelocityTracker tracker = handler.velocityTracker;
                        if (tracker == null) {
                            handler.velocityTracker = VelocityTracker.obtain();
                        } else {
                            tracker.clear();
                        }
                        handler.velocityTracker.addMovement(handler.createMotionEventForStackScroll(motionEvent));
                        // The stack keeps every gesture from its first down, so the parent may not
                        // intercept.
                        ViewParent parent = handler.navScreen.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                handled = true;
            }
            return handled;
        }
        // Outside the stack only touchedTab is dragged; ScreenView still sees every event except
        // the swipe-dismiss moves.
        int action = motionEvent.getAction();
        if (action != 1) {
            if (action == 2) {
                if (touchedTab != null) {
                    velocityTracker.addMovement(motionEvent);
                    if (!isSwipeDismissing && getTouchState() == 0 && isVerticalSwipe(motionEvent)) {
                        isSwipeDismissing = true;
                        NavContainerListener listener = transitionListener;
                        if (listener != null) {
                            ((NavScreenContainer) listener).bottomBar.setAllButtonsEnable(false);
                        }
                    }
                    if (isSwipeDismissing) {
                        float eventY = motionEvent.getY() - downY;
                        // Downward movement is ignored; the tab stays at 0.
                        if (!(eventY > 0.0F)) {
                            int threshold = this.swipeThreshold;
                            float limit = -threshold;
                            // Past the threshold the drag moves at one fifth of the finger. For
                            // example, with a threshold of 300 and a finger at -400, the tab sits
                            // at (-400 + 300) / 5 - 300 = -320.
                            if (eventY < limit) {
                                // Resist dragging beyond the threshold.
                                translation = (eventY + threshold) / 5.0F + limit;
                            } else {
                                translation = eventY;
                            }
                        }
                        touchedTab.setTranslationY(translation);
                        // Alpha falls by 0.5 per threshold of upward travel: 0.5 at -300 with a
                        // threshold of 300, and about 0.47 at -320.
                        float alpha = 1.0F - 0.5F / this.swipeThreshold * -translation;
                        touchedTab.setAlpha(alpha);
                        return true;
                    }
                }
                super.onTouchEvent(motionEvent);
                return true;
            }
            if (action != 3) {
                super.onTouchEvent(motionEvent);
                return true;
            }
        }
        if (isSwipeDismissing) {
            VelocityTracker tracker = velocityTracker;
            tracker.addMovement(motionEvent);
            tracker.computeCurrentVelocity(1000);
            int xVelocity = (int) tracker.getXVelocity();
            int yVelocity = (int) tracker.getYVelocity();
            // Dismisses when the finger ended at least one threshold up and was not moving down,
            // or on an upward flick faster than 2000 px per second that is more vertical than
            // horizontal.
            if (motionEvent.getY() - downY <= -this.swipeThreshold && yVelocity <= 0
                    || yVelocity < -2000 && Math.abs(yVelocity) > Math.abs(xVelocity)) {
                NavTabView navTabView = touchedTab;
                navTabView.animate().alpha(0.0F).translationY(-navTabView.getHeight()).withLayer()
                        .setDuration(shortAnimDuration).setInterpolator(decelerateInterpolator)
                        .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        NavScreen.this.touchBlocker.blocking = false;
                        Tab tab = navTabView.getTab();
                        // The tab is removed only if it is still in the current model when the
                        // fly-out ends.
                        if (NavScreen.this.getCurrentTabModel().indexOf(tab) != -1) {
                            NavScreen.this.removeTab(navTabView);
                        }
                        NavContainerListener listener = NavScreen.this.transitionListener;
                        if (listener != null) {
                            ((NavScreenContainer) listener).bottomBar.setAllButtonsEnable(true);
                        }
                    }

                    @Override
                    public final void onAnimationStart(Animator animator) {
                        NavScreen.this.touchBlocker.blocking = true;
                    }
                }).start();
            } else {
                // Otherwise the tab snaps back to full alpha at its slot and the bottom buttons
                // are re-enabled.
                touchedTab.animate().alpha(1.0F).translationY(0.0F).withLayer().setDuration(shortAnimDuration)
                        .setInterpolator(decelerateInterpolator).setListener(null).start();
                NavContainerListener listener = transitionListener;
                if (listener != null) {
                    ((NavScreenContainer) listener).bottomBar.setAllButtonsEnable(true);
                }
            }
        }
        // Every UP or CANCEL clears the swipe-dismiss state, whether or not it dismissed.
        touchedTab = null;
        isSwipeDismissing = false;
        VelocityTracker tracker = velocityTracker;
        if (tracker != null) {
            tracker.recycle();
            velocityTracker = null;
        }
        super.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Builds the background for the overlays: a snapshot of the activity's bottom bar when it has
     * a size, otherwise a solid theme color. The cast assumes the view's context is a
     * ChromeActivity.
     */
    public final void captureBackground() {
        try {
            ChromeActivity chromeActivity = (ChromeActivity) getContext();
            View view;
            if (chromeActivity == null) {
                view = null;
            } else {
                view = chromeActivity.bottomBarLayout;
            }
            if (view != null && view.getWidth() != 0 && view.getHeight() != 0) {
                // RGB_565 halves the memory of an ARGB_8888 bitmap; an OutOfMemoryError leaves the
                // previous drawable in place.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                canvas.setBitmap(null);
                backgroundDrawable = new BitmapDrawable(getResources(), bitmap);
            } else {
                String tag = ThemeManager.TAG;
                int colorId = ThemeManager.Holder.INSTANCE.isDarkTheme() ? 2131100076 : 2131100075;
                backgroundDrawable = new ColorDrawable(getResources().getColor(colorId));
            }
            // In the vertical layout the background covers the bottom navBarHeight pixels;
            // dispatchDraw sets the horizontal bounds per frame.
            if (layoutState == LayoutState.LAYOUT_STATE_VERTICAL) {
                backgroundDrawable.setBounds(0, getHeight() - navBarHeight, getWidth(), getHeight());
            }
        } catch (OutOfMemoryError unused) {
        }
    }

    /**
     * Maps a page change back to a tab index. Pave has one tab per page. The portrait grid and the
     * landscape row keep the slot within the page of four and clamp the index to the last tab. The
     * landscape grid leaves the index unchanged.
     */
    @Override
    public void setCurrentScreenInner(int screenIndex) {
        super.setCurrentScreenInner(screenIndex);
        // Ignored during an orientation change and for index -1.
        if (!isOrientationChanging && screenIndex != -1) {
            ScreenMode mode = this.screenMode;
            if (mode == ScreenMode.PORTRAIT_PAVE) {
                this.currentTabIndex = screenIndex;
            } else if (mode == ScreenMode.PORTRAIT_GRID) {
                // For example, with 10 tabs, going from index 5 to page 2 gives 1 + 8 = 9; from
                // index 7 it gives 11, which is clamped to 9.
                if ((this.currentTabIndex = this.currentTabIndex % 4 + screenIndex * 4)
                        > getCurrentTabModel().getCount() - 1) {
                    this.currentTabIndex = getCurrentTabModel().getCount() - 1;
                }
            } else if (mode == ScreenMode.LANDSCAPE && (this.currentTabIndex = this.currentTabIndex % 4 + screenIndex * 4)
                    > getCurrentTabModel().getCount() - 1) {
                this.currentTabIndex = getCurrentTabModel().getCount() - 1;
            }
        }
    }

    /**
     * The stack has no page indicator to move, so its position is not changed there.
     */
    @Override
    public void setSeekBarPosition(FrameLayout.LayoutParams layoutParams) {
        if (screenMode == ScreenMode.PORTRAIT_PAVE && layoutState == LayoutState.LAYOUT_STATE_VERTICAL) {
            return;
        }
        super.setSeekBarPosition(layoutParams);
    }

    /**
     * Switches between the normal and incognito models, updates the container's empty state, and
     * refreshes the existing tab views' appearance and highlight without rebuilding the layout.
     */
    public final void setIncognitoMode(boolean incognito) {
        isUpdatingTabs = true;
        this.isIncognito = incognito;
        currentTabIndex = getCurrentTabModel().getCurrentIndex();
        NavContainerListener listener = transitionListener;
        if (listener != null) {
            boolean hasTabs = getCurrentTabModel().getCount() != 0;
            // The subtitle shows only for an empty incognito model; an empty model of either kind
            // triggers the new-tab animation.
            boolean showEmptyView = incognito && !hasTabs;
            ((NavScreenContainer) transitionListener).subtitleView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
            if (!hasTabs) {
                ((NavScreenContainer) transitionListener).showNewTabAnimation();
            }
        }
        TabManagerHolder.get();
        isUpdatingTabs = false;
        // The tab views are refreshed in place: the stack's direct children, or the children of
        // each page.
        if (screenMode == ScreenMode.PORTRAIT_PAVE && layoutState == LayoutState.LAYOUT_STATE_VERTICAL) {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof NavTabView) {
                    ((NavTabView) childAt).updateLayoutState();
                }
            }
        } else {
            for (int i = 0; i < getScreenCount(); i++) {
                View screen = getScreen(i);
                if (screen instanceof FrameLayout) {
                    ViewGroup viewGroup = (FrameLayout) screen;
                    for (int j = 0; j < viewGroup.getChildCount(); j++) {
                        View childAt = viewGroup.getChildAt(j);
                        if (childAt instanceof NavTabView) {
                            ((NavTabView) childAt).updateLayoutState();
                        }
                    }
                }
            }
        }
        updateHighlight();
    }

    /**
     * Builds the overlay animator for one stack tab, from its hit rect to full screen below
     * topInset for the current tab, or to the bottom edge for the others. Returns null, after
     * telling the container the tab is hidden, when the child, its transform or its Tab is absent.
     */
    public final ValueAnimator createTabAnimator(int index, boolean fromBottom) {
        boolean isCurrent;
        if (index == getCurrentTabModel().getCurrentIndex()) {
            isCurrent = true;
        } else {
            isCurrent = false;
        }
        int statusBarHeight = this.topInset;
        TabAnimationState tabAnimationState = new TabAnimationState();
        NavTabView navTabView = (NavTabView) getChildAt(index);
        if (navTabView == null) {
            NavContainerListener listener = transitionListener;
            if (listener != null) {
                ((NavScreenContainer) listener).fadeOutIncognitoTip(null);
                ((NavScreenContainer) transitionListener).onTabHidden(null);
            }
            return null;
        }
        Tab tab = navTabView.getTab();
        if (index < tabStates.size() && tab != null) {
            tabAnimationState.bitmap = tab.getSnapshot();
            tabAnimationState.title = tab.getTitle();
            setTitleTextColor(isCurrent);
            tabAnimationState.textColor = titleColor;
            tabAnimationState.scale = tabStates.get(index).scale;
            Rect rect = new Rect();
            navTabView.getHitRect(rect);
            // x goes to 0 and width to full. The current tab ends at topInset and the others drop
            // to the bottom edge. The header shrinks from infoBarHeight to 0 and alpha rises from
            // 0 to 255, so the header fades out.
            ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("x", rect.left, 0),
                    PropertyValuesHolder.ofInt("y", isCurrent && fromBottom ? getHeight() : rect.top,
                            isCurrent ? statusBarHeight : getHeight()),
                    PropertyValuesHolder.ofInt("width", rect.width(), getWidth()),
                    PropertyValuesHolder.ofInt("height", rect.height(), getHeight() - statusBarHeight),
                    PropertyValuesHolder.ofInt("infoBarHeight", infoBarHeight, 0),
                    PropertyValuesHolder.ofInt("alpha", 0, 255));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    tabAnimationState.left = (Integer) valueAnimator.getAnimatedValue("x");
                    tabAnimationState.top = (Integer) valueAnimator.getAnimatedValue("y");
                    tabAnimationState.width = (Integer) valueAnimator.getAnimatedValue("width");
                    tabAnimationState.height = (Integer) valueAnimator.getAnimatedValue("height");
                    tabAnimationState.infoBarHeight = (Integer) valueAnimator.getAnimatedValue("infoBarHeight");
                    tabAnimationState.alpha = (Integer) valueAnimator.getAnimatedValue("alpha");
                    NavScreen.this.invalidate();
                }
            });
            // The real view hides as its overlay starts.
            animator.addListener(new HideTabOnStartListener(navTabView));
            // The caller must have created tabAnimations; animateVisibleTabs does so before its
            // loop.
            tabAnimations.add(tabAnimationState);
            return animator;
        }
        NavContainerListener listener = transitionListener;
        if (listener != null) {
            ((NavScreenContainer) listener).fadeOutIncognitoTip(tab);
            ((NavScreenContainer) transitionListener).onTabHidden(tab);
        }
        return null;
    }

    /**
     * Turns the scroll position into a TaskViewTransform for each stack tab and records the
     * contiguous run of visible tabs in visibleRange and hasVisibleTabs. It walks from the topmost
     * child down and stops at the first hidden tab below a visible one.
     */
    public final void updateTabLayout() {
        ArrayList<NavTabView> tasks = getTasks();
        int[] range = new int[2];
        visibleRange = range;
        // Read once, so every tab in this pass uses the same scroll.
        float stackScroll = stackScroller.stackScroll;
        ArrayList<TaskViewTransform> states = this.tabStates;
        int size = states.size();
        int taskCount = tasks.size();
        // Grow the state list so every tab view has a TaskViewTransform at the same index.
        if (size < taskCount) {
            for (; size < taskCount; size++) {
                states.add(new TaskViewTransform());
            }
        } else if (size > taskCount) {
            states.subList(0, taskCount);
        }
        // The state of the tab one index higher, used to decide whether a tab scrolled past the
        // top stays visible.
        TaskViewTransform previousState = null;
        int index = taskCount - 1;
        int lowestVisible = -1;
        int highestVisible = -1;
        while (index >= 0) {
            StackAlgorithm algorithm = this.stackAlgorithm;
            NavTabView navTabView = tasks.get(index);
            TaskViewTransform state = states.get(index);
            // A view without an offset, for example before updateStackLayout ran, gets a reset
            // state.
            if (!algorithm.tabOffsets.containsKey(navTabView)) {
                state.reset();
            } else {
                // Offset relative to the scroll: 0 is the top of the stack and 1 the bottom;
                // progress is that value clamped to [0, 1].
                float offset = algorithm.tabOffsets.get(navTabView) - stackScroll;
                float progress = Math.max(0.0F, Math.min(offset, 1.0F));
                // Above 1 the tab lies below the stack and is hidden with tile bounds. Otherwise
                // it is placed when its offset is positive, when it is the first tab walked, or
                // when the tab one index higher has a positive recorded offset, so a tab scrolled
                // to or past the top stays while the next one down is still in view.
                if (offset > 1.0F) {
                    state.reset();
                    state.bounds.set(algorithm.tileRect);
                } else if (!(offset < 0.0F) && offset != 0.0 || previousState == null
                        || Float.compare(previousState.offset, 0.0F) > 0) {
                    float scale;
                    if (progress < 0.0F) {
                        scale = algorithm.minScale;
                    } else if (progress > 1.0F) {
                        scale = 1.0F;
                    } else {
                        float minScale = algorithm.minScale;
                        scale = MathUtils.interpolate(1.0F, minScale, progress, minScale);
                    }
                    // Scaling about the centre moves the top edge down by (1 - scale) * h / 2;
                    // subtracting it keeps the scaled top on the curve. For example, with a tile
                    // height of 1000 and scale 0.9, 50 px is taken off.
                    int scaleOffset = (int) ((1.0F - scale) * algorithm.tileRect.height() / 2.0F);
                    state.scale = scale;
                    int top;
                    int height;
                    if (!(progress < 0.0F) && !(progress > 1.0F)) {
                        // Map progress through the precomputed scroll curve.
                        float curvePosition = progress * 250.0F;
                        double curvePositionD = curvePosition;
                        int floor = (int) Math.floor(curvePositionD);
                        int ceil = (int) Math.ceil(curvePositionD);
                        float fraction;
                        // Samples SCROLL_CURVE at progress * 250 and interpolates linearly between
                        // neighbours. For example, progress 0.502 reads index 125.5, halfway
                        // between samples 125 and 126. Progress 1 reads index 250, so the curve
                        // needs at least 251 entries.
                        if (floor < 250 && ceil != floor) {
                            float[] curve = StackAlgorithm.SCROLL_CURVE;
                            fraction = (curve[ceil] - curve[floor]) * ((curvePosition - floor) / (ceil - floor));
                        } else {
                            fraction = 0.0F;
                        }
                        progress = StackAlgorithm.SCROLL_CURVE[floor] + fraction;
                        Rect bounds = algorithm.bounds;
                        top = bounds.top;
                        height = bounds.height();
                    } else {
                        Rect bounds = algorithm.bounds;
                        top = bounds.top;
                        height = bounds.height();
                    }
                    // bounds.top cancels out, leaving curved progress times the bounds height less
                    // the scale offset. For example, a height of 2000, a curve value of 0.3 and a
                    // scale offset of 50 give 550.
                    state.translationY = top + (int) (progress * height) - algorithm.bounds.top - scaleOffset;
                    state.bounds.set(algorithm.tileRect);
                    state.bounds.offset(0, state.translationY);
                    Rect rect = state.bounds;
                    float boundsScale = state.scale;
                    // Scales the rect about its centre with rounding, so a 1000 px wide tile at
                    // 0.9 becomes about 900 px wide around the same centre.
                    if (boundsScale != 1.0F) {
                        int centerX = rect.centerX();
                        int centerY = rect.centerY();
                        rect.offset(-centerX, -centerY);
                        rect.left = (int) (rect.left * boundsScale + 0.5F);
                        rect.top = (int) (rect.top * boundsScale + 0.5F);
                        rect.right = (int) (rect.right * boundsScale + 0.5F);
                        rect.bottom = (int) (rect.bottom * boundsScale + 0.5F);
                        rect.offset(centerX, centerY);
                    }
                    state.isVisible = true;
                    state.offset = offset;
                } else {
                    state.reset();
                    state.bounds.set(algorithm.tileRect);
                }
            }
            // The first visible tab walked is the highest index and the last one the lowest.
            if (state.isVisible) {
                if (highestVisible < 0) {
                    highestVisible = index;
                }
                lowestVisible = index;
            } else if (lowestVisible != -1) {
                // Once a hidden tab follows visible ones, every lower tab is reset and the walk
                // stops, keeping the visible run contiguous.
                for (; index >= 0; index--) {
                    states.get(index).reset();
                }
                break;
            }
            index--;
            previousState = state;
        }
        range[0] = highestVisible;
        range[1] = lowestVisible;
        // No visible tab leaves both ends at -1 and hasVisibleTabs false, which every visibleRange
        // loop checks.
        hasVisibleTabs = highestVisible != -1 && lowestVisible != -1;
    }

    /**
     * Builds the children for a mode and selects the page holding index. The grids and the
     * landscape row fill FrameLayout pages of four cells, and the horizontal pave makes one page
     * per tab. The stack adds each tab view directly. It returns early, before the highlight and
     * indicator updates, while the mode's page width is still 0.
     */
    public final void layoutScreens(ScreenMode mode, int index) {
        ScreenMode gridMode = ScreenMode.PORTRAIT_GRID;
        int count = getCurrentTabModel().getCount();
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        // Landscape grid: 2x2 pages of landscape grid cells.
                        if ((childScreenWidth = landscapeWidth) == 0) {
                            return;
                        }
                        // For example, a 2340 px view with 2340 px pages shows one page at a time;
                        // the result is never below 1.
                        screensPerPage = Math.max(1, getWidth() / childScreenWidth);
                        swipeThreshold = landscapeGridCellHeight / 2;
                        setScreenOffset(0);
                        setScreenPadding(new Rect(0, landscapeGridMarginTop, 0, landscapeGridMarginBottom));
                        // For example, 9 tabs make 3 pages. With 0 tabs, (0 - 1) / 4 truncates to
                        // 0, so one empty page is still added.
                        int pageCount = (count - 1) / 4 + 1;
                        int tabIndex = 0;
                        for (int page = 0; page < pageCount; page++) {
                            ViewGroup frameLayout = new FrameLayout(getContext());
                            frameLayout.setClipChildren(false);
                            frameLayout.setClipToPadding(false);
                            addView(frameLayout, new FrameLayout.LayoutParams(landscapeWidth, landscapeContentHeight));
                            int cell = 0;
                            for (; cell < 4 && tabIndex < count; tabIndex++, cell++) {
                                NavTabView navTabView = obtainTabView(getCurrentTabModel().getTabAt(tabIndex));
                                navTabView.applyLayout(gridMode, this.layoutState, allowLandscapeGrid);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(landscapeGridCellWidth,
                                        landscapeGridCellHeight);
                                // In RTL layouts the same offset is applied from the right edge.
                                if (isRtl) {
                                    layoutParams.rightMargin = cell % 2 * (landscapeSpacing * 2 + landscapeGridCellWidth)
                                            + (landscapeMarginLeft + landscapeSpacing);
                                } else {
                                    layoutParams.leftMargin = cell % 2 * (landscapeSpacing * 2 + landscapeGridCellWidth)
                                            + (landscapeMarginLeft + landscapeSpacing);
                                }
                                // Row = cell / 2, stepped by the cell height plus two spacings,
                                // like the column step.
                                layoutParams.topMargin = cell / 2 * (landscapeSpacing * 2 + landscapeGridCellHeight)
                                        + landscapeSpacing;
                                navTabView.setLayoutParams(layoutParams);
                                frameLayout.addView(navTabView);
                            }
                        }
                        // Page of the tab: for example, index 6 opens page 1.
                        setCurrentScreen(index / 4);
                    }
                } else {
                    // Landscape row: up to four cells side by side on each page.
                    if ((childScreenWidth = landscapeWidth) == 0) {
                        return;
                    }
                    screensPerPage = Math.max(1, getWidth() / childScreenWidth);
                    swipeThreshold = landscapeCellHeight / 2;
                    setScreenOffset(0);
                    setScreenPadding(new Rect(0, landscapeMarginTop, 0, landscapeMarginBottom));
                    int pageCount = (count - 1) / 4 + 1;
                    int tabIndex = 0;
                    for (int page = 0; page < pageCount; page++) {
                        ViewGroup frameLayout = new FrameLayout(getContext());
                        frameLayout.setClipChildren(false);
                        frameLayout.setClipToPadding(false);
                        addView(frameLayout, new FrameLayout.LayoutParams(landscapeWidth, landscapeContentHeight));
                        int cell = 0;
                        for (; cell < 4 && tabIndex < count; tabIndex++, cell++) {
                            NavTabView navTabView = obtainTabView(getCurrentTabModel().getTabAt(tabIndex));
                            navTabView.applyLayout(ScreenMode.LANDSCAPE, this.layoutState, allowLandscapeGrid);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(landscapeCellWidth,
                                    landscapeCellHeight);
                            if (isRtl) {
                                // For example, cell 2 with a width of 535, spacing 10 and margin
                                // 60 sits at 2 * 555 + 70 = 1180 from the start edge.
                                layoutParams.rightMargin = (landscapeSpacing * 2 + landscapeCellWidth) * cell
                                        + (landscapeMarginLeft + landscapeSpacing);
                            } else {
                                layoutParams.leftMargin = (landscapeSpacing * 2 + landscapeCellWidth) * cell
                                        + (landscapeMarginLeft + landscapeSpacing);
                            }
                            layoutParams.topMargin = landscapeSpacing;
                            navTabView.setLayoutParams(layoutParams);
                            frameLayout.addView(navTabView);
                        }
                    }
                    setCurrentScreen(index / 4);
                }
            } else {
                // Portrait grid: the same 2x2 layout with the portrait metrics.
                if ((childScreenWidth = screenWidth) == 0) {
                    return;
                }
                screensPerPage = Math.max(1, getWidth() / childScreenWidth);
                swipeThreshold = cellHeight / 2;
                setScreenOffset(0);
                setScreenPadding(new Rect(0, gridPaddingTop, 0, gridPaddingBottom));
                int pageCount = (count - 1) / 4 + 1;
                int tabIndex = 0;
                for (int page = 0; page < pageCount; page++) {
                    ViewGroup frameLayout = new FrameLayout(getContext());
                    frameLayout.setClipChildren(false);
                    frameLayout.setClipToPadding(false);
                    addView(frameLayout, new FrameLayout.LayoutParams(screenWidth, contentHeight));
                    int cell = 0;
                    for (; cell < 4 && tabIndex < count; tabIndex++, cell++) {
                        NavTabView navTabView = obtainTabView(getCurrentTabModel().getTabAt(tabIndex));
                        navTabView.applyLayout(gridMode, this.layoutState, allowLandscapeGrid);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cellWidth, cellHeight);
                        if (isRtl) {
                            layoutParams.rightMargin = cell % 2 * (gridSpacing * 2 + cellWidth) + (gridPaddingX + gridSpacing);
                        } else {
                            layoutParams.leftMargin = cell % 2 * (gridSpacing * 2 + cellWidth) + (gridPaddingX + gridSpacing);
                        }
                        layoutParams.topMargin = cell / 2 * (gridSpacing * 2 + cellHeight) + gridSpacing;
                        navTabView.setLayoutParams(layoutParams);
                        frameLayout.addView(navTabView);
                    }
                }
                setCurrentScreen(index / 4);
            }
        } else {
            // Pave: the page width is gridWidth, and the swipe threshold is half the tile height.
            if ((childScreenWidth = gridWidth) == 0) {
                return;
            }
            screensPerPage = Math.max(1, getWidth() / childScreenWidth);
            swipeThreshold = tileHeight / 2;
            LayoutState state = this.layoutState;
            if (state == LayoutState.LAYOUT_STATE_VERTICAL) {
                for (int i = 0; i < count; i++) {
                    NavTabView navTabView = obtainTabView(getCurrentTabModel().getTabAt(i));
                    prepareTabView(navTabView);
                    // Tabs after the current one start pushed toward the bottom edge;
                    // computeScroll replaces this with their stack transforms when it next applies
                    // states.
                    if (i > getCurrentTabModel().getCurrentIndex()) {
                        navTabView.setTranslationY(getHeight() - StackConfig.VERTICAL_INSET_RATIO * stackAlgorithm.bounds.height());
                    }
                    addView(navTabView);
                }
                // In the stack the screen index is the tab index, and the scroll is reset to the
                // origin.
                setCurrentScreenInner(index);
                scrollTo(0, 0);
            } else if (state == LayoutState.LAYOUT_STATE_HORIZONTAL) {
                // Horizontal pave offsets pages by gridMarginLeft and pads them by the grid
                // margins, one tab per page.
                setScreenOffset(gridMarginLeft);
                setScreenPadding(new Rect(0, gridMarginTop, 0, gridMarginBottom));
                for (int i = 0; i < count; i++) {
                    ViewGroup frameLayout = new FrameLayout(getContext());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(gridWidth, gridHeight);
                    frameLayout.setClipChildren(false);
                    frameLayout.setClipToPadding(false);
                    addView(frameLayout, layoutParams);
                    NavTabView navTabView = obtainTabView(getCurrentTabModel().getTabAt(i));
                    prepareTabView(navTabView);
                    frameLayout.addView(navTabView);
                }
                setCurrentScreen(index);
            }
        }
        // Runs after every successful layout, so highlights and the indicator match the new
        // screens.
        updateHighlight();
        updateSeekBarVisibility();
    }

    /**
     * Returns a tab view bound to tab, reused from a pool during setIncognitoMode or created new.
     * Every transform is reset and its listeners and background are set for the current mode.
     */
    public final NavTabView obtainTabView(Tab tab) {
        LayoutState vertical = LayoutState.LAYOUT_STATE_VERTICAL;
        ScreenMode paveMode = ScreenMode.PORTRAIT_PAVE;
        NavTabView navTabView = null;
        if (this.screenMode == paveMode && layoutState == vertical) {
            boolean updating = isUpdatingTabs;
            // Pools are used only in the stack during a model switch, taking from the head of the
            // matching list.
            if (updating && isIncognito) {
                TabPool pool = incognitoTabPool;
                if (pool != null && pool.tabs.size() > 0) {
                    navTabView = pool.tabs.remove(0);
                }
            } else if (updating && !isIncognito) {
                TabPool pool = normalTabPool;
                if (pool != null && pool.tabs.size() > 0) {
                    navTabView = pool.tabs.remove(0);
                }
            }
        }
        if (navTabView == null) {
            navTabView = new NavTabView(getContext(), tab);
        }
        // This view becomes the view's click and close listener in every mode.
        navTabView.setOnCloseClickedListener(this);
        navTabView.setOnClickListener(this);
        // Recycled views may still carry translation, scale or alpha from an animation, so all of
        // them are reset.
        navTabView.setTranslationX(0.0F);
        navTabView.setTranslationY(0.0F);
        navTabView.setScaleY(1.0F);
        navTabView.setScaleX(1.0F);
        navTabView.setAlpha(1.0F);
        navTabView.setTab(tab);
        if (this.screenMode == paveMode && layoutState == vertical) {
            navTabView.setOnLongClickListener(this);
            // Stack views start invisible; computeScroll reveals them once it has placed them.
            // Long press is enabled only here.
            navTabView.setVisibility(View.INVISIBLE);
            navTabView.setBackgroundResource(!isDarkTheme && !isIncognito ? 2131231807 : 2131231808);
        } else {
            navTabView.setBackgroundResource(!isDarkTheme && !isIncognito ? 2131231805 : 2131231806);
        }
        navTabView.updateLayoutState();
        return navTabView;
    }

    /**
     * Closes the tab in the model and animates the remaining views into place for the current
     * mode. The last remaining tab is never closed; the container's incognito tip is dismissed
     * instead.
     */
    public final void removeTab(NavTabView navTabView) {
        highlightCentered = true;
        Tab tab = navTabView.getTab();
        if (tab == null) {
            return;
        }
        int index = getCurrentTabModel().indexOf(tab);
        boolean isLast;
        // isLast is measured before closing, against the old count.
        if (index == getCurrentTabModel().getCount() - 1) {
            isLast = true;
        } else {
            isLast = false;
        }
        // A one-tab model is left intact; this needs a non-null listener.
        if (getCurrentTabModel().getCount() == 1) {
            ((NavScreenContainer) transitionListener).dismissIncognitoTip();
            return;
        }
        getCurrentTabModel().closeTab(tab);
        int count = getCurrentTabModel().getCount();
        ScreenMode mode = this.screenMode;
        ScreenMode paveMode = ScreenMode.PORTRAIT_PAVE;
        float noOffset = 0.0F;
        if (mode == paveMode) {
            // Pave removal needs the index to fall within ScreenView's screen count; otherwise
            // only the model changes.
            if (index >= getScreenCount()) {
                return;
            }
            LayoutState state = this.layoutState;
            if (state == LayoutState.LAYOUT_STATE_VERTICAL) {
                // The old last view's offset is read before removal so the bottom of the stack can
                // be held in place.
                NavTabView lastView = (NavTabView) getChildAt(getChildCount() - 1);
                StackAlgorithm algorithm = this.stackAlgorithm;
                float lastOffset = !algorithm.tabOffsets.containsKey(lastView) ? 0.0F
                        : algorithm.tabOffsets.get(lastView);
                if (index >= 0 && index < getChildCount()) {
                    removeViewAt(index);
                    highlightCentered = false;
                    updateStackLayout(true);
                    if (getChildCount() > 0) {
                        NavTabView newLastView = (NavTabView) getChildAt(getChildCount() - 1);
                        StackAlgorithm algorithm2 = this.stackAlgorithm;
                        float newLastOffset = algorithm2.tabOffsets.containsKey(newLastView)
                                ? algorithm2.tabOffsets.get(newLastView) : noOffset;
                        StackScroller scroller = this.stackScroller;
                        // Shifts the scroll by how much the last offset moved. For example, an old
                        // last offset of 1.6, a new one of 1.4 and a scroll of 0.9 give 0.7.
                        scroller.setStackScroll(newLastOffset - lastOffset + scroller.stackScroll);
                        this.stackScroller.clampScroll();
                    }
                    // The remaining tabs glide to their new transforms over 300 ms.
                    setSyncStackViewsDuration(300);
                    // Keeps currentTabIndex in range; for example, removing index 4 of five
                    // children selects 3.
                    setCurrentScreenInner(Math.min(index, getChildCount() - 1));
                    updateHighlight();
                }
            } else if (state == LayoutState.LAYOUT_STATE_HORIZONTAL) {
                removeScreen(index);
                // Removing the last page slides the one or two pages before it in from the left;
                // otherwise the following pages come in from the right.
                if (isLast) {
                    View previous = (FrameLayout) getScreen(index - 1);
                    if (previous != null) {
                        previous.setTranslationX(-gridWidth);
                        previous.animate().translationX(0.0F).setDuration(animDuration)
                                .setInterpolator(decelerateInterpolator).start();
                    }
                    index -= 2;
                    View beforePrevious = (FrameLayout) getScreen(index);
                    if (beforePrevious != null) {
                        beforePrevious.setTranslationX(-gridWidth);
                        beforePrevious.animate().translationX(0.0F).setDuration(animDuration)
                                .setInterpolator(decelerateInterpolator).start();
                    }
                } else {
                    View current = (FrameLayout) getScreen(index);
                    if (current != null) {
                        current.setTranslationX(gridWidth);
                        current.animate().translationX(0.0F).setDuration(animDuration)
                                .setInterpolator(decelerateInterpolator).start();
                    }
                    View next = (FrameLayout) getScreen(index + 1);
                    if (next != null) {
                        next.setTranslationX(gridWidth);
                        next.animate().translationX(0.0F).setDuration(animDuration)
                                .setInterpolator(decelerateInterpolator).start();
                    }
                    // When the removed page was just before the current one, the page after the
                    // next also slides in.
                    if (index == getCurrentScreenIndex() - 1) {
                        index += 2;
                        View afterNext = (FrameLayout) getScreen(index);
                        if (afterNext != null) {
                            afterNext.setTranslationX(gridWidth);
                            afterNext.animate().translationX(0.0F).setDuration(animDuration)
                                    .setInterpolator(decelerateInterpolator).start();
                        }
                    }
                }
                updateHighlight();
                updateSeekBarVisibility();
            }
        } else {
            ScreenMode gridMode = ScreenMode.PORTRAIT_GRID;
            if (mode == gridMode) {
                recycleTabViews();
                // The grid is rebuilt around the removed index, or around the new last tab when
                // the last one was closed.
                layoutScreens(gridMode, isLast ? count - 1 : index);
                FrameLayout currentScreen = (FrameLayout) getCurrentScreen();
                if (currentScreen == null) {
                    return;
                }
                // Closing the only tab on the last page leaves a shorter grid; for example, 5 tabs
                // down to 4 shows page 0 and slides it in from the left.
                if (isLast && count % 4 == 0) {
                    currentScreen.setTranslationX(-screenWidth);
                    currentScreen.animate().translationX(0.0F).setDuration(animDuration)
                            .setInterpolator(decelerateInterpolator).setListener(null).start();
                } else {
                    int childCount = currentScreen.getChildCount();
                    for (int i = index % 4; i < childCount; i++) {
                        View childAt = (NavTabView) currentScreen.getChildAt(i);
                        if (childAt != null) {
                            // Shift each following cell in from its previous grid position.
                            int cell = i % 4;
                            // Each cell starts where its view was before the removal. Cell 1 comes
                            // from the lower-left (x negative, y positive), cell 2 from the right,
                            // and cell 0 from the right; cell 3 starts up and to the right.
                            int directionX = cell != 1 ? 1 : -1;
                            int doubleSpacing = gridSpacing * 2;
                            int translationX = (cellWidth + doubleSpacing) * directionX;
                            int directionY = i % 2 * (cell > 1 ? -1 : 1);
                            int translationY = (doubleSpacing + cellHeight) * directionY;
                            childAt.setTranslationX(translationX);
                            childAt.setTranslationY(translationY);
                            childAt.animate().translationX(0.0F).translationY(0.0F).setDuration(animDuration)
                                    .setInterpolator(decelerateInterpolator).setListener(null).start();
                        }
                    }
                }
            } else {
                ScreenMode landscapeMode = ScreenMode.LANDSCAPE;
                if (mode == landscapeMode) {
                    recycleTabViews();
                    layoutScreens(landscapeMode, isLast ? count - 1 : index);
                    FrameLayout currentScreen = (FrameLayout) getCurrentScreen();
                    if (currentScreen == null) {
                        return;
                    }
                    if (isLast && count % 4 == 0) {
                        currentScreen.setTranslationX(-this.landscapeWidth);
                        currentScreen.animate().translationX(0.0F).setDuration(animDuration)
                                .setInterpolator(decelerateInterpolator).setListener(null).start();
                    } else {
                        int childCount = currentScreen.getChildCount();
                        for (int i = index % 4; i < childCount; i++) {
                            View childAt = (NavTabView) currentScreen.getChildAt(i);
                            if (childAt != null) {
                                // In the landscape row each following cell slides in from one cell
                                // plus one spacing to the right.
                                childAt.setTranslationX(landscapeCellWidth + landscapeSpacing);
                                childAt.animate().translationX(0.0F).setDuration(animDuration)
                                        .setInterpolator(decelerateInterpolator).setListener(null).start();
                            }
                        }
                    }
                } else {
                    ScreenMode landscapeGridMode = ScreenMode.LANDSCAPE_GRID;
                    if (mode == landscapeGridMode) {
                        recycleTabViews();
                        layoutScreens(landscapeGridMode, isLast ? count - 1 : index);
                        FrameLayout currentScreen = (FrameLayout) getCurrentScreen();
                        if (currentScreen == null) {
                            return;
                        }
                        if (isLast && count % 4 == 0) {
                            currentScreen.setTranslationX(-this.landscapeWidth);
                            currentScreen.animate().translationX(0.0F).setDuration(animDuration)
                                    .setInterpolator(decelerateInterpolator).setListener(null).start();
                        } else {
                            int childCount = currentScreen.getChildCount();
                            for (int i = index % 4; i < childCount; i++) {
                                View childAt = (NavTabView) currentScreen.getChildAt(i);
                                if (childAt != null) {
                                    int cell = i % 4;
                                    int directionX = cell != 1 ? 1 : -1;
                                    int cellW = this.landscapeGridCellWidth;
                                    int doubleSpacing = landscapeSpacing * 2;
                                    int translationX = (cellW + doubleSpacing) * directionX;
                                    int directionY = i % 2 * (cell > 1 ? -1 : 1);
                                    int translationY = (doubleSpacing + landscapeGridCellHeight) * directionY;
                                    childAt.setTranslationX(translationX);
                                    childAt.setTranslationY(translationY);
                                    childAt.animate().translationX(0.0F).translationY(0.0F).setDuration(animDuration)
                                            .setInterpolator(decelerateInterpolator).setListener(null).start();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the pave appearance; in the horizontal layout the view also gets tile-sized params
     * inset by tabInset from its page's top and start edge.
     */
    public final void prepareTabView(NavTabView navTabView) {
        navTabView.applyLayout(ScreenMode.PORTRAIT_PAVE, layoutState, allowLandscapeGrid);
        if (layoutState == LayoutState.LAYOUT_STATE_HORIZONTAL) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tileWidth, tileHeight);
            if (isRtl) {
                layoutParams.rightMargin = tabInset;
            } else {
                layoutParams.leftMargin = tabInset;
            }
            layoutParams.topMargin = tabInset;
            navTabView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Static form of setSyncStackViewsDuration(0), used by animateVisibleTabs's end callback.
     */
    public static void resetSyncDuration(NavScreen navScreen) {
        navScreen.setSyncStackViewsDuration(0);
    }

    private void setSyncStackViewsDuration(int duration) {
        this.syncStackDuration = duration;
    }

    @Override
    public ArrayList<View> getAnimCloseTabs() {
        return animCloseTabs;
    }

    /**
     * Chooses the model by isIncognito; both models must be set before any layout, click or
     * transition uses it.
     */
    public Item getCurrentTabModel() {
        return isIncognito ? incognitoTabModel : normalTabModel;
    }

    public ScreenMode getScreenMode() {
        return screenMode;
    }

    public StackAlgorithm getStackAlgorithm() {
        return stackAlgorithm;
    }

    /**
     * onTouchEvent clears it on a manual drag so onMeasure stops recentring.
     */
    public void setHighlightTabCentered(boolean centered) {
        highlightCentered = centered;
    }

    public void setTouchEventBlocker(TouchBlocker touchBlocker) {
        this.touchBlocker = touchBlocker;
    }

    public void setTransitionListener(NavContainerListener listener) {
        transitionListener = listener;
    }

    /**
     * Cubic ease-out (f - 1)^3 + 1: fast start and slow finish; 0.5 maps to 0.875.
     */
    public final class EaseOutCubicInterpolator implements Interpolator {
        @Override
        public final float getInterpolation(float f) {
            float f2 = f - 1.0F;
            return f2 * f2 * f2 + 1.0F;
        }
    }

    /**
     * Cubic ease-in-out: 0.25 maps to 0.0625 and 0.75 to 0.9375, symmetric about 0.5.
     */
    public final class EaseInOutCubicInterpolator implements Interpolator {
        @Override
        public final float getInterpolation(float f) {
            float f2 = f * 2.0F;
            if (f2 < 1.0F) {
                return 0.5F * f2 * f2 * f2;
            }
            float f3 = f2 - 2.0F;
            return (f3 * f3 * f3 + 2.0F) * 0.5F;
        }
    }

    /**
     * A list of spare tab views; recycle drops views once 16 are held.
     */
    public static final class TabPool {
        public ArrayList<NavTabView> tabs = new ArrayList<>();

        public final void recycle(NavTabView navTabView) {
            if (tabs.size() < 16) {
                tabs.add(navTabView);
            }
        }
    }

    /**
     * One overlay frame for dispatchDraw. left, top, width and height are in view pixels; alpha (0
     * to 255) fades the background, while the header and title use 255 - alpha; scale sizes the
     * title.
     */
    public final class TabAnimationState {
        public int left;
        public int top;
        public int width;
        public int height;
        public int alpha;
        public float scale;
        public int infoBarHeight;
        public Bitmap bitmap;
        public String title;
        /**
         * Copies titleColor at construction; callers that need a different color set it after
         * calling setTitleTextColor.
         */
        public int textColor = NavScreen.this.titleColor;
    }

    /**
     * Supplies the heights the layout listener adds to the top and bottom margins; 0 from either
     * one makes the listener use resource values for both.
     */
    public interface NavContainerListener {
        int getIncognitoBottom();

        int getNavBottomBarHeight();
    }

    /**
     * Switches compare these by identity; only PORTRAIT_PAVE distinguishes the two states.
     */
    public enum LayoutState {
        LAYOUT_STATE_VERTICAL,
        LAYOUT_STATE_HORIZONTAL
    }

    /**
     * enterNavScreen and layoutScreens switch on ordinal(), so reordering these constants changes
     * which branch each mode takes.
     */
    public enum ScreenMode {
        PORTRAIT_PAVE,
        PORTRAIT_GRID,
        LANDSCAPE,
        LANDSCAPE_GRID
    }
}
