/*
 * Declares what the toolbar needs from a location bar: a view to lay out, a source of tab data, a
 * hook after toolbar setup, a refresh, focus control and the text-selection action mode.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import android.view.View;

import unnamed.ActionModeCallback;
import unnamed.ToolbarDataProvider;

/**
 * The location bar as the toolbar sees it.
 */
public interface LocationBar {
    /** The view the toolbar lays out. */
    View getContainerView();

    void setToolbarDataProvider(ToolbarDataProvider toolbarDataProvider);

    /** Called once the toolbar holding this bar is initialized. */
    void onToolbarInitialized();

    /** Shows the state of the current tab again. */
    void refresh();

    /**
     * True asks for focus and false gives it up.
     */
    void setUrlBarFocus(boolean focused);

    /** The action mode used when text in the URL bar is selected. */
    void setDefaultTextEditActionModeCallback(ActionModeCallback callback);
}
