/*
 * Hosts the tab overview: a NavScreen of tab thumbnails with a bottom bar, action text, logo,
 * subtitle and incognito tip layered over it. onShow prepares the current tab's snapshot, picks a
 * screen mode from the orientation and a layout from a stored preference, enters the NavScreen and
 * restyles the overlay. scrollToCurrentTab returns to the selected tab, and showNewTabAnimation
 * creates a tab and animates it in for the active screen mode and layout. A TouchBlocker shared
 * with the NavScreen swallows touches during these transitions, and onTabHidden releases it and
 * reports the exit. The incognito state sets the selected tab model, colours, a window flag and an
 * analytics event.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.Analytics;
import unnamed.AnimStarter;
import unnamed.AppContext;
import unnamed.AppPrefs;
import unnamed.CallbackHolder;
import unnamed.EventBus;
import unnamed.GridScrollToTabListener;
import unnamed.IncognitoTipAlphaUpdater;
import unnamed.LandscapeNewTabAnimListener;
import unnamed.LandscapeScrollToTabListener;
import unnamed.MultiWindowListener;
import unnamed.NavScreenController;
import unnamed.NavTabAnimationListener;
import unnamed.NavTabAnimatorListener2;
import unnamed.PaveNewTabFinisher;
import unnamed.PaveScrollToTabListener;
import unnamed.PrefUtils;
import unnamed.PrefsHolder;
import unnamed.Tab;
import unnamed.TabLaunchHandler;
import unnamed.TabModel;
import unnamed.TabResolver;
import unnamed.TouchBlocker;
import unnamed.WindowUtils;

/**
 * Acts as the NavScreen's transition listener, because onFinishInflate passes this to
 * setTransitionListener. It is also the bottom bar's action listener. While the overview is shown
 * it is registered on the EventBus for multi-window changes, from onShow until scrollToCurrentTab
 * unregisters it.
 */
public class NavScreenContainer extends FrameLayout implements NavScreen.NavContainerListener, NavBottomBar.NavActionListener, View.OnClickListener, MultiWindowListener {
    public NavBottomBar bottomBar;
    /**
     * True while actionText is in its idle state. onClick sets it false when a first tap shows the
     * tip, and ResetActionTextRunnable sets it true again. A tap while it is false dismisses the
     * incognito tip instead.
     */
    public boolean canShowTip = true;
    /**
     * Created lazily on the first click. canShowTip only becomes false inside onClick after this
     * is assigned, so it is non-null whenever updateLayoutParams runs it.
     */
    public Runnable resetActionTextRunnable;
    public TabLaunchHandler tabCreatorManager;
    public TabModel tabModelSelector;
    public TextView hintView;
    public EnterAndExitAnimListener enterAndExitAnimListener;
    public TextView incognitoTipView;
    /**
     * Set the first time updateIncognitoStyle makes the tip visible, so the tip appears at most
     * once per container. Nothing in this class resets it.
     */
    public boolean incognitoTipShown;
    /**
     * Mirrors whether the incognito model is selected. setTabModelSelector initialises it, and
     * updateIncognito changes it together with the model selection.
     */
    public boolean incognito = false;
    /**
     * The night-mode value last applied to the bottom bar, so onShow recolours the bar only when
     * the setting has changed.
     */
    public boolean nightMode = false;
    /**
     * Holds the multi-window state, not the device type. onShow reads it from
     * WindowUtils.isInMultiWindowMode and onMultiWindowModeChanged updates it. updateLayoutParams
     * uses it to choose the larger dimension set.
     */
    public boolean isTablet;
    /**
     * Read from the preference in onShow. Both NavScreen.enterNavScreen and updateLayoutParams
     * depend on it, so it must be set before either runs.
     */
    public NavScreen.LayoutState layoutState;
    public TextView actionText;
    public ImageView logoView;
    public int normalBackgroundColor;
    public int incognitoBackgroundColor;
    public NavScreen navScreen;
    /**
     * Configuration orientation cached so that layout is recomputed only when it really changes;
     * see onConfigurationChanged.
     */
    public int orientation;
    public View overlayView;
    /**
     * Created in onFinishInflate and shared with the NavScreen. While blocking is true,
     * dispatchTouchEvent consumes every event before any child sees it.
     */
    public TouchBlocker touchEventBlocker;
    public TextView subtitleView;

    /**
     * Returns actionText to its idle look: no text, the idle background and no drawable padding.
     * It also allows the tip again. onClick posts it 3000 ms after the first tap, and it is run at
     * once when a second tap or a relayout cancels that wait.
     */
    class ResetActionTextRunnable implements Runnable {
        ResetActionTextRunnable() {
        }

        @Override
        public void run() {
            NavScreenContainer.this.actionText.setText(null);
            NavScreenContainer.this.actionText.setBackgroundResource(2131230980);
            NavScreenContainer.this.actionText.setCompoundDrawablePadding(0);
            NavScreenContainer.this.canShowTip = true;
        }
    }

    public NavScreenContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The layout choice is stored as a string with default "0". "0" gives LAYOUT_STATE_VERTICAL,
     * and anything else gives LAYOUT_STATE_HORIZONTAL.
     */
    private NavScreen.LayoutState getNavScreenLayoutState() {
        String prefsName = PrefsHolder.NAME;
        String string = PrefsHolder.SettingsHolder.INSTANCE.prefs.getString("navscreen_layoutstate", "0");
        if (!TextUtils.isEmpty(string) && string.equals("0")) {
            return NavScreen.LayoutState.LAYOUT_STATE_VERTICAL;
        }
        return NavScreen.LayoutState.LAYOUT_STATE_HORIZONTAL;
    }

