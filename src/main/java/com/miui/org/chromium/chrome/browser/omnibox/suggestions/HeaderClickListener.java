/*
 * Click listener that flips the edit mode of a HistoryViewNoTitle.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.view.View;

/**
 * The footer of the omnibox history chips switches the chips into edit mode and back out.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final HistoryViewNoTitle historyView;

    public HeaderClickListener(HistoryViewNoTitle historyView) {
        this.historyView = historyView;
    }

    @Override
    public void onClick(View view) {
        // Reads the current editMode and sets its opposite, so each click toggles it.
        historyView.setEditMode(!historyView.editMode, true);
    }
}
