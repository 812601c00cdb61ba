/*
 * Moves the result page's query back into the search input for editing.
 */
package unnamed;

import android.view.View;

import miui.globalbrowser.news.YTMSearchActivity;

/**
 * A tap on the searched words of the result page (id 2) goes back to the input page with those
 * words in the input, ready to be changed.
 */
public final class ClickAction implements View.OnClickListener {
    public final int id;
    public final YTMSearchActivity activity;

    public ClickAction(int id, YTMSearchActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CharSequence words = activity.resultWords.getText();
        activity.searchInput.setText(words);
        // The cursor goes to the end of the copied words, so typing continues the query.
        activity.searchInput.setSelection(words.length());
        // false leaves the result page for the input page.
        activity.switchToResults(false);
    }
}