    /**
     * While visible, an unchanged multi-window state returns early; a changed one is stored and
     * the overlay is laid out again. While hidden, isTablet is left alone because onShow reads the
     * state anew. In both remaining cases the NavScreen's allowLandscapeGrid flag is updated and
     * its screens are refreshed.
     */
    @Override
    public final void onMultiWindowModeChanged(boolean z) {
        if (getVisibility() == View.VISIBLE) {
            if (this.isTablet == z) {
                return;
            }
            this.isTablet = z;
            updateLayoutParams();
        }
        NavScreen navScreen = this.navScreen;
        navScreen.allowLandscapeGrid = z;
        // Screens are refreshed only when some exist. The vertical layout reflows with a layout
        // pass. The horizontal layout drops every screen and lays them out again in the same
        // screen mode, at the same current tab index.
        if (navScreen.getScreenCount() > 0) {
            if (navScreen.layoutState == NavScreen.LayoutState.LAYOUT_STATE_VERTICAL) {
                navScreen.requestLayout();
            } else if (navScreen.layoutState == NavScreen.LayoutState.LAYOUT_STATE_HORIZONTAL) {
                navScreen.removeAllScreens();
                navScreen.layoutScreens(navScreen.screenMode, navScreen.currentTabIndex);
            }
        }
    }

    /**
     * Closes every tab in the current model, clears the NavScreen, reselects that same model and
     * then creates a fresh tab through the new-tab animation. The incognito flag is read before
     * closing, so the reselection targets the model that was current.
     */
    public final void dismissIncognitoTip() {
        this.hintView.setVisibility(View.GONE);
        boolean incognito = this.tabModelSelector.getCurrentModel().isIncognito();
        this.tabModelSelector.getCurrentModel().closeAllTabs();
        this.navScreen.removeAllScreens();
        this.tabModelSelector.selectModel(incognito);
        showNewTabAnimation();
    }

    /**
     * Releases the touch blocker and turns the tip preference off. The preference is written only
     * while it is still true, so repeated calls do not write again.
     */
    public final void dismissIncognitoTipForever() {
        this.touchEventBlocker.blocking = false;
        if (AppPrefs.prefs.getBoolean("pref_show_incognito_tip", true)) {
            PrefUtils.putBoolean(AppPrefs.prefs, "pref_show_incognito_tip", false);
        }
    }

    /**
     * Fades from 1 to 0 over 200 ms with an accelerating curve. IncognitoTipAlphaUpdater receives
     * each frame, and HideViewsAnimListener receives the animation's events along with the tab.
     * The tip view itself is set GONE as soon as the animation starts, not when it ends.
     */
    public final void fadeOutIncognitoTip(Tab tab) {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        ofFloat.setDuration(200);
        ofFloat.setInterpolator(new AccelerateInterpolator());
        ofFloat.addUpdateListener(new IncognitoTipAlphaUpdater(this));
        ofFloat.addListener(new HideViewsAnimListener(this, tab));
        ofFloat.start();
        this.incognitoTipView.setVisibility(View.GONE);
    }

    /**
     * Ends the overview. Touches are released, the container becomes INVISIBLE (it keeps its
     * layout space), and every screen is removed. The exit is then reported to the listener, which
     * must be a NavScreenController or the cast throws. With a tab, its tabId and true are passed;
     * with no tab, -1 and false.
     */
    public final void onTabHidden(Tab tab) {
        Context context = AppContext.context;
        this.touchEventBlocker.blocking = false;
        setVisibility(View.INVISIBLE);
        this.navScreen.removeAllScreens();
        if (this.enterAndExitAnimListener != null) {
            NavScreenController controller = (NavScreenController) this.enterAndExitAnimListener;
            if (tab != null) {
                controller.onNavScreenExit(tab.tabId, true);
            } else {
                controller.onNavScreenExit(-1, false);
            }
        }
    }

