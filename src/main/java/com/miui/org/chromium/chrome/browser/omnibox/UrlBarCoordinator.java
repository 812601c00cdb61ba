/*
 * Wraps a UrlBar together with an AutocompleteMediator built for it. setStyle replaces the bar's
 * text, then places the selection and the scroll position.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import unnamed.IconStyle;

/**
 * Ties the URL bar to its mediator and sets what the URL bar shows.
 */
public final class UrlBarCoordinator {
    /** Scroll type: show the start of the text. */
    public static final int SCROLL_TO_BEGINNING = 2;
    /** Selection state: select all of the text when focused. */
    public static final int SELECT_ALL = 0;

    public final UrlBar urlBar;
    public final AutocompleteMediator mediator;

    public UrlBarCoordinator(UrlBar urlBar) {
        this.urlBar = urlBar;
        this.mediator = new AutocompleteMediator(urlBar);
    }

    /**
     * Shows the style's text. When focused the text is selected (SELECT_ALL) or the caret goes
     * to its end; SCROLL_TO_BEGINNING scrolls the field back to the start of the text.
     */
    public void setStyle(IconStyle style, int scrollType, int selectionState) {
        urlBar.setText(style.displayText);
        // The selection is applied after setText so its indexes refer to the new text, and only
        // while focused. Any selection state other than SELECT_ALL puts the caret at the end.
        if (urlBar.hasFocus()) {
            if (selectionState == SELECT_ALL) {
                urlBar.selectAll();
            } else {
                urlBar.setSelection(urlBar.length());
            }
        }
        if (scrollType == SCROLL_TO_BEGINNING) {
            // Only the horizontal position is reset; the vertical scroll is kept.
            urlBar.scrollTo(0, urlBar.getScrollY());
        }
    }
}
