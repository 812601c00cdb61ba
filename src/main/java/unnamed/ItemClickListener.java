/*
 * Casts the tapped entry by kind. With 1 it is a string, which is put in the search box and
 * searched with the source "hot_word". Any other kind treats it as a FeedItem and opens it with
 * the activity's channel and the source "search_result".
 */
package unnamed;

import android.view.View;

import miui.globalbrowser.news.YTMSearchActivity;

/**
 * Row taps of the YouTube search screen: kind 1, a hot word, searches for it; kind 0, a result,
 * opens the video's detail page.
 */
public final class ItemClickListener implements FeedAdapter.OnItemClickListener {
    public final YTMSearchActivity activity;
    public final int kind;

    public ItemClickListener(YTMSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(FeedAdapter adapter, View view, int position) {
        // If the kind does not match the adapter's data, the cast below fails with
        // ClassCastException.
        Object item = adapter.getItem(position);
        if (kind == 1) {
            String word = (String) item;
            activity.searchInput.setText(word);
            activity.startSearch(word, "hot_word");
        } else {
            CommonHelper.openNewsItem(activity, (FeedItem) item, activity.channel, "search_result");
        }
    }
}