    /**
     * Call order matters here. The multi-window registration is undone in scrollToCurrentTab.
     * isTablet and layoutState must be set before updateLayoutParams runs at the end, because both
     * decide its dimensions and the logo visibility. The current tab gets a snapshot before
     * enterNavScreen so the overview has an image to draw for it.
     */
    public final void onShow() {
        EventBus.register(MultiWindowListener.class, this);
        String prefsName = PrefsHolder.NAME;
        boolean isNightMode = PrefsHolder.SettingsHolder.INSTANCE.isNightMode();
        if (this.nightMode != isNightMode) {
            this.nightMode = isNightMode;
            Resources resources = getContext().getResources();
            // Only a change in night mode recolours the bar, so repeated shows with the same
            // setting skip the resource lookups.
            this.bottomBar.setBackgroundColor(isNightMode ? resources.getColor(2131100366) : resources.getColor(2131100365));
        }
        this.orientation = getResources().getConfiguration().orientation;
        setVisibility(View.VISIBLE);
        this.isTablet = WindowUtils.isInMultiWindowMode((Activity) getContext());
        Tab tab = this.tabModelSelector.getCurrentTab();
        if (tab != null) {
            // Tabs without a web view get one blank RGB_565 bitmap at thumbnail size, made
            // only once. The double null check inside the lock stops two threads from each
            // allocating one. Allocation failures, such as out-of-memory, are printed and leave
            // the snapshot null.
            if (tab.isWebViewEmpty()) {
                if (tab.snapshot == null) {
                    synchronized (tab) {
                        if (tab.snapshot == null) {
                            try {
                                Bitmap createBitmap = Bitmap.createBitmap(Tab.thumbnailWidth, Tab.thumbnailHeight, Bitmap.Config.RGB_565);
                                tab.snapshot = createBitmap;
                                tab.snapshot.eraseColor(tab.activity.getResources().getColor(2131100075));
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // A tab with a web view captures a real snapshot instead of getting the blank
                // bitmap.
                tab.captureSnapshot(false);
            }
        }
        Context context = AppContext.context;
        // Orientation 2 enters LANDSCAPE, and any other value enters PORTRAIT_PAVE. The grid modes
        // are never chosen here.
        NavScreen.ScreenMode screenMode = this.orientation == 2 ? NavScreen.ScreenMode.LANDSCAPE : NavScreen.ScreenMode.PORTRAIT_PAVE;
        this.layoutState = getNavScreenLayoutState();
        this.navScreen.enterNavScreen(screenMode, this.layoutState);
        this.navScreen.sendAccessibilityEvent(32);
        updateLayoutParams();
        updateIncognitoStyle();
    }

    /**
     * The multi-window registration made in onShow is dropped first. A pending tab close is
     * finished before the current index is read. A visible overlay turns the call into a new-tab
     * animation. Otherwise the NavScreen scrolls to the screen holding the current tab and plays
     * that mode's return animation; if it is already there, the return animation plays without
     * scrolling.
     */
    public final void scrollToCurrentTab() {
        EventBus.unregister(MultiWindowListener.class, this);
        if (this.navScreen.isClosingTabs) {
            this.navScreen.finishTabClose();
        }
        if (this.overlayView.getVisibility() == View.VISIBLE) {
            showNewTabAnimation();
            return;
        }
        NavScreen navScreen = this.navScreen;
        Tab tab = TabResolver.getCurrentTab(navScreen.getCurrentTabModel());
        int currentScreenIndex;
        int n;
        int offset;
        ObjectAnimator ofInt;
        // With no current tab there is nothing to scroll to, so the transition listener (this
        // container, set in onFinishInflate) fades the tip and hides the overview.
        if (tab == null) {
            if (navScreen.transitionListener != null) {
                ((NavScreenContainer) navScreen.transitionListener).fadeOutIncognitoTip(tab);
                ((NavScreenContainer) navScreen.transitionListener).onTabHidden(tab);
            }
        } else if (navScreen.screenMode == NavScreen.ScreenMode.PORTRAIT_PAVE) {
            // In the vertical stack, any running fling is aborted first so it cannot move the
            // stack after the jump to the current index.
            if (navScreen.layoutState == NavScreen.LayoutState.LAYOUT_STATE_VERTICAL) {
                if (navScreen.stackScroller != null) {
                    navScreen.stackScroller.abortScroller();
                }
                navScreen.setCurrentScreenInner(navScreen.getCurrentTabModel().getCurrentIndex());
                navScreen.animateVisibleTabs();
            } else if (navScreen.layoutState == NavScreen.LayoutState.LAYOUT_STATE_HORIZONTAL) {
                currentScreenIndex = navScreen.getCurrentScreenIndex();
                n = navScreen.getCurrentTabModel().getCurrentIndex();
                if (currentScreenIndex != n) {
                    if (currentScreenIndex != -1) {
                        offset = (n - currentScreenIndex) * navScreen.gridWidth;
                    } else {
                        offset = (n * navScreen.gridWidth) + navScreen.getWidth();
                    }
                    ofInt = ObjectAnimator.ofInt(navScreen, "scrollX", new int[]{navScreen.getScrollX(), navScreen.getScrollX() + offset});
                    ofInt.setInterpolator(navScreen.decelerateInterpolator);
                    ofInt.setDuration(navScreen.animDuration);
                    ofInt.addListener(new PaveScrollToTabListener(navScreen, n));
                    ofInt.start();
                } else {
                    navScreen.animateTabExpand(TabResolver.getCurrentTab(navScreen.getCurrentTabModel()));
                }
            }
        } else if (navScreen.screenMode == NavScreen.ScreenMode.PORTRAIT_GRID) {
            currentScreenIndex = navScreen.getCurrentScreenIndex();
            n = navScreen.getCurrentTabModel().getCurrentIndex() / 4;
            if (currentScreenIndex != n) {
                if (currentScreenIndex != -1) {
                    offset = (n - currentScreenIndex) * navScreen.screenWidth;
                } else {
                    offset = (n * navScreen.screenWidth) + navScreen.getWidth();
                }
                ofInt = ObjectAnimator.ofInt(navScreen, "scrollX", new int[]{navScreen.getScrollX(), navScreen.getScrollX() + offset});
                ofInt.setInterpolator(navScreen.decelerateInterpolator);
                ofInt.setDuration(navScreen.animDuration);
                ofInt.addListener(new GridScrollToTabListener(navScreen, n));
                ofInt.start();
            } else {
                navScreen.animateGridTabBack(TabResolver.getCurrentTab(navScreen.getCurrentTabModel()));
            }
        } else if (navScreen.screenMode == NavScreen.ScreenMode.LANDSCAPE) {
            currentScreenIndex = navScreen.getCurrentScreenIndex();
            n = navScreen.getCurrentTabModel().getCurrentIndex() / 4;
            if (currentScreenIndex != n) {
                if (currentScreenIndex != -1) {
                    offset = (n - currentScreenIndex) * navScreen.landscapeWidth;
                } else {
                    offset = (n * navScreen.landscapeWidth) + navScreen.getWidth();
                }
                ofInt = ObjectAnimator.ofInt(navScreen, "scrollX", new int[]{navScreen.getScrollX(), navScreen.getScrollX() + offset});
                ofInt.setInterpolator(navScreen.decelerateInterpolator);
                ofInt.setDuration(navScreen.animDuration);
                ofInt.addListener(new LandscapeScrollToTabListener(navScreen, n));
                ofInt.start();
            } else {
                navScreen.animateLandscapeTabBack(TabResolver.getCurrentTab(navScreen.getCurrentTabModel()));
            }
        } else if (navScreen.screenMode == NavScreen.ScreenMode.LANDSCAPE_GRID) {
            currentScreenIndex = navScreen.getCurrentScreenIndex();
            n = navScreen.getCurrentTabModel().getCurrentIndex() / 4;
            if (currentScreenIndex != n) {
                if (currentScreenIndex != -1) {
                    offset = (n - currentScreenIndex) * navScreen.landscapeWidth;
                } else {
                    offset = (n * navScreen.landscapeWidth) + navScreen.getWidth();
                }
                ofInt = ObjectAnimator.ofInt(navScreen, "scrollX", new int[]{navScreen.getScrollX(), navScreen.getScrollX() + offset});
                ofInt.setInterpolator(navScreen.decelerateInterpolator);
                ofInt.setDuration(navScreen.animDuration);
                ofInt.addListener(new GridScrollToTabListener(navScreen, n));
                ofInt.start();
            } else {
                navScreen.animateGridTabBack(TabResolver.getCurrentTab(navScreen.getCurrentTabModel()));
            }
        }
    }

    /**
     * Touches are blocked at once. When both the tab creator manager and the selector are set, a
     * tab is created in the selected model with the new-tab URL. The snapshot, index lookup and
     * animation are posted to run later on the UI thread rather than inside this call. Each screen
     * mode then reveals the tab in its own way, usually by scrolling to its screen first and then
     * scaling and fading it in from half size.
     */
    public final void showNewTabAnimation() {
        this.touchEventBlocker.blocking = true;
        if (this.tabCreatorManager != null && this.tabModelSelector != null) {
            TabLaunchHandler.TabCreator tabCreator = this.tabCreatorManager.getTabCreator(this.tabModelSelector.isIncognitoSelected());
            String prefsName = PrefsHolder.NAME;
            final Tab newTab = tabCreator.createNewTab(PrefsHolder.SettingsHolder.INSTANCE.getNewTabUrl(), TabModel.TabLaunchType.FROM_MENU_OR_OVERVIEW);
            post(new Runnable() {
                @Override
                public void run() {
                    newTab.captureSnapshot(false);
                    NavScreen navScreen = NavScreenContainer.this.navScreen;
                    final Tab tab = newTab;
                    int index = navScreen.getCurrentTabModel().indexOf(tab);
                    // Nothing is animated here when the new tab sits at index 0 of the incognito
                    // model with animations enabled. Every other case goes on to the mode-specific
                    // paths.
                    if (index != 0 || !navScreen.isIncognito || !navScreen.animationsEnabledFlag) {
                        if (!navScreen.isIncognito) {
                            if (navScreen.transitionListener != null) {
                                ((NavScreenContainer) navScreen.transitionListener).subtitleView.setVisibility(View.GONE);
                            }
                        }
                        if (navScreen.screenMode == NavScreen.ScreenMode.PORTRAIT_PAVE) {
                            // With sixteen screens, a tab at index 15 is treated as index 16, one
                            // past the last existing screen.
                            if (index == 15 && navScreen.getScreenCount() == 16) {
                                index++;
                            }
                            // In the vertical stack the new tab is drawn from one
                            // TabAnimationState built from its snapshot and title. It rises from
                            // the bottom edge to topInset while its height fills the rest. For
                            // example, with height 2000 and topInset 100, y goes 2000 to 100 and
                            // height 0 to 1900, while the info bar shrinks to 0 and alpha goes 0
                            // to 255.
                            if (navScreen.layoutState == NavScreen.LayoutState.LAYOUT_STATE_VERTICAL) {
                                if (navScreen.stackScroller != null) {
                                    navScreen.stackScroller.abortScroller();
                                }
                                navScreen.setCurrentScreenInner(index);
                                navScreen.updateTitleTextSize(NavScreen.ScreenMode.PORTRAIT_PAVE);
                                navScreen.captureBackground();
                                int topInset = navScreen.topInset;
                                // A fresh list replaces any earlier animation states, so this tab
                                // is the single entry drawn during the animation.
                                navScreen.tabAnimations = new ArrayList<>();
                                NavScreen.TabAnimationState state = navScreen.new TabAnimationState();
                                navScreen.tabAnimations.add(state);
                                state.bitmap = tab.getSnapshot();
                                state.title = tab.getTitle();
                                state.scale = 1.0f;
                                PropertyValuesHolder holderX = PropertyValuesHolder.ofInt("x", 0, 0);
                                PropertyValuesHolder holderY = PropertyValuesHolder.ofInt("y", navScreen.getHeight(), topInset);
                                PropertyValuesHolder holderWidth = PropertyValuesHolder.ofInt("width", navScreen.getWidth(), navScreen.getWidth());
                                PropertyValuesHolder holderHeight = PropertyValuesHolder.ofInt("height", 0, navScreen.getHeight() - topInset);
                                PropertyValuesHolder holderInfoBar = PropertyValuesHolder.ofInt("infoBarHeight", navScreen.infoBarHeight, 0);
                                PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofInt("alpha", 0, 255);
                                AnimatorSet animatorSet = new AnimatorSet();
                                ArrayList<Animator> arrayList = new ArrayList<>();
                                ValueAnimator ofPropertyValuesHolder = ValueAnimator.ofPropertyValuesHolder(holderX, holderY, holderWidth, holderHeight, holderInfoBar, holderAlpha);
                                ofPropertyValuesHolder.addUpdateListener(new SnapBoundsUpdateListener(navScreen, state));
                                arrayList.add(ofPropertyValuesHolder);
                                animatorSet.addListener(new TabCloseAnimatorListener(navScreen, tab));
                                animatorSet.playTogether(arrayList);
                                // Disabled animations give a zero duration, so the set jumps
                                // straight to its end values and TabCloseAnimatorListener still
                                // receives its callbacks.
                                animatorSet.setDuration(navScreen.animationsEnabledFlag ? 300L : 0L);
                                animatorSet.setInterpolator(navScreen.decelerateInterpolator);
                                animatorSet.start();
                                // The finisher runs after a fixed 300 ms, even when the set above
                                // was given a zero duration.
                                navScreen.mainHandler.postDelayed(new PaveNewTabFinisher(navScreen, tab), 300L);
                            } else if (navScreen.layoutState == NavScreen.LayoutState.LAYOUT_STATE_HORIZONTAL) {
                                ViewGroup frameLayout = new FrameLayout(navScreen.getContext());
                                LayoutParams layoutParams = new LayoutParams(navScreen.gridWidth, navScreen.gridHeight);
                                frameLayout.setClipChildren(false);
                                frameLayout.setClipToPadding(false);
                                navScreen.addView(frameLayout, index, layoutParams);
                                navScreen.updateSeekBarVisibility();
                                NavTabView navTabView = navScreen.obtainTabView(tab);
                                navScreen.prepareTabView(navTabView);
                                frameLayout.addView(navTabView);
                                navTabView.setVisibility(View.INVISIBLE);
                                AnimatorSet animatorSet2 = new AnimatorSet();
                                animatorSet2.playTogether(new Animator[]{ObjectAnimator.ofFloat(navTabView, View.SCALE_X, new float[]{0.5f, 1.0f}), ObjectAnimator.ofFloat(navTabView, View.SCALE_Y, new float[]{0.5f, 1.0f}), ObjectAnimator.ofFloat(navTabView, View.ALPHA, new float[]{0.5f, 1.0f})});
                                animatorSet2.setDuration(300L);
                                animatorSet2.setInterpolator(navScreen.accelerateInterpolator);
                                animatorSet2.addListener(new NavTabAnimatorListener2(navScreen, navTabView, index, tab));
                                // Same offset rule as scrollToCurrentTab. For example, with index
                                // 3, current screen 1 and gridWidth 400, the strip scrolls 800 px.
                                // With animations off the tab expands directly. A nonzero offset
                                // attaches the pop-in set to the scroll through AnimStarter, and a
                                // zero offset starts the pop-in right away.
                                int currentScreenIndex = navScreen.getCurrentScreenIndex();
                                int offset;
                                if (currentScreenIndex != -1) {
                                    offset = (index - currentScreenIndex) * navScreen.gridWidth;
                                } else {
                                    offset = index * navScreen.gridWidth + navScreen.getWidth();
                                }
                                if (!navScreen.animationsEnabledFlag) {
                                    navScreen.animateTabExpand(tab);
                                } else if (offset != 0) {
                                    int scrollX = navScreen.getScrollX();
                                    ObjectAnimator ofInt = ObjectAnimator.ofInt(navScreen, "scrollX", new int[]{scrollX, scrollX + offset});
                                    ofInt.setInterpolator(navScreen.smoothInterpolator);
                                    ofInt.setDuration(navScreen.animDuration);
                                    ofInt.addListener(new AnimStarter(animatorSet2));
                                    ofInt.start();
                                } else {
                                    animatorSet2.start();
                                }
                                navScreen.updateHighlight();
                            }
                        } else if (navScreen.screenMode == NavScreen.ScreenMode.PORTRAIT_GRID) {
                            int currentScreenIndex = navScreen.getCurrentScreenIndex() >= 0 ? navScreen.getCurrentScreenIndex() : 0;
                            navScreen.recycleTabViews();
                            navScreen.layoutScreens(NavScreen.ScreenMode.PORTRAIT_GRID, currentScreenIndex * 4);
                            int screen = index / 4;
                            NavTabView view = (NavTabView) ((FrameLayout) navScreen.getScreen(screen)).getChildAt(index % 4);
                            view.setVisibility(View.INVISIBLE);
                            AnimatorSet animatorSet3 = new AnimatorSet();
                            animatorSet3.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{0.5f, 1.0f}), ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{0.5f, 1.0f}), ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.5f, 1.0f})});
                            animatorSet3.setDuration(navScreen.animDuration);
                            animatorSet3.setInterpolator(navScreen.accelerateInterpolator);
                            animatorSet3.addListener(new NavTabAnimationListener(navScreen, view, screen, tab));
                            // Scrolls first only when the target screen differs and the current
                            // screen index is below the screen count. Otherwise the pop-in starts
                            // in place.
                            if (currentScreenIndex != screen && currentScreenIndex < navScreen.getScreenCount()) {
                                int offset = screen != -1 ? (screen - currentScreenIndex) * navScreen.screenWidth : screen * navScreen.screenWidth + navScreen.getWidth();
                                ObjectAnimator ofInt2 = ObjectAnimator.ofInt(navScreen, "scrollX", new int[]{navScreen.getScrollX(), navScreen.getScrollX() + offset});
                                ofInt2.setInterpolator(navScreen.smoothInterpolator);
                                ofInt2.setDuration(navScreen.animDuration);
                                ofInt2.addListener(new AnimStarter(animatorSet3));
                                ofInt2.start();
                            } else {
                                animatorSet3.start();
                            }
                        } else if (navScreen.screenMode == NavScreen.ScreenMode.LANDSCAPE) {
                            int currentScreenIndex = navScreen.getCurrentScreenIndex() >= 0 ? navScreen.getCurrentScreenIndex() : 0;
                            navScreen.recycleTabViews();
                            navScreen.layoutScreens(NavScreen.ScreenMode.LANDSCAPE, currentScreenIndex * 4);
                            int screen = index / 4;
                            ViewGroup frameLayout2 = (FrameLayout) navScreen.getScreen(screen);
                            if (frameLayout2 == null) {
                                navScreen.animateLandscapeTabBack(tab);
                                return;
                            }
                            NavTabView view2 = (NavTabView) frameLayout2.getChildAt(index % 4);
                            if (view2 == null) {
                                navScreen.animateLandscapeTabBack(tab);
                                return;
                            }
                            view2.setVisibility(View.INVISIBLE);
                            AnimatorSet animatorSet4 = new AnimatorSet();
                            animatorSet4.playTogether(new Animator[]{ObjectAnimator.ofFloat(view2, View.SCALE_X, new float[]{0.5f, 1.0f}), ObjectAnimator.ofFloat(view2, View.SCALE_Y, new float[]{0.5f, 1.0f}), ObjectAnimator.ofFloat(view2, View.ALPHA, new float[]{0.5f, 1.0f})});
                            animatorSet4.setDuration(navScreen.animDuration);
                            animatorSet4.setInterpolator(navScreen.accelerateInterpolator);
                            animatorSet4.addListener(new LandscapeNewTabAnimListener(navScreen, view2, screen, tab));
                            if (navScreen.animationsEnabledFlag) {
                                if (currentScreenIndex != screen && currentScreenIndex < navScreen.getScreenCount()) {
                                    int offset = screen != -1 ? (screen - currentScreenIndex) * navScreen.landscapeWidth : screen * navScreen.landscapeWidth + navScreen.getWidth();
                                    ObjectAnimator ofInt3 = ObjectAnimator.ofInt(navScreen, "scrollX", new int[]{navScreen.getScrollX(), navScreen.getScrollX() + offset});
                                    ofInt3.setInterpolator(navScreen.smoothInterpolator);
                                    ofInt3.setDuration(navScreen.animDuration);
                                    ofInt3.addListener(new AnimStarter(animatorSet4));
                                    ofInt3.start();
                                } else {
                                    animatorSet4.start();
                                }
                            } else {
                                navScreen.animateLandscapeTabBack(tab);
                            }
                        } else if (navScreen.screenMode == NavScreen.ScreenMode.LANDSCAPE_GRID) {
                            int currentScreenIndex = navScreen.getCurrentScreenIndex() >= 0 ? navScreen.getCurrentScreenIndex() : 0;
                            navScreen.recycleTabViews();
                            navScreen.layoutScreens(NavScreen.ScreenMode.LANDSCAPE_GRID, currentScreenIndex * 4);
                            int screen = index / 4;
                            NavTabView view3 = (NavTabView) ((FrameLayout) navScreen.getScreen(screen)).getChildAt(index % 4);
                            view3.setVisibility(View.INVISIBLE);
                            AnimatorSet animatorSet5 = new AnimatorSet();
                            animatorSet5.playTogether(new Animator[]{ObjectAnimator.ofFloat(view3, View.SCALE_X, new float[]{0.5f, 1.0f}), ObjectAnimator.ofFloat(view3, View.SCALE_Y, new float[]{0.5f, 1.0f}), ObjectAnimator.ofFloat(view3, View.ALPHA, new float[]{0.5f, 1.0f})});
                            animatorSet5.setDuration(navScreen.animDuration);
                            animatorSet5.setInterpolator(navScreen.accelerateInterpolator);
                            animatorSet5.addListener(new NavTabAnimationListener(navScreen, view3, screen, tab));
                            if (currentScreenIndex != screen && currentScreenIndex < navScreen.getScreenCount()) {
                                int offset = screen != -1 ? (screen - currentScreenIndex) * navScreen.landscapeWidth : screen * navScreen.landscapeWidth + navScreen.getWidth();
                                ObjectAnimator ofInt4 = ObjectAnimator.ofInt(navScreen, "scrollX", new int[]{navScreen.getScrollX(), navScreen.getScrollX() + offset});
                                ofInt4.setInterpolator(navScreen.smoothInterpolator);
                                ofInt4.setDuration(navScreen.animDuration);
                                ofInt4.addListener(new AnimStarter(animatorSet5));
                                ofInt4.start();
                            } else {
                                animatorSet5.start();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Swaps the orientation button icon and the NavScreen background between the incognito and
     * normal resources. The incognito tip is made visible only the first time incognito is styled,
     * and it is hidden whenever normal mode is styled.
     */
    public final void updateIncognitoStyle() {
        NavBottomBar navBottomBar = this.bottomBar;
        if (this.incognito) {
            navBottomBar.orientationButton.setImageResource(2131231784);
        } else {
            navBottomBar.orientationButton.setImageResource(2131231785);
        }
        if (this.incognito) {
            if (!this.incognitoTipShown) {
                this.incognitoTipShown = true;
                this.incognitoTipView.setVisibility(View.VISIBLE);
            }
        } else {
            this.incognitoTipView.setVisibility(View.GONE);
        }
        this.navScreen.setBackgroundColor(this.incognito ? this.incognitoBackgroundColor : this.normalBackgroundColor);
    }

    public final void updateTabCount() {
        if (this.tabModelSelector == null) {
            return;
        }
        this.tabModelSelector.getModel(true).getTabList().getCount();
        this.tabModelSelector.isIncognitoSelected();
    }

    /**
     * Chooses between two sets of dimensions for the action text, bottom bar and subtitle. The
     * subtitle is placed below the action text plus a gap; for example, a top margin of 40, height
     * 120 and gap 16 give a subtitle margin of 176. A tip still showing on the action text is
     * cancelled and reset right away so it does not persist across the relayout.
     */
    public final void updateLayoutParams() {
        int dimensionPixelSize;
        Resources resources = getContext().getResources();
        LayoutParams layoutParams = (LayoutParams) this.actionText.getLayoutParams();
        LayoutParams layoutParams2 = (LayoutParams) this.bottomBar.getLayoutParams();
        LayoutParams layoutParams3 = (LayoutParams) this.subtitleView.getLayoutParams();
        // Orientations other than 1 outside multi-window take the compact set and hide the logo.
        // Orientation 1, or multi-window, takes the other set and shows the logo only in the
        // vertical layout; otherwise the logo's visibility is left as it was.
        if (this.orientation != 1 && !this.isTablet) {
            this.logoView.setVisibility(View.INVISIBLE);
            layoutParams.topMargin = resources.getDimensionPixelSize(2131165895);
            layoutParams.height = resources.getDimensionPixelSize(2131165893);
            layoutParams2.height = resources.getDimensionPixelSize(2131165845);
            dimensionPixelSize = resources.getDimensionPixelSize(2131165847);
            this.bottomBar.setPaddingRelative(dimensionPixelSize, 0, dimensionPixelSize, 0);
            dimensionPixelSize = resources.getDimensionPixelSize(2131165854);
        } else {
            if (this.layoutState == NavScreen.LayoutState.LAYOUT_STATE_VERTICAL) {
                this.logoView.setVisibility(View.VISIBLE);
            }
            layoutParams.topMargin = resources.getDimensionPixelSize(2131165897);
            layoutParams.height = resources.getDimensionPixelSize(2131165894);
            layoutParams2.height = resources.getDimensionPixelSize(2131165846);
            dimensionPixelSize = resources.getDimensionPixelSize(2131165848);
            this.bottomBar.setPaddingRelative(dimensionPixelSize, 0, dimensionPixelSize, 0);
            dimensionPixelSize = resources.getDimensionPixelSize(2131165855);
        }
        layoutParams3.topMargin = layoutParams.topMargin + layoutParams.height + dimensionPixelSize;
        this.actionText.setLayoutParams(layoutParams);
        this.bottomBar.setLayoutParams(layoutParams2);
        this.subtitleView.setLayoutParams(layoutParams3);
        // The pending delayed reset is removed before running it now, so it does not fire a second
        // time later.
        if (!this.canShowTip) {
            removeCallbacks(this.resetActionTextRunnable);
            this.resetActionTextRunnable.run();
        }
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise the model, NavScreen mode and styling are
     * switched together, flag 8192 is added to or cleared from the activity window, and an
     * analytics event records the new state. The context must be an Activity, or the cast throws.
     */
    public final void updateIncognito(boolean z) {
        if (this.incognito != z) {
            this.incognito = z;
            this.tabModelSelector.selectModel(z);
            this.navScreen.setIncognitoMode(z);
            updateIncognitoStyle();
            Window window = ((Activity) getContext()).getWindow();
            if (this.incognito) {
                window.addFlags(8192);
            } else {
                window.clearFlags(8192);
            }
            HashMap hashMap = new HashMap();
            hashMap.put("mode_type", "incognito_mode");
            hashMap.put("status", z ? "on" : "off");
            Analytics.trackEvent(hashMap);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning true while blocking consumes the event, so neither this view nor any child,
        // including the NavScreen, receives touches during transitions.
        return this.touchEventBlocker.blocking ? true : super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public int getIncognitoBottom() {
        // Gives the NavContainerListener caller the tip view's bottom edge in this container's
        // coordinates.
        return this.incognitoTipView.getBottom();
    }

    @Override
    public int getNavBottomBarHeight() {
        // Gives the NavContainerListener caller the bar's current measured height, which is 0
        // before the first layout.
        return this.bottomBar.getHeight();
    }

    /**
     * Finds the child views, wires this container as the listener for the NavScreen, bar and
     * action text, and loads the two background colours. It also creates the shared TouchBlocker.
     * Every other method relies on these fields, so none may run before inflation finishes.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.navScreen = (NavScreen) findViewById(2131296949);
        this.navScreen.setTransitionListener(this);
        this.bottomBar = (NavBottomBar) findViewById(2131296941);
        this.bottomBar.setNavActionListener(this);
        // Each bringToFront moves a view to the top of the drawing order, so the bar, logo, action
        // text and incognito tip end up above the NavScreen in that order, with the tip highest.
        this.bottomBar.bringToFront();
        this.bottomBar.setOnClickListener(this);
        this.logoView = (ImageView) findViewById(2131296956);
        this.logoView.bringToFront();
        this.actionText = (TextView) findViewById(2131296943);
        this.actionText.setOnClickListener(this);
        this.actionText.bringToFront();
        this.subtitleView = (TextView) findViewById(2131296946);
        this.incognitoTipView = (TextView) findViewById(2131296947);
        this.incognitoTipView.bringToFront();
        this.overlayView = findViewById(2131296951);
        TextView textView = (TextView) findViewById(2131296953);
        this.hintView = (TextView) findViewById(2131296493);
        Resources resources = getContext().getResources();
        resources.getColor(2131100376);
        resources.getColor(2131100371);
        this.normalBackgroundColor = getResources().getColor(2131100367);
        this.incognitoBackgroundColor = getResources().getColor(2131100368);
        this.touchEventBlocker = new TouchBlocker();
        // The same blocker instance is shared, so blocking set here also covers touches that the
        // NavScreen handles.
        this.navScreen.setTouchEventBlocker(this.touchEventBlocker);
    }

    /**
     * Only actionText clicks are handled. A first tap shows the tip text and background and
     * schedules a reset after 3000 ms. A second tap within that window dismisses the incognito
     * tip, cancels the scheduled reset and runs it at once.
     */
    @Override
    public final void onClick(View view) {
        if (this.resetActionTextRunnable == null) {
            this.resetActionTextRunnable = new ResetActionTextRunnable();
        }
        if (view == this.actionText) {
            if (this.canShowTip) {
                this.canShowTip = false;
                this.actionText.setText(2131821194);
                this.actionText.setBackgroundResource(2131230981);
                this.actionText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(2131165837));
                postDelayed(this.resetActionTextRunnable, 3000);
                return;
            }
            dismissIncognitoTip();
            removeCallbacks(this.resetActionTextRunnable);
            this.resetActionTextRunnable.run();
        }
    }

    /**
     * While hidden, the new orientation is only recorded. While visible, the overlay is laid out
     * again only when the orientation really changed.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        boolean z = false;
        if (getVisibility() == View.VISIBLE) {
            z = true;
        }
        if (!z) {
            this.orientation = configuration.orientation;
        } else if (this.orientation != configuration.orientation) {
            this.orientation = configuration.orientation;
            updateLayoutParams();
        }
    }

    public void setEnterAndExitAnimListener(EnterAndExitAnimListener enterAndExitAnimListener) {
        this.enterAndExitAnimListener = enterAndExitAnimListener;
    }

    public void setTabCreatorManager(TabLaunchHandler tabLaunchHandler) {
        this.tabCreatorManager = tabLaunchHandler;
    }

    /**
     * Must run after onFinishInflate because it writes into the NavScreen. Both tab models are
     * handed to the NavScreen along with the selection. setIncognitoMode is called only when
     * incognito is selected.
     */
    public void setTabModelSelector(TabModel tabModel) {
        this.tabModelSelector = tabModel;
        this.incognito = tabModel.isIncognitoSelected();
        NavScreen navScreen = this.navScreen;
        CallbackHolder normalModel = tabModel.getModel(false);
        CallbackHolder incognitoModel = tabModel.getModel(true);
        boolean m = this.tabModelSelector.isIncognitoSelected();
        navScreen.normalTabModel = normalModel;
        navScreen.incognitoTabModel = incognitoModel;
        navScreen.isIncognito = m;
        if (m) {
            navScreen.setIncognitoMode(m);
        }
    }

    /**
     * Blocks touches and shows the action text and bar. The logo is shown only in PORTRAIT_PAVE
     * with the vertical layout. The block is released by onTabHidden or
     * dismissIncognitoTipForever.
     */
    public final void showContainer(NavScreen.ScreenMode screenMode) {
        this.touchEventBlocker.blocking = true;
        if (screenMode == NavScreen.ScreenMode.PORTRAIT_PAVE && this.layoutState == NavScreen.LayoutState.LAYOUT_STATE_VERTICAL) {
            this.logoView.setVisibility(View.VISIBLE);
        }
        this.actionText.setVisibility(View.VISIBLE);
        this.bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Declares no methods; onTabHidden casts the stored listener to NavScreenController to report
     * the exit.
     */
    public interface EnterAndExitAnimListener {}
}
