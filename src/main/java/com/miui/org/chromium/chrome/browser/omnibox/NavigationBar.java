/*
 * A custom omnibox bar that keeps a three-state toolbar mode (normal, highlighted, edited) and
 * redraws its action button, background, favicon, search-engine icon and read-mode button to match
 * that mode, the theme and the current tab. Focus changes, typing and back presses move the mode
 * through setState, which refreshes the views and turns the menu listener on or off. Typing is
 * debounced through a handler so only the last change in a 100 ms window swaps the action icon.
 * Clicks are routed by view: the action button stops, reloads, resets, searches, starts voice
 * search or focuses; other buttons open read mode or the engine picker. onActivate registers the
 * listeners and applies the stored theme.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.OmniboxSuggestionsList;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionAdapter;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionsController;
import com.miui.org.chromium.chrome.browser.readmode.ReadModeActivity;
import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.SuggestionsListener;
import unnamed.MiView;
import unnamed.CommonHelper;
import unnamed.SearchEnginePopup;
import unnamed.DrawableTintUtils;
import unnamed.HomeListener;
import unnamed.EventBus;
import unnamed.Analytics;
import unnamed.DropDownShowTask;
import unnamed.LoadTask;
import unnamed.DismissTask;
import unnamed.DelayedHandler;
import unnamed.IconUpdateTask;
import unnamed.IconStyle;
import unnamed.Tab;
import unnamed.Rotate3dAnimation;
import unnamed.FocusListener;
import unnamed.ShowViewListener;
import unnamed.SwapListener;
import unnamed.ThreadPools;
import unnamed.SearchEngineNameLoader;
import unnamed.StringFormatter;
import unnamed.ListenerRegistry;
import unnamed.SlideListener;
import unnamed.AnimationUpdateListener;
import unnamed.MenuListener;
import unnamed.KeyboardShower;
import unnamed.KeyboardHelper;
import unnamed.MainThreadPoster;
import unnamed.PrefsHolder;
import unnamed.Logger;

public class NavigationBar extends LocationBarLayout implements HomeListener, FocusListener, SuggestionsListener {

    /**
     * Message code for the debounced text-change icon update; scheduleTextChangeIcon posts the
     * same value as a literal.
     */
    private static final int MSG_ON_TEXT_CHANGED = 1001;

    /**
     * Constructor context, later used to reach search-engine providers and string resources.
     */
    public Context appContext;
  
    /**
     * Tab-dependent background mode: updateBackgroundForState resets it to 1 and raises it to 2
     * when the tab's feature is enabled; applyTheme uses it to pick the read-mode icon colour.
     */
    public int tabState = 1;
    /**
     * Read by updateBackgroundNormal and the click handlers to decide whether the forward icon is
     * refreshed and suggestions are hidden.
     */
    public boolean hasSuggestionsShown = false;

    /**
     * Tinted once in onFinishInflate; updateFavicon picks among these five by security level and
     * theme.
     */
    public Drawable defaultFavicon;
    public Drawable secureFaviconLight;
    public Drawable secureFaviconDark;
    public Drawable lightFavicon;
    public Drawable darkFavicon;
    /**
     * Created only when returning to normal on a native page; refreshAfterStateChange cancels it
     * so an unfinished slide does not keep running after editing starts.
     */
    public ValueAnimator slideAnimator;
    /**
     * Built lazily on the first search-engine icon click and reused afterwards.
     */
    public SearchEnginePopup searchEnginePopup;
    public TextWatcher urlTextWatcher;
    /**
     * Set in the constructor; it decides between the speech and arrow icons and whether an empty
     * action-button click starts voice search.
     */
    public boolean voiceSearchAvailable = false;
    /**
     * Current mode; setState changes it, and onPageLoad forces it to normal without going through
     * setState.
     */
    public NavigationBar.ToolbarState toolbarState = ToolbarState.STATE_NORMAL;
    /**
     * Read from preferences in onFinishInflate and replaced on each applyTheme call; nearly every
     * colour and drawable choice branches on it.
     */
    public boolean lightTheme;
  
    /**
     * Handles only the text-change message, passing its Boolean to updateIconForFocus; returning
     * true marks every message as consumed.
     */
    public DelayedHandler uiHandler = new DelayedHandler(new Handler.Callback() {
        public final boolean handleMessage(Message message) {
            if (message.what == MSG_ON_TEXT_CHANGED) {
                updateIconForFocus(NavigationBar.this, (Boolean) message.obj);
            }
            return true;
        }
    });

    /**
     * setState branches on the ordinal, so the order NORMAL = 0, HIGHLIGHTED = 1, EDITED = 2 must
     * stay as declared.
     */
    public enum ToolbarState {
        STATE_NORMAL,
        STATE_HIGHLIGHTED,
        STATE_EDITED;

        ToolbarState() {
        }
    }

  
    /**
     * The context is cast to Activity, so the view must be inflated with an Activity context.
     * Voice search counts as available only if the intent resolves to a default activity that
     * exists, is exported and needs no permission.
     */
    public NavigationBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        appContext = context;
        Activity activity = (Activity) getContext();
        Intent intent = IntentHelper.create(activity);
        ResolveInfo resolveInfo = activity.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean voiceSearchAvailable = true;
        // Any one of these four conditions is enough to turn voice search off.
        if (resolveInfo == null || resolveInfo.activityInfo == null || 
                !resolveInfo.activityInfo.exported || !TextUtils.isEmpty(resolveInfo.activityInfo.permission)){
            voiceSearchAvailable = false;
        }
        this.voiceSearchAvailable = voiceSearchAvailable;
        // Sets the starting action icon, which shows speech when voice search is available and the
        // arrow otherwise.
        updateForwardIcon();
    }

  
    /**
     * Runs after the children, including urlBar, are inflated, which is why the text watcher and
     * the theme colours are set up here and not in the constructor.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Resources resources = getResources();
        defaultFavicon = DrawableTintUtils.tint(resources, R.drawable.webview_default_favicon);
        secureFaviconLight = DrawableTintUtils.tint(resources, R.drawable.url_bar_secure_green);
        secureFaviconDark = DrawableTintUtils.tint(resources, R.drawable.url_bar_secure_white);
        lightFavicon = DrawableTintUtils.tint(resources, R.drawable.url_bar_verify_light);
        darkFavicon = DrawableTintUtils.tint(resources, R.drawable.url_bar_verify_dark);
        urlTextWatcher = new TextWatcher() {
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Only changes starting at index 0 matter. Typing "a" into an empty bar gives
                // start 0, before 0, count 1, which schedules the arrow; deleting the only
                // character gives start 0, before 1, count 0, which schedules the revert. A
                // replacement with both counts above zero schedules nothing.
                if (i == 0) {
                    if (i3 > 0 && i2 == 0) {
                        scheduleTextChangeIcon(NavigationBar.this, true);
                    } else if (i3 == 0 && i2 > 0) {
                        scheduleTextChangeIcon(NavigationBar.this, false);
                    }
                }
            }

            public final void afterTextChanged(Editable editable) {
                // The first edit after the URL was highlighted moves the bar into edited mode;
                // edits in other modes leave the mode unchanged.
                if (getState() == ToolbarState.STATE_HIGHLIGHTED) {
                    setState(ToolbarState.STATE_EDITED);
                }

            }
        };
        urlBar.addTextChangedListener(urlTextWatcher);
        lightTheme = PrefsHolder.Holder.instance.isLightTheme();
        setClickable(true);
        // LoadTask runs on the single-thread pool, off the calling thread.
        ThreadPools.executeOnSingleThread(new LoadTask(3, this));
        updateBackgroundNormal();
        // The hint colour depends on both focus and theme, using the same four-way choice as
        // applyTheme.
        urlBar.setHintTextColor(urlBarFocused ?
                resources.getColor(lightTheme ? R.color.url_bar_hint_text_editing_white :
                                R.color.url_bar_hint_text_editing_gray)
                : resources.getColor(lightTheme ? R.color.url_bar_hint_text_light_not_focus :
                        R.color.url_bar_hint_text_dark_not_focus));
        // In the light theme the engine icon is drawn at alpha 75 of 255 and the action button at
        // 70 percent opacity.
        searchEngineIcon.setImageAlpha(lightTheme ? 75 : 255);
        actionButton.setAlpha(lightTheme ? 0.7f : 1.0f);
    }
    
    /**
     * Does nothing unless the URL bar has focus. True shows the arrow icon; false restores the
     * forward icon, which is speech when voice search is available.
     */
    public static void updateIconForFocus(NavigationBar navigationBar, boolean z) {
        if (navigationBar.urlBarFocused) {
            if (z) {
                navigationBar.actionButton.setImageResource(navigationBar.getForwardNewIconResource());
            } else {
                navigationBar.updateForwardIcon();
            }
        }
    }

    /**
     * Debounces icon changes: any pending message is dropped before the new one is queued 100 ms
     * out. Typing a character and deleting it within 100 ms therefore runs only the false update.
     */
    public static void scheduleTextChangeIcon(NavigationBar navigationBar, boolean z) {
        Message message = Message.obtain();
        message.what = 1001;
        message.obj = z;
        if (navigationBar.uiHandler.handler.hasMessages(1001)) {
            navigationBar.uiHandler.handler.removeMessages(1001);
        }
        navigationBar.uiHandler.handler.sendMessageDelayed(message, 100);
    }

    /**
     * Returns null when there is no tab; callers compare it with TextUtils.equals, which treats
     * two nulls as equal.
     */
    private String getCurrentWebUrl() {
        Tab tab = getCurrentTab();
        if (tab != null) {
            return tab.getUrl();
        }
        return null;
    }

    /**
     * Uses the loader's custom names when custom engines are enabled, otherwise the provider's
     * engine list.
     */
    private String[] getSearchEngineLabels() {
        Context context = appContext.getApplicationContext();
        SearchEngineNameLoader searchEngineNameLoader = new SearchEngineNameLoader(context);
        if (searchEngineNameLoader.isCustomEnabled()) {
            return searchEngineNameLoader.getNames();
        }
        return SearchEngineDataProvider.getInstance(appContext)
                .getSearchEngines();
    }

    /**
     * Recomputes the tab mode on every call, then picks the background: the focus drawable when
     * focused, the no-status-bar drawable on a web page, and the normal drawable on a native page.
     */
    public final void updateBackgroundForState() {
        tabState = 1;
        Tab tab = getCurrentTab();
        if (tab != null && tab.isFeatureEnabled()) {
            tabState = 2;
        }
        int tabState = this.tabState;
        if (tabState == 1 || tabState == 2) {
            if (urlBarFocused) {
                backgroundView.setBackgroundResource(
                        lightTheme ? R.drawable.bg_url_bar_on_focus_light : R.drawable.bg_url_bar_on_focus_dark);
                return;
            } else if (!isCurrentTabNativePage()) {
                backgroundView.setBackgroundResource(
                        lightTheme ? R.drawable.bg_url_bar_not_focus_no_status_bar_light : R.drawable.bg_url_bar_not_focus_no_status_bar_dark);
                return;
            } else {
                updateBackgroundNormal();
                return;
            }
        }
        if (tabState == 3) {
            backgroundView.setBackgroundResource(
                    lightTheme ? R.drawable.url_bar_normal_light_aiinput : R.drawable.url_bar_normal_dark_aiinput);
        }
    }

    /**
     * Besides the unfocused background, this resets the action icon when the suggestions flag is
     * set, so an arrow left over from typing does not remain.
     */
    public final void updateBackgroundNormal() {
        backgroundView.setBackgroundResource(
                lightTheme ? R.drawable.bg_url_bar_not_focus_light : R.drawable.bg_url_bar_not_focus_dark);
        if (hasSuggestionsShown) {
            updateForwardIcon();
        }
    }

    /**
     * Moves the bar to a new mode. The menu listener is enabled only in normal mode and only
     * toggled on a real change. Going to normal slides or restores the buttons; going to
     * highlighted refreshes everything; going to edited from normal refreshes, and re-entering
     * edited restores focus and the keyboard.
     */
    public final void setState(ToolbarState toolbarState) {
        Objects.toString(toolbarState);
        Objects.toString(this.toolbarState);
        KeyboardHelper.isKeyboardShown(getContext(), this.urlBar);
        if (Logger.debugEnabled) {
            Logger.d("NavigationBar", "onStateChanged state:" + toolbarState);
        }
        if (this.toolbarState != toolbarState) {
            EventBus.get(MenuListener.class).setEnabled(toolbarState == ToolbarState.STATE_NORMAL);
        }
        // Ordinal dispatch: 0 is normal, 1 highlighted, 2 edited.
        int i = toolbarState.ordinal();
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // When already editing, focus is restored and, if the keyboard is hidden,
                    // KeyboardShower retries with the shared attempt counter and handler.
                    if (this.toolbarState == ToolbarState.STATE_EDITED) {
                        if (!this.urlBarFocused) {
                            setUrlBarFocus(true);
                        }
                        if (!KeyboardHelper.isKeyboardShown(getContext(), this.urlBar)) {
                            Handler handler = new Handler();
                            AtomicInteger attempts = new AtomicInteger();
                            new KeyboardShower(this.urlBar, attempts, handler).run();
                        }
                    }
                    // A direct jump from normal to edited, as onFocusChanged does for an empty
                    // bar, needs the same refresh as highlighting; coming from highlighted only
                    // the final assignment runs.
                    if (this.toolbarState == ToolbarState.STATE_NORMAL) {
                        this.toolbarState = toolbarState;
                        refreshAfterStateChange();
                    }
                }
            } else {
                this.toolbarState = toolbarState;
                refreshAfterStateChange();
                updateIconsForState();
            }
        } else if (this.toolbarState != ToolbarState.STATE_NORMAL) {
            // Leaving an edit mode. On a web page the buttons and unfocused hint colour come back
            // at once and the method returns early. On a native page a slide animation runs
            // instead. With no tab, control falls through to the final assignment.
            this.toolbarState = toolbarState;
            Tab currentTab = getCurrentTab();
            if (currentTab != null) {
                if (!currentTab.isShowingNativePage()) {
                    updateButtonVisibility();
                    this.clearButton.setVisibility(View.GONE);
                    this.urlBar.setHintTextColor(this.lightTheme ? getResources().getColor(R.color.url_bar_hint_text_light_not_focus) :
                            getResources().getColor(R.color.url_bar_hint_text_dark_not_focus));
                    this.clearButton.setVisibility(View.GONE);
                    updateClearButton();
                    return;
                }
                // The slide animates an int from 0 to the hint drawable padding over 400 ms with a
                // 1.6-factor deceleration; SlideListener receives the animator lifecycle events.
                int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.url_text_hint_compound_drawable_padding);
                SlideListener slideListener = new SlideListener(this);
                this.slideAnimator = new ValueAnimator();
                this.slideAnimator.setIntValues(new int[]{0, dimensionPixelOffset});
                this.slideAnimator.setDuration(400);
                this.slideAnimator.setInterpolator(new DecelerateInterpolator(1.6f));
                this.slideAnimator.addUpdateListener(new AnimationUpdateListener());
                this.slideAnimator.addListener(slideListener);
                this.slideAnimator.start();
            }
        }
        // Every path that does not return ends here. For highlighted to edited this is the only
        // change made.
        this.toolbarState = toolbarState;
    }

    /**
     * Clears focus and suggestions before switching to normal, so setState sees the bar unfocused.
     * It then restores the tab's URL text and style and redraws the icons.
     */
    public final void resetToNormal() {
        setUrlBarFocus(false);
        hideSuggestions();
        if (toolbarState != ToolbarState.STATE_NORMAL) {
            setState(ToolbarState.STATE_NORMAL);
        }
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            if (currentTab.isShowingNativePage()) {
                // Native pages get the default URL style rather than URL text.
                urlCoordinator.setStyle(IconStyle.DEFAULT, 2, 0);
            } else {
                String url = currentTab.getUrl();
                if ((getCurrentTab() == null || getCurrentTab().getUrl() == null) ? false : !TextUtils.isEmpty(null)) {
                    setOmniboxEditingText(null);
                } else {
                    // Web pages get their full URL back in the bar, followed by a refresh of the
                    // display formatting.
                    setOmniboxEditingText(url);
                    updateUrlDisplay();
                }
            }
            updateIconsForState();
        }
    }

    /**
     * Prepares the views for an edit mode. It stops any slide, hides read mode, swaps the buttons
     * and icons, shows the arrow when there is text and the forward icon when empty, switches to
     * the editing hint colour, and posts a RefreshTask to run after the current message.
     */
    public final void refreshAfterStateChange() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        readModeButton.setVisibility(View.GONE);
        updateButtonVisibility();
        updateIconsForState();
        if (TextUtils.isEmpty(getUrlText())) {
            updateForwardIcon();
        } else {
            actionButton.setImageResource(getForwardNewIconResource());
        }
        urlBar.setHintTextColor(lightTheme ? getResources().getColor(R.color.url_bar_hint_text_editing_white) :
                getResources().getColor(R.color.url_bar_hint_text_editing_gray));
        uiHandler.post(new RefreshTask(this));
    }
    
    /**
     * Text that is blank after trimming is ignored. Otherwise the search goes through the
     * suggestions controller, the label and position are cached in CommonHelper, and both
     * analytics calls fire. For example, "  cats " searched from a native page runs "cats" with
     * position searchBar_speed_dail.
     */
    public final void performSearch(String text) {
        String trim = text.trim();
        if (!TextUtils.isEmpty(trim)) {
            suggestions.search(trim, null, "browser-type");
            if (!TextUtils.isEmpty("search_bar")) {
                CommonHelper.cachedLabel = "search_bar";
            }
            String searchPosition;
            if (isCurrentTabNativePage()) {
                searchPosition = "searchBar_speed_dail";
            } else {
                searchPosition = "searchBar_website";
            }
            if (!TextUtils.isEmpty(searchPosition)) {
                CommonHelper.cachedKey = searchPosition;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            // The report lists the current engine plus the position and method just cached, so the
            // two cache writes above must come first.
            hashMap.put("used_searchengine", new SearchEngineNameLoader(appContext).getCurrentEngine());
            hashMap.put("search_position", CommonHelper.cachedKey);
            hashMap.put("search_method", CommonHelper.cachedLabel);
            Analytics.reportSearch(hashMap);
            Analytics.logClick("click_search");
        }
    }

    /**
     * Chooses which view trades places with the search-engine icon. In layout-editor mode it is
     * the security icon; on a native page it is the favicon, and the toolbar and security icon are
     * refreshed; otherwise it is the home icon.
     */
    public final void updateButtonVisibility() {
        boolean isEditMode = isInEditMode();
        View actionView = null;
        if (isEditMode) {
            actionView = securityIcon;
            int i = (isCurrentTabNativePage() || urlBarFocused) ? View.GONE : View.VISIBLE;
            faviconView.setVisibility(i);
        } else {
            Tab tab = getCurrentTab();
            boolean z = tab != null && tab.isShowingNativePage();
            if (z || isInEditMode()) {
                actionView = faviconView;
                refreshToolbar();
                refreshSecurityIcon();
            } else {
                actionView = homeIcon;
                int i2 = (isCurrentTabNativePage() || urlBarFocused) ? View.GONE : View.VISIBLE;
                faviconView.setVisibility(i2);
            }
        }
        // When focused or on a native page the chosen view rotates out and the engine icon in; on
        // an unfocused web page the engine icon rotates out and the chosen view in.
        if (urlBarFocused) {
            crossFadeViews(actionView, searchEngineIcon);
        } else if (isCurrentTabNativePage()) {
            crossFadeViews(actionView, searchEngineIcon);
        } else {
            crossFadeViews(searchEngineIcon, actionView);
        }
        Tab tab2 = getCurrentTab();
        boolean z2 = tab2 != null && tab2.isShowingNativePage();
        // On a web page the home icon is hidden in a posted task, which runs after the current
        // message if the icon is still visible then.
        if (!z2 && !isInEditMode()) {
            uiHandler.post(new Runnable() {
                public final void run() {
                    if (homeIcon.getVisibility() == View.VISIBLE) {
                        hideHome();
                    }
                }
            });
        }
    }

    /**
     * The speech_recognition_miui resource flag selects which of the two arrow drawables is used.
     */
    private int getForwardNewIconResource() {
        boolean voiceVisible = getResources().getBoolean(R.bool.speech_recognition_miui);
        int id;
        if (voiceVisible) {
        	id = R.drawable.screen_url_bar_arrow_light;
        } else {
            id = R.drawable.url_bar_nav_icon_arrow_light;
        }
        return id;
    }

    /**
     * Voice available gives a speech icon, whose variant follows the same resource flag; otherwise
     * the arrow from getForwardNewIconResource.
     */
    public final void updateForwardIcon() {
        actionButton.setImageResource(voiceSearchAvailable ? getResources().getBoolean(R.bool.speech_recognition_miui) ? R.drawable.screen_url_bar_speech_light : R.drawable.url_bar_nav_icon_speech_light : getForwardNewIconResource());
    }

    /**
     * Flips view out and view2 in around a pivot of half the home icon size. A 48 px icon gives a
     * 24 px pivot; the integer halving turns 47 px into 23. The first half turns from 0 to 90
     * degrees over 150 ms. SwapListener receives both views and the second half, which turns from
     * -90 to 0 over 150 ms and ends with ShowViewListener on view2.
     */
    public final void crossFadeViews(View view, View view2) {
        float f = (float) (getResources().getDimensionPixelOffset(R.dimen.new_home_icon_size) / 2);
        view.clearAnimation();
        view2.clearAnimation();
        // Nothing to swap when the first view is already hidden and the second one shown.
        if (view.getVisibility() != VISIBLE && view2.getVisibility() == VISIBLE) {
            return;
        }
        Rotate3dAnimation rotate3dAnimation2 = new Rotate3dAnimation(-90.0f, 0.0f, f);
        rotate3dAnimation2.setDuration(150);
        rotate3dAnimation2.setInterpolator(new DecelerateInterpolator());
        rotate3dAnimation2.setAnimationListener(new ShowViewListener(view2));
        Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0.0f, 90.0f, f);
        rotate3dAnimation.setDuration(150);
        rotate3dAnimation.setInterpolator(new DecelerateInterpolator());
        rotate3dAnimation.setAnimationListener(new SwapListener(view, view2, rotate3dAnimation2));
        view.startAnimation(rotate3dAnimation);
    }

    /**
     * Sets only the read-mode button: it is shown for a tab displaying a web page, in normal mode,
     * when the tab reports read mode as available; in every other case it is gone.
     */
    public final void updateClearButton() {
        Tab tab = getCurrentTab();
        boolean showReadModeButton = (tab != null && !tab.isShowingNativePage() && toolbarState == ToolbarState.STATE_NORMAL);
        readModeButton.setVisibility(showReadModeButton ? (tab.isReadModeAvailable() ? VISIBLE : GONE) : GONE);
    }

    /**
     * Security types 1 to 3 show a badge centred with no side padding: level 2 gets the secure
     * drawables and other levels the verify drawables, with light theme taking the dark variant.
     * Other types show the page favicon or the default one, stretched, at alpha 122 in light
     * theme, padded by url_bar_margin_start on both sides.
     */
    public final void updateFavicon() {
        int i;
        Drawable drawable;
        if (faviconView == null) {
            return;
        }
        Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            return;
        }
        int securityLevel = currentTab.securityLevel;
        int type = StringFormatter.toType(securityLevel);
        if (type == 1 || type == 2 || type == 3) {
            if (securityLevel == 2) {
                drawable = lightTheme ? secureFaviconDark : secureFaviconLight;
            } else {
                drawable = lightTheme ? darkFavicon : lightFavicon;
            }
            faviconView.setScaleType(ImageView.ScaleType.CENTER);
            i = 0;
        } else {
            MiWebViewGroup webViewGroup = currentTab.webViewGroup;
            Bitmap icon = webViewGroup == null ? null : webViewGroup.getFavicon();
            if (icon == null) {
                drawable = defaultFavicon;
            } else {
                drawable = new BitmapDrawable(getResources(), icon);
            }
            // The alpha is set on the drawable itself, so when the shared default favicon is used
            // it keeps this alpha until the next call changes it.
            drawable.setAlpha(lightTheme ? 122 : 255);
            faviconView.setScaleType(ImageView.ScaleType.FIT_XY);
            i = getResources().getDimensionPixelSize(R.dimen.url_bar_margin_start);
        }
        faviconView.setImageDrawable(drawable);
        faviconView.setPaddingRelative(i, faviconView.getPaddingTop(), i, faviconView.getPaddingBottom());
    }

    /**
     * Puts text into the bar according to the mode. In normal mode a non-empty bar is reset to the
     * tab URL and the text is dropped. In highlighted mode text is inserted at the cursor, unless
     * the bar is empty or the cursor is at 0; then it replaces everything with the cursor at the
     * end. In edited mode it is inserted at the cursor. Without a tab nothing happens.
     */
    public void setUrlText(String text) {
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            if (toolbarState == ToolbarState.STATE_NORMAL) {
                if (this.urlBar.getEditableText().length() != 0) {
                    setOmniboxEditingText(currentTab.getUrl());
                }
            } else if (toolbarState == ToolbarState.STATE_HIGHLIGHTED) {
                int selectionStart = this.urlCoordinator.urlBar.getSelectionStart();
                if (this.urlBar.getEditableText().length() != 0) {
                    if (this.urlBar.getSelectionStart() != 0) {
                        this.urlBar.getText().insert(selectionStart, text);
                    } else {
                        // For example, highlighted "example.com" with the cursor at 0 and text
                        // "foo" becomes "foo" with the cursor at 3.
                        setOmniboxEditingText(text);
                        this.urlBar.setSelection(urlBar.getText().length());
                    }
                } else {
                    setOmniboxEditingText(text);
                    this.urlBar.setSelection(urlBar.getText().length());
                }
            } else if (toolbarState == ToolbarState.STATE_EDITED) {
                int selectionStart = this.urlBar.getSelectionStart();
                this.urlBar.getText().insert(selectionStart, text);
            }
        }
    }
    
    public final boolean isCurrentTabNativePage() {
        Tab currentTab = getCurrentTab();
        return currentTab != null && currentTab.isShowingNativePage();
    }

    /**
     * Consumes back only when the highlighted text, trimmed, still equals the tab's URL, and then
     * resets to normal; once the user has changed the text, back is passed on.
     */
    @Override
    public final boolean onBackPressed() {
        boolean z = toolbarState == ToolbarState.STATE_HIGHLIGHTED && TextUtils.equals(getUrlText(), getCurrentWebUrl());
        if (z) {
            resetToNormal();
        }
        return z;
    }

    /**
     * Stores the theme and reapplies every theme-dependent colour, alpha and drawable, then
     * redraws the favicon, icons and background. The suggestion adapter re-renders only when its
     * night mode actually differs, which avoids needless list refreshes.
     */
    @Override
    public final void applyTheme(boolean theme) {
        lightTheme = theme;
        actionButton.selected = theme;
        Resources resources = getResources();
        urlBar.setHintTextColor(this.urlBarFocused
                ? resources.getColor(lightTheme ? R.color.url_bar_hint_text_editing_white : R.color.url_bar_hint_text_editing_gray)
                : resources.getColor(lightTheme ? R.color.url_bar_hint_text_light_not_focus : R.color.url_bar_hint_text_dark_not_focus));
        urlBar.setTextColor(resources.getColor(lightTheme ? R.color.url_bar_text_color_light : R.color.url_bar_text_color_dark));
        urlBar.setHighlightColor(resources.getColor(lightTheme ? R.color.url_bar_highlight_color_light : R.color.url_bar_highlight_color_dark));
        searchEngineIcon.setImageAlpha(lightTheme ? 75 : 255);
        actionButton.setAlpha(lightTheme ? 0.7f : 1.0f);
        clearButton.setImageResource(lightTheme ? R.drawable.url_bar_clear_edit_light : R.drawable.url_bar_clear_edit_dark);
        // Uses the tab mode from the previous background update, because updateBackgroundForState
        // runs further down.
        if (tabState == 1) {
            readModeButton.setImageResource(R.drawable.url_bar_read_mode_normal_white);
        } else {
            readModeButton.setImageResource(R.drawable.url_bar_read_mode_normal_gray);
        }
        updateFavicon();
        updateIconsForState();
        updateBackgroundForState();
        SuggestionsController suggestionsController = suggestions;
        SuggestionAdapter suggestionAdapter = suggestionsController.adapter;
        if (suggestionAdapter != null) {
            if (suggestionAdapter.nightMode != theme) {
                suggestionAdapter.nightMode = theme;
                suggestionAdapter.notifyDataSetChanged();
            }
        }
        OmniboxSuggestionsList omniboxSuggestionsList = suggestionsController.listView;
        if (omniboxSuggestionsList != null) {
            omniboxSuggestionsList.setBackgroundColor(theme ? omniboxSuggestionsList.lightBackgroundColor
                    : omniboxSuggestionsList.darkBackgroundColor);
        }
        this.toolView.primaryIcon.setImageAlpha(theme ? 75 : 255);
        this.toolView.secondaryIcon.setImageAlpha(theme ? 75 : 255);
    }

    @Override
    public final void onDismiss() {
        // Defers DismissTask until after the current message has been handled.
        post(new DismissTask(3, this));
    }

    @Override
    public final void hideSuggestionsView() {
        hideSuggestions();
    }

    /**
     * After suggestions close, the tab's title or URL is put back in the bar.
     */
    @Override
    public final void onDismissSuggestions() {
        super.onDismissSuggestions();
        setDisplayTitle(getCurrentTab());
        updateUrlDisplay();
    }

    /**
     * Gaining focus in normal mode starts editing: an empty bar goes straight to edited, while a
     * non-empty bar with a tab gets the tab URL and becomes highlighted. Losing focus in any edit
     * mode returns to normal. In every case the clear button and the background are then updated.
     */
    @Override
    public void onFocusChanged(boolean hasFocus) {
    	ToolbarState toolbarState = ToolbarState.STATE_NORMAL;
        super.onFocusChanged(hasFocus);
        if (hasFocus) {
            if (this.toolbarState == toolbarState) {
                ToolbarState toolbarState2 = ToolbarState.STATE_EDITED;
                if (urlBar.getEditableText().length() != 0) {
                    Tab currentTab = getCurrentTab();
                    if (currentTab != null) {
                        if ((getCurrentTab() == null || getCurrentTab().getUrl() == null) ? false : !TextUtils.isEmpty(null)) {
                            setOmniboxEditingText(urlBar.getText().toString());
                            setState(toolbarState2);
                        } else {
                            setOmniboxEditingText(currentTab.getUrl());
                            setState(ToolbarState.STATE_HIGHLIGHTED);
                        }
                    }
                } else {
                    setState(toolbarState2);
                }
            }
        } else if (this.toolbarState != toolbarState) {
            setState(toolbarState);
        }
        this.clearButton.setVisibility(hasClearableText() ? View.VISIBLE : View.GONE);
        updateBackgroundForState();
    }


    /**
     * Trimmed, so surrounding whitespace never affects comparisons or searches.
     */
    public String getUrlText() {
        return this.urlBar.getText().toString().trim();
    }
    
    /**
     * A null tab only resets the style. Otherwise the bar is updated only when unfocused and in
     * normal mode, so an edit in progress is never overwritten. The URL is stored as the bar's
     * tag; native pages keep their text and only get the default style and hint colour; an empty
     * URL shows the page title.
     */
    public void setDisplayTitle(Tab tab) {
        if (tab == null) {
            urlCoordinator.setStyle(IconStyle.DEFAULT, 2, 0);
            return;
        }
        if (!urlBarFocused && toolbarState == ToolbarState.STATE_NORMAL) {
            String url = tab.getUrl();
            this.urlBar.setTag(url);
            if (tab.isShowingNativePage()) {
                urlCoordinator.setStyle(IconStyle.DEFAULT, 2, 0);
                urlBar.setHintTextColor(lightTheme ? this.getResources().getColor(R.color.url_bar_hint_text_light_not_focus) : this.getResources().getColor(R.color.url_bar_hint_text_dark_not_focus));
            } else if (TextUtils.isEmpty(url)) {
                setOmniboxEditingText(tab.getTitle());
            } else {
                if ((getCurrentTab() == null || getCurrentTab().getUrl() == null) ? false : !TextUtils.isEmpty(null)) {
                    setOmniboxEditingText(null);
                } else {
                    setOmniboxEditingText(url);
                }
                
            }
            // Puts the cursor at the start so the beginning of a long URL stays visible.
            this.urlBar.setSelection(0);
        }
    }

    @Override
    public final void onClick(View view) {
        // Action-button branches are tried in order and only the first match runs. The order is:
        // stop loading, reload a web page in normal mode, reset an unchanged highlighted URL,
        // search the autocompleted text, voice search on an empty bar, search a non-default hint,
        // and finally focus the bar.
        if (view == actionButton) {
            // On a loading tab the button stops loading, closing suggestions first when they are
            // visible.
            if (getCurrentTab() != null && getCurrentTab().isLoading()) {
                if (!hasSuggestionsShown && urlBarFocused && this.suggestions.visible) {
                    this.suggestions.hide();
                }
                getCurrentTab().stopTabLoading();
            } else if (toolbarState == ToolbarState.STATE_NORMAL && !isCurrentTabNativePage()) {
                if (getCurrentTab() != null) {
                    MiWebViewGroup webViewGroup = getCurrentTab().webViewGroup;
                    if (webViewGroup != null) {
                        webViewGroup.reloadCurrent();
                    }
                }
            } else if (toolbarState == ToolbarState.STATE_HIGHLIGHTED && TextUtils.equals(getUrlText(), getCurrentWebUrl())) {
                resetToNormal();
            } else if (!TextUtils.isEmpty(getTextWithAutocomplete())) {
                performSearch(getTextWithAutocomplete());
            } else if (getUrlText().length() == 0 && this.voiceSearchAvailable && !(!this.urlBar.hasFocus() && !isCurrentTabNativePage())) {
                if (this.voiceSearchListener != null) {
                    this.voiceSearchListener.onVoiceSearch(0);
                    if (this.suggestions.visible) {
                        // The same event name is logged by a different analytics call depending on
                        // whether suggestions are visible.
                        Analytics.logClick("click_voice_search");
                    } else {
                        Analytics.logEvent("click_voice_search");
                    }
                }
            } else if (!TextUtils.isEmpty(this.urlBar.getHint()) && !TextUtils.equals(this.urlBar.getHint(), this.appContext.getString(R.string.more_search_bar_default_hint))) {
                performSearch(this.urlBar.getHint().toString());
            } else if (toolbarState == ToolbarState.STATE_NORMAL) {
                setUrlBarFocus(true);
            }
        } else if (readModeButton == (view)) {
            if (getCurrentTab() != null) {
                Tab currentTab = getCurrentTab();
                ChromeActivity ownerActivity = currentTab.activity;
                Tab.ReadModeData readModeData = currentTab.readModeData;
                String title = readModeData.title;
                // Opens read mode with the tab's extracted data; the title is passed for both of
                // the first two text arguments.
                ReadModeActivity.launch(ownerActivity, title, title, readModeData.content, readModeData.url, currentTab.getUrl());
            }
        } else if (this.searchEngineIcon == (view)) {
            if (searchEnginePopup == null) {
                searchEnginePopup = new SearchEnginePopup(getContext());
            }
            if (hasSuggestionsShown) {
                hideSuggestions();
            }
            SearchEnginePopup searchEnginePopup = this.searchEnginePopup;
            ImageView imageView = this.searchEngineIcon;
            boolean z = this.lightTheme;
            // The popup's lists are rebuilt on every click, so engine changes made elsewhere show
            // up. Labels equal names unless custom engines are enabled.
            searchEnginePopup.engineNames.clear();
            searchEnginePopup.engineLabels.clear();
            SearchEngineNameLoader searchEngineNameLoader = new SearchEngineNameLoader(searchEnginePopup.context);
            String[] names;
            String[] labels;
            if (searchEngineNameLoader.isCustomEnabled()) {
                names = searchEngineNameLoader.getNames();
                labels = searchEngineNameLoader.getLabels();
            } else {
                names = SearchEngineDataProvider.getInstance(searchEnginePopup.context).getSearchEngines();
                labels = names;
            }
            if (labels != null && labels.length > 0) {
                searchEnginePopup.engineNames.addAll(Arrays.asList(names));
                searchEnginePopup.engineLabels.addAll(Arrays.asList(labels));
                PrefsHolder prefs = PrefsHolder.Holder.instance;
                searchEnginePopup.selectedEngine = prefs.getDefaultEngine();
                // A stored default engine that is no longer listed is replaced by the first name
                // and saved back. This is reached only with at least one label, so the list is not
                // empty here.
                if (!searchEnginePopup.engineNames.contains(searchEnginePopup.selectedEngine)) {
                    prefs.setDefaultEngine(searchEnginePopup.selectedEngine = searchEnginePopup.engineNames.get(0));
                }
            }
            ArrayList<String> engineLabels = searchEnginePopup.engineLabels;
            // The popup opens only when there is a real choice, meaning more than one label, and
            // is posted to the main thread with a 100 ms delay; the analytics event is logged
            // either way.
            if (!(engineLabels == null || engineLabels.size() <= 1)) {
                searchEnginePopup.lightTheme = z;
                MainThreadPoster.postDelayed(new DropDownShowTask(searchEnginePopup, imageView, 100), 100);
            }
            Analytics.logEvent("click_search_engine");
        } else {
            super.onClick(view);
        }
    }

    /**
     * In normal mode the text goes into the focused field of the web page; in either edit mode it
     * goes to setUrlText. Without a tab, or when the content is not a WebView, nothing happens.
     */
    @Override
    public final void insertText(String text) {
        if (toolbarState == NavigationBar.ToolbarState.STATE_NORMAL) {
            Tab currentTab = getCurrentTab();
            if (currentTab == null) {
                return;
            }
            MiView currentContentView = currentTab.getCurrentContentView();
            if (!(currentContentView instanceof WebView)) {
                return;
            }
            WebView webView = (WebView) currentContentView;
            // Escape the text so it stays inside the script's string literal.
            String escapedText = JSONObject.quote(text);
            // JSONObject.quote escapes the text and wraps it in quotes, which are removed so it
            // fits inside the script's own quotes: a"b becomes a\"b.
            escapedText = escapedText.substring(1, escapedText.length() - 1);
            // The script replaces the selection of the focused input or textarea and places the
            // caret after the inserted text. For example, value "hello" with selection 1 to 3 and
            // text "XY" gives "hXYlo" with the caret at 3; with no focused field it does nothing.
            String format = String.format(";(function(e,t){if(e){var a=e.selectionStart,b=e.selectionEnd,v=e.value,v1=v.substring(0,a),v2=v.substring(b,v.length);e.value=v1+t+v2;e.selectionStart=e.selectionEnd=a+t.length;}})(document.querySelector('input:focus,textarea:focus'),\"%s\");", escapedText);
            Analytics.evaluateScript(webView, format, null);
            return;
        }
        setUrlText(text);
    }


    /**
     * Only the unfocused background is adjusted here: an empty bar gets the normal one and a bar
     * with text gets the no-status-bar one.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!this.urlBarFocused) {
            if (TextUtils.isEmpty(this.urlBar.getText())) {
                updateBackgroundNormal();
            } else {
                this.backgroundView.setBackgroundResource(this.lightTheme ? R.drawable.bg_url_bar_not_focus_no_status_bar_light : R.drawable.bg_url_bar_not_focus_no_status_bar_dark);
            }
        }
    }
    
    public NavigationBar.ToolbarState getState() {
        return toolbarState;
    }
    
    /**
     * Fetches the default engine's icon at size argument 1, or null when no default is stored, and
     * posts the view update to the main thread through IconUpdateTask.
     */
    @Override
    public final void loadSearchEngineIcon() {
        SearchEngineDataProvider provider = SearchEngineDataProvider.getInstance(appContext);
        String defaultEngine = PrefsHolder.Holder.instance.getDefaultEngine();
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(defaultEngine)) {
            bitmap = provider.getIcon(defaultEngine, 1);
        }
        MainThreadPoster.post(new IconUpdateTask(2, this, bitmap));
    }

    @Override
    public final void onPageLoad(String fromUrl, String pageUrl, String toUrl) {
        super.onPageLoad(fromUrl, pageUrl, toUrl);
        // Assigned directly, so none of setState's side effects run, such as the menu toggle or
        // the button refresh.
        toolbarState = NavigationBar.ToolbarState.STATE_NORMAL;
    }

    @Override
    public final boolean isHighlighted() {
        return toolbarState == NavigationBar.ToolbarState.STATE_HIGHLIGHTED;
    }

    /**
     * True in both highlighted and edited modes.
     */
    @Override
    public final boolean isEditing() {
        return toolbarState != NavigationBar.ToolbarState.STATE_NORMAL;
    }

    /**
     * Registers this view for home, focus and suggestion events, then reapplies the current theme
     * and updates the tool view for the current tab.
     */
    @Override
    public final void onActivate() {
        super.onActivate();
        EventBus.register(HomeListener.class, this);
        EventBus.register(FocusListener.class, this);
        ListenerRegistry.register(SuggestionsListener.class, this);
        applyTheme(lightTheme);
        toolView.updateForTab(getCurrentTab());
    }

    @Override
    public final boolean isLightTheme() {
        return this.lightTheme;
    }

    @Override
    public final void onReset() {
        super.onReset();
        // resetToNormal already ends with an icon update when there is a tab; the call below also
        // covers the no-tab case.
        resetToNormal();
        updateIconsForState();
    }

    /**
     * Picks the action icon for the current mode. In normal mode: the refresh icon while loading,
     * the forward icon on a native page, otherwise reload or stop according to showReload. In
     * highlighted mode: the arrow, except the refresh icon while loading with text present. In
     * edited mode an empty bar is left alone for the text watcher to handle, and any text shows
     * the arrow.
     */
    public final void updateIconsForState() {
        boolean z = false;
        if (getCurrentTab() != null) {
            z = getCurrentTab().isLoading();
        }
        if (toolbarState == ToolbarState.STATE_NORMAL) {
            actionButton.setVisibility(VISIBLE);
            if (z) {
                actionButton.setImageResource(lightTheme ? R.drawable.mitab_toolbar_reload_refresh_icon_light : R.drawable.mitab_toolbar_reload_refresh_icon_dark);
            } else if (isCurrentTabNativePage()) {
                updateForwardIcon();
            } else {
                boolean showReload;
                if (getCurrentTab() == null) {
                    showReload = false;
                } else {
                    getCurrentTab().getUrl();
                    showReload = !TextUtils.isEmpty(null);
                }
                if (showReload) {
                    actionButton.setImageResource(R.drawable.url_bar_nav_icon_reload);
                } else {
                    actionButton.setImageResource(R.drawable.url_bar_nav_icon_stop);
                }
            }
            // On a native page the favicon is swapped for the engine icon directly, without the
            // flip animation.
            if (isCurrentTabNativePage() && faviconView.getVisibility() == VISIBLE) {
                this.searchEngineIcon.setVisibility(VISIBLE);
                faviconView.setVisibility(GONE);
            }
        } else if (toolbarState == ToolbarState.STATE_HIGHLIGHTED) {
            actionButton.setVisibility(VISIBLE);
            if (urlBar.getText().length() == 0) {
                actionButton.setImageResource(getForwardNewIconResource());
            } else if (z) {
                actionButton.setImageResource(lightTheme ? R.drawable.mitab_toolbar_reload_refresh_icon_light : R.drawable.mitab_toolbar_reload_refresh_icon_dark);
            } else {
                if (urlBarFocused) {
                    actionButton.setImageResource(getForwardNewIconResource());
                } else {
                    actionButton.setImageResource(getForwardNewIconResource());
                }
            }
        } else if (urlBar.getText().length() == 0) {
        } else {
            if (urlBarFocused) {
                actionButton.setImageResource(getForwardNewIconResource());
            } else {
                actionButton.setImageResource(getForwardNewIconResource());
            }
        }
    }
}
