package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.miui.org.chromium.chrome.browser.omnibox.LocationBarLayout;

import unnamed.LoadUrlParams;
import unnamed.Logger;
import unnamed.PrefsHolder;
import unnamed.SearchEngineNameLoader;
import unnamed.StringUtils3;
import unnamed.Tab;

/**
 * The omnibox's suggestion dropdown, a window under the location bar that lets the keyboard keep
 * the URL bar's input, and the action that runs what was typed or picked: an address opens as it
 * is, other text goes to the default search engine.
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
            adapter = new SuggestionAdapter(context, new LocationBarOwner(this));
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
            popup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        }
        adapter.getFilter().filter(text);
        show();
    }

    /** Shows the dropdown from the bottom of the location bar to the bottom of the visible window. */
    public void show() {
        if (visible || popup == null || !locationBar.isAttachedToWindow()) {
            return;
        }
        Rect frame = new Rect();
        locationBar.getWindowVisibleDisplayFrame(frame);
        int[] location = new int[2];
        locationBar.getLocationInWindow(location);
        int height = frame.bottom - location[1] - locationBar.getHeight();
        popup.setHeight(height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAsDropDown(locationBar);
        visible = true;
    }

    public void hide() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        visible = false;
    }

    /**
     * Opens what the user asked for in the current tab: location when given (the address of a
     * picked suggestion), else text, which is opened when it is an address and searched with the
     * default engine otherwise. Outside incognito the search or site goes into the search history.
     * source names where the request came from.
     */
    public void search(String text, String location, String source) {
        String target = !TextUtils.isEmpty(location) ? location : text == null ? "" : text.trim();
        if (TextUtils.isEmpty(target)) {
            return;
        }
        String url = StringUtils3.fixUrl(target, false);
        boolean address = url != null;
        if (!address) {
            url = new SearchEngineNameLoader(context).getSearchUrl(target);
            if (url == null) {
                return;
            }
        }
        Tab tab = locationBar.getCurrentTab();
        if (!PrefsHolder.Holder.INSTANCE.incognito) {
            if (address) {
                SuggestionHelper.record(context, StringUtils3.extractDomain(url), "website", url);
            } else {
                SuggestionHelper.record(context, target, "search", target);
            }
        }
        locationBar.onPageLoad(tab == null ? null : tab.getUrl(), target, url);
        if (tab != null) {
            tab.loadUrl(new LoadUrlParams(url, 0));
        } else {
            Logger.open(context, url);
        }
    }

    /** The same as search; suggestion rows call it by this name. */
    public void loadSearch(String query, String location, String source) {
        search(query, location, source);
    }
}
