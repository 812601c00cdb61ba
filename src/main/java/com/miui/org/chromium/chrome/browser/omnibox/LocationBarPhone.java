/*
 * Extends the navigation bar for the phone toolbar with the ad-block counter views and state the
 * toolbar writes: the width while unfocused, whether a focus change is in progress, and a back
 * handler for the custom menu. The update methods delegate to the inherited updateIconsForState,
 * updateButtonVisibility, setDisplayTitle and updateFavicon, so loading, reload and stop updates
 * share one path.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import unnamed.BackPressHandler;

/**
 * The location bar of the phone toolbar. Besides the omnibox it shows how many ads were blocked
 * on the page, and it follows the page's loading and navigation state.
 */
public class LocationBarPhone extends NavigationBar {
    public TextView adblockCountView;
    public View adblockIconView;
    /** Width the toolbar gives this bar while the URL bar is not focused. */
    public int unfocusedWidth;
    public boolean urlFocusChangeInProgress;
    public BackPressHandler customMenuHandler;

    public LocationBarPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        adblockCountView = findViewById(R.id.adblock_count);
        adblockIconView = findViewById(R.id.adblock_icon);
    }

    /** The view that comes first while the URL bar is focused: the search engine button. */
    public View getFirstViewVisibleWhenFocused() {
        return searchEngineIcon;
    }

    public void setUnfocusedWidth(int width) {
        unfocusedWidth = width;
    }

    public void setUrlFocusChangeInProgress(boolean inProgress) {
        urlFocusChangeInProgress = inProgress;
    }

    /** The handler of the custom menu, which back closes first. */
    public void setCustomMenuHandler(BackPressHandler handler) {
        customMenuHandler = handler;
    }

    /** Shows the number of blocked ads with the plural text of the given resource. */
    public void showAdblockCount(int count, int pluralsRes) {
        // getQuantityString picks the plural form for count and formats count into it, e.g. counts
        // 1 and 3 may get different forms, each with its number filled in.
        adblockCountView.setText(getResources().getQuantityString(pluralsRes, count, count));
        // Text and icon become visible together; no method of this class hides them again.
        adblockCountView.setVisibility(VISIBLE);
        adblockIconView.setVisibility(VISIBLE);
    }

    /** The action button shows stop while a page loads and reload once it is done. */
    public void updateLoadingState() {
        updateIconsForState();
    }

    /**
     * Reload and stop share updateIconsForState with the loading update, so each of them refreshes
     * the whole icon set.
     */
    public void updateReloadButton() {
        updateIconsForState();
    }

    public void updateStopButton() {
        updateIconsForState();
    }

    public void updateNavigationButtons() {
        // Only the visibility of the buttons is recomputed here.
        updateButtonVisibility();
    }

    /** Shows the current tab's URL or title and its favicon. */
    public void updateUrlText() {
        // The current tab may be null while no data provider is set.
        setDisplayTitle(getCurrentTab());
        updateFavicon();
    }
}
