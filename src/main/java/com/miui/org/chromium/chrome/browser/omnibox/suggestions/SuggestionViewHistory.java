/*
 * Wraps a HistoryViewNoTitle so history suggestions fit in the suggestion list as one row.
 * initView creates the inner view, registers this row as its action listener and adds it as a
 * child. Night-mode and incognito changes are forwarded to the inner view, and setItems hands it a
 * copy of the list.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class SuggestionViewHistory extends BaseSuggestionView implements HistoryViewNoTitle.OnActionListener {
    public HistoryViewNoTitle historyView;

    public SuggestionViewHistory(Context context) {
        super(context);
    }

    @Override
    public final void initView() {
        this.historyView = new HistoryViewNoTitle(this.context);
        this.historyView.setOnActionListener(this);
        this.addView(this.historyView);
    }

    @Override
    public final void setNightMode(boolean highlighted) {
        this.nightMode = highlighted;
        final HistoryViewNoTitle historyView = this.historyView;
        // Applied only on a real change, so setting the same mode again does not trigger a full
        // adapter rebind.
        if (historyView.highlighted != highlighted) {
            historyView.highlighted = highlighted;
            // The adapter must be a HistoryAdapter; setting its flag and rebinding recolors the
            // rows.
            HistoryAdapter adapter = (HistoryAdapter) historyView.adapter;
            adapter.highlighted = highlighted;
            adapter.notifyDataSetChanged();
            historyView.footerView.setBackgroundResource(highlighted ? 2131230973 : 2131230972);
            historyView.textView.setTextColor(ContextCompat.getColor(historyView.getContext(), highlighted ? 2131100560 : 2131100559));
            historyView.iconView.setImageAlpha(highlighted ? 75 : 255);
        }
    }

    @Override
    public void setIncognitoMode(final boolean incognitoMode) {
        super.setIncognitoMode(incognitoMode);
        this.historyView.setIncognitoMode(incognitoMode);
    }

    public void setItems(final List<SuggestItem> list) {
        // Copied, so later changes to the caller's list do not reach the history view.
        this.historyView.setItems(new ArrayList<SuggestItem>(list));
    }
}
