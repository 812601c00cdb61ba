/*
 * Builds the omnibox base: the constructor inflates the views, wires the click, focus, text and
 * editor listeners, and creates the URL coordinator, the suggestions controller and the voice
 * handler. URL bar focus is the central state: onFocusChanged records it in urlBarFocused, tells
 * the registered listeners and the nearest ToolbarLayout, and then either runs suggestions on the
 * typed text or hides them and restores the URL. The display methods read urlBarFocused, so the
 * tab's URL is written only while unfocused and the clear button shows only while focused. Tab
 * data comes through the ToolbarDataProvider; until it is set, refresh shows the empty, no-tab
 * state.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionsController;
import com.miui.org.chromium.chrome.browser.omnibox.view.AnimatorButton;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarLayout;

import java.util.ArrayList;

import unnamed.ActionModeCallback;
import unnamed.IconStyle;
import unnamed.LoadUrlParams;
import unnamed.PrefsHolder;
import unnamed.ResultHandlerManager;
import unnamed.Tab;
import unnamed.ToolbarCallbacks;
import unnamed.ToolbarDataProvider;
import unnamed.WindowHolder;

/**
 * Base of the omnibox: the URL bar with its icons and buttons and the suggestion dropdown. It
 * shows the current tab's URL while unfocused; while focused, typing runs the suggestions and
 * Enter works like the action button. Subclasses decide the look of each state.
 */
public abstract class LocationBarLayout extends FrameLayout implements LocationBar, View.OnClickListener {
    /** Starts a voice search; the bar's own VoiceSearchHandler unless replaced. */
    public interface VoiceSearchListener {
        void onVoiceSearch(int source);
    }

    /** Listeners told when the URL bar gains or loses focus. */
    public static final class StateListeners {
        /**
         * Kept in registration order with no duplicate check, so a listener registered twice is
         * told twice.
         */
        private final ArrayList<ToolbarCallbacks> listeners = new ArrayList<>();

        public void register(ToolbarCallbacks listener) {
            listeners.add(listener);
        }

        void notifyFocusChanged(boolean hasFocus) {
            // Iterates over a copy, so a listener may register another during notification without
            // a ConcurrentModificationException.
            for (ToolbarCallbacks listener : new ArrayList<>(listeners)) {
                // Each listener gets the focus flag as its fullscreen flag: gaining focus asks for
                // fullscreen, losing it leaves fullscreen.
                listener.setToolbarFullscreen(hasFocus);
            }
        }
    }

    public final StateListeners stateListeners = new StateListeners();
    public UrlBar urlBar;
    public UrlBarCoordinator urlCoordinator;
    public SuggestionsController suggestions;
    public AnimatorButton actionButton;
    public View backgroundView;
    public ImageView clearButton;
    public ImageView faviconView;
    public ImageView readModeButton;
    public ImageView searchEngineIcon;
    public View homeIcon;
    public View securityIcon;
    public LocationBarToolView toolView;
    public VoiceSearchListener voiceSearchListener;
    /**
     * Mirror of the URL bar's focus, written only in onFocusChanged and read by the display
     * methods to choose between editing and resting behaviour.
     */
    public boolean urlBarFocused;
    /**
     * Null until setToolbarDataProvider is called; getCurrentTab then returns null.
     */
    public ToolbarDataProvider toolbarDataProvider;
    public WindowHolder windowHolder;
    public ResultHandlerManager resultHandlers;

