/*
 * Owns the omnibox dropdown. The first typed text builds the adapter, list and popup window; each
 * text after that is fed to the adapter's filter, and the popup is shown below the location bar.
 * visible records whether show has put the popup up, and hide clears it. search and loadSearch
 * send the chosen text to the location bar and to the activity's web-search listener.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBarLayout;

import unnamed.Tab;

/**
 * The omnibox's suggestion dropdown, a window under the location bar that lets the keyboard keep
 * the URL bar's input, and the action that hands what was typed or picked to the window.
 */
public final class SuggestionsController {
    public final LocationBarLayout locationBar;
    public final Context context;
    /** Made when the dropdown is first shown. */
    public SuggestionAdapter adapter;
    public OmniboxSuggestionsList listView;
    public PopupWindow popup;
    public boolean visible;

    public SuggestionsController(LocationBarLayout locationBar) {
        this.locationBar = locationBar;
        this.context = locationBar.getContext();
    }

    /** Runs the suggestions for the text typed (text without inline completion) and shows them. */
    public void onTextChanged(String text) {
        if (adapter == null) {
            // Everything is built once, lazily; while adapter is null, listView and popup are null
            // too, which show checks through popup.
            adapter = new SuggestionAdapter(context, new LocationBarOwner(this));
            // The adapter asks for the visible window height each time, so the value follows the
            // keyboard opening and closing.
            adapter.windowHeightListener = new SuggestionView.WindowVisibleHeightListener() {
                @Override
                public int getVisibleHeight() {
                    Rect frame = new Rect();
                    locationBar.getWindowVisibleDisplayFrame(frame);
                    return frame.height();
                }
            };
            listView = new OmniboxSuggestionsList(context);
            listView.setAdapter(adapter);
            // The popup is not focusable (last argument false), so the URL bar keeps focus and
            // keeps receiving the typed text.
            popup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            // INPUT_METHOD_NEEDED makes the popup work with the input method, so the keyboard
            // stays available while it is shown.
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        }
        // Android's Filter filters off the main thread and publishes later, so the list may still
        // show older results when show runs.
        adapter.getFilter().filter(text);
        show();
    }

    /** Shows the dropdown from the bottom of the location bar to the bottom of the visible window. */
    public void show() {
        // Nothing to do when already shown, not yet built or not attached, since showAsDropDown
        // needs the bar to be in a window.
        if (visible || popup == null || !locationBar.isAttachedToWindow()) {
            return;
        }
        Rect frame = new Rect();
        locationBar.getWindowVisibleDisplayFrame(frame);
        int[] location = new int[2];
        locationBar.getLocationInWindow(location);
        // Height runs from the bar's bottom to the window's visible bottom. For example, visible
        // bottom 2000, bar top 100 and bar height 150 give 1750; zero or less falls back to
        // filling the parent.
        int height = frame.bottom - location[1] - locationBar.getHeight();
        popup.setHeight(height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAsDropDown(locationBar);
        visible = true;
    }

    public void hide() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // visible is cleared even when the popup was not showing, so the next show measures and
        // shows it again.
        visible = false;
    }

    /**
     * Opens what was typed or picked (the trimmed text). It goes to the window's UrlOpener as a
     * search from this app, which records it in the search history, turns text that is no address
     * into the default engine's results page and loads that in the current tab. extra is what a
     * picked row carries (the history mark) and source names where the request came from.
     */
    public void search(String text, String extra, String source) {
        // Null becomes empty and surrounding spaces are dropped, so "  cat " opens "cat" and blank
        // text does nothing.
        String target = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(target)) {
            return;
        }
        Tab tab = locationBar.getCurrentTab();
        // The current tab's URL, or null without a tab, goes first, with the target as both second
        // and third argument. The context must be a ChromeActivity for the cast that follows.
        locationBar.onPageLoad(tab == null ? null : tab.getUrl(), target, target);
        ((ChromeActivity) context).intentHandler.listener.onWebSearch(target, context.getPackageName());
    }

    /** The same as search; suggestion rows call it by this name. */
    public void loadSearch(String query, String extra, String source) {
        search(query, extra, source);
    }
}
