/*
 * Runs a search on each edit of the find bar's text. It stores the query on the bar, and if the
 * bar's tab shows a web page rather than a custom view, it starts an asynchronous search or clears
 * the matches when the text is empty. Match counts come back later through the web view's find
 * listener, not through this class.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.miui.org.chromium.chrome.browser.FindOnPageBar;
import com.miui.org.chromium.chrome.browser.webview.MiViewHolder;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

/**
 * Searches the bar's tab page for the typed text as it changes; the web view reports the matches
 * to the bar (its FindListener). Clearing the text clears the matches.
 */
public final class FindTextWatcher implements TextWatcher {
    public final FindOnPageBar bar;

    public FindTextWatcher(FindOnPageBar bar) {
        this.bar = bar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is stored even when no search can run, so the bar keeps the typed text.
        bar.query = s.toString();
        Tab tab = bar.tab;
        // Stops here when there is no tab or the tab has no web view yet.
        if (tab == null || tab.isWebViewEmpty()) {
            return;
        }
        MiViewHolder holder = tab.webViewGroup.getCurrentMiViewHolder();
        // A custom view, or a missing current view, has no page to search.
        if (holder == null || holder.customView || tab.webViewGroup.getCurrentMiView() == null) {
            return;
        }
        MiWebView webView = (MiWebView) tab.webViewGroup.getCurrentMiView();
        if (bar.query.isEmpty()) {
            webView.clearMatches();
            // No match count follows clearMatches, so the bar is told about zero matches directly
            // to reset its counter.
            bar.onFindResultReceived(0, 0, true);
        } else {
            // Asynchronous; the result arrives through the web view's FindListener.
            webView.findAllAsync(bar.query);
        }
    }
}