    /** Inflates the bar's views at once, so that subclass constructors can use them. */
    public LocationBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the content is added directly under this FrameLayout, so the
        // lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.location_bar_content, this, true);
        urlBar = findViewById(R.id.url_bar);
        actionButton = findViewById(R.id.url_action_button);
        backgroundView = findViewById(R.id.url_bar_background);
        clearButton = findViewById(R.id.url_clear_button);
        faviconView = findViewById(R.id.url_favicon);
        homeIcon = findViewById(R.id.url_home_icon);
        readModeButton = findViewById(R.id.url_read_mode_button);
        searchEngineIcon = findViewById(R.id.search_engine_icon);
        securityIcon = findViewById(R.id.url_security_icon);
        toolView = findViewById(R.id.location_bar_tool_view);
        // These take urlBar or this, so they are created only after the lookups above.
        urlCoordinator = new UrlBarCoordinator(urlBar);
        suggestions = new SuggestionsController(this);
        voiceSearchListener = new VoiceSearchHandler(this);
        // All five buttons route to onClick, which in this class acts only on the clear button and
        // the home icon.
        actionButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        readModeButton.setOnClickListener(this);
        searchEngineIcon.setOnClickListener(this);
        urlBar.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                onFocusChanged(hasFocus);
            }
        });
        urlBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting an inline completion is no new input.
                if (urlBarFocused && !urlBar.isSettingAutocomplete()) {
                    // The clear button follows the typed text, e.g. deleting the last character
                    // hides it.
                    clearButton.setVisibility(hasClearableText() ? VISIBLE : GONE);
                    // Suggestions get only what was typed, without the inline completion.
                    suggestions.onTextChanged(urlBar.getTextWithoutAutocomplete());
                }
            }
        });
        urlBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The event is null for plain IME actions, hence the check; a hardware Enter
                // counts only on key-down, so its key-up does not act a second time.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    // Go, Search and Enter all act as a tap on the action button, so whatever
                    // onClick does for that button applies here too.
                    onClick(actionButton);
                    // Returning true consumes the action, so the editor takes no default step of
                    // its own.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Null when no provider is set yet or the provider has no tab.
     */
    public Tab getCurrentTab() {
        return toolbarDataProvider == null ? null : toolbarDataProvider.getCurrentTab();
    }

    @Override
    public View getContainerView() {
        return this;
    }

    @Override
    public void setToolbarDataProvider(ToolbarDataProvider toolbarDataProvider) {
        this.toolbarDataProvider = toolbarDataProvider;
    }

    @Override
    public void onToolbarInitialized() {
        onActivate();
    }

    @Override
    public void setDefaultTextEditActionModeCallback(ActionModeCallback callback) {
        urlBar.setCustomSelectionActionModeCallback(callback);
    }

    @Override
    public void setUrlBarFocus(boolean focused) {
        // Through the focus listener set in the constructor, an actual change of focus leads to
        // onFocusChanged, so state follows without a direct call.
        if (focused) {
            urlBar.requestFocus();
        } else {
            urlBar.clearFocus();
        }
    }

    @Override
    public void refresh() {
        // Runs the URL, the lock and the clear button in turn; while unfocused the clear button is
        // always hidden, since hasClearableText requires focus.
        updateUrlDisplay();
        refreshSecurityIcon();
        clearButton.setVisibility(hasClearableText() ? VISIBLE : GONE);
    }

    /** Shows the state again after a setting that changes it, such as ad blocking, was toggled. */
    public void refreshState() {
        refresh();
    }

    /** Called once the bar is in use: after the toolbar is initialized. */
    public void onActivate() {
        refresh();
    }

    /** Returns the bar to its resting state. */
    public void onReset() {
        hideSuggestions();
    }

    /** A page starts loading from the omnibox: the suggestions close and the URL bar lets go. */
    public void onPageLoad(String fromUrl, String pageUrl, String toUrl) {
        hideSuggestions();
        // Focus is cleared only when held.
        if (urlBarFocused) {
            setUrlBarFocus(false);
        }
    }

    public void onDismissSuggestions() {
        hideSuggestions();
        setUrlBarFocus(false);
    }

    /** Focus of the URL bar changed: the toolbar and the suggestions follow it. */
    public void onFocusChanged(boolean hasFocus) {
        // Recorded first, because everything below reads it; updateUrlDisplay, for one, returns at
        // once while it is true.
        urlBarFocused = hasFocus;
        urlCoordinator.mediator.enabled = hasFocus;
        stateListeners.notifyFocusChanged(hasFocus);
        // Walks up the parents to the nearest ToolbarLayout only; if there is none, no toolbar is
        // told.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ToolbarLayout) {
                ((ToolbarLayout) parent).onUrlFocusChange(hasFocus);
                break;
            }
        }
        if (hasFocus) {
            // Gaining focus runs suggestions on the current text at once, so text already in the
            // bar gets suggestions without typing.
            suggestions.onTextChanged(urlBar.getTextWithoutAutocomplete());
        } else {
            // Losing focus hides the suggestions and shows the tab's URL again in place of the
            // edited text.
            hideSuggestions();
            updateUrlDisplay();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == clearButton) {
            // Goes through setOmniboxEditingText, so while focused the text watcher then hides the
            // clear button and runs suggestions with an empty query.
            setOmniboxEditingText("");
        } else if (view == homeIcon) {
            Tab tab = getCurrentTab();
            if (tab != null) {
                // Loads the home page URL from preferences into the current tab; with no tab the
                // tap does nothing.
                tab.loadUrl(new LoadUrlParams(PrefsHolder.Holder.INSTANCE.getHomePageUrl(), 0));
            }
        }
    }

    public void hideSuggestions() {
        suggestions.hide();
    }

    public void hideHome() {
        homeIcon.setVisibility(GONE);
    }

    /** Replaces the URL bar text; while focused the caret goes to the end. */
    public void setOmniboxEditingText(String text) {
        // Null becomes empty text, so callers may pass null.
        urlBar.setText(text == null ? "" : text);
        if (urlBarFocused) {
            // The caret goes after the last character, e.g. text "abc" puts it at 3.
            urlBar.setSelection(urlBar.length());
        }
    }

    public String getTextWithAutocomplete() {
        return urlBar.getTextWithAutocomplete();
    }

    public boolean hasClearableText() {
        // E.g. focused with text "a" gives true; unfocused always gives false, whatever the text.
        return urlBarFocused && urlBar.length() > 0;
    }

    /**
     * While unfocused the URL bar shows the tab's URL from its start; native pages and a missing
     * tab leave it empty so the hint shows. A tab without a URL keeps the text it has.
     */
    public void updateUrlDisplay() {
        // Never overwrites what the user is editing.
        if (urlBarFocused) {
            return;
        }
        Tab tab = getCurrentTab();
        if (tab == null || tab.isShowingNativePage()) {
            urlCoordinator.setStyle(IconStyle.DEFAULT, UrlBarCoordinator.SCROLL_TO_BEGINNING, UrlBarCoordinator.SELECT_ALL);
            return;
        }
        String url = tab.getUrl();
        // An empty URL keeps the current text, and setText is skipped when the text already
        // matches, so a repeated refresh fires no text change.
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, urlBar.getText())) {
            urlBar.setText(url);
        }
        // Scrolls horizontally back to 0 while keeping the vertical scroll, so a long URL shows
        // its start.
        urlBar.scrollTo(0, urlBar.getScrollY());
    }

    /** The lock shows for secure web pages while the URL bar is not focused. */
    public void refreshSecurityIcon() {
        Tab tab = getCurrentTab();
        // Only a web tab whose securityLevel is 2 counts; native pages and a missing tab never
        // show the lock.
        boolean secure = tab != null && !tab.isShowingNativePage() && tab.securityLevel == 2;
        securityIcon.setVisibility(secure && !urlBarFocused ? VISIBLE : GONE);
    }

    public void refreshToolbar() {
        // The tab passed on may be null when no provider or tab exists.
        toolView.updateForTab(getCurrentTab());
    }

    public abstract void applyTheme(boolean lightTheme);

    public abstract boolean isLightTheme();

    /** Whether the user is editing, that is the bar is not in its normal state. */
    public abstract boolean isEditing();

    /** Whether the page URL is shown selected, ready to be replaced. */
    public abstract boolean isHighlighted();

    /** Puts text into the URL bar, or into the focused field of the page. */
    public abstract void insertText(String text);

    /** Loads the default search engine's icon into the search engine button. */
    public abstract void loadSearchEngineIcon();

    /** Handles back; returns whether it was consumed. */
    public abstract boolean onBackPressed();

    public abstract void hideSuggestionsView();

    /** The suggestions were dismissed from outside. */
    public abstract void onDismiss();
}
