/*
 * Consumer that puts each search result into the search activity's hot-word adapter.
 */
package unnamed;

import miui.globalbrowser.news.YTMSearchActivity;
import miui.globalbrowser.news.webconverter.YTMSearchView;
import io.reactivex.functions.Consumer;

public final class YtmSearchResultConsumer implements YTMSearchView.Callback, Consumer {

    public final YTMSearchActivity activity;

    public YtmSearchResultConsumer(YTMSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        YTMSearchActivity activity = this.activity;
        // Only a YtmSearchModel.Result may be passed in; anything else fails this cast with a
        // ClassCastException.
        YtmSearchModel.Result result = (YtmSearchModel.Result) o;
        YTMSearchActivity.HotWordAdapter hotWordAdapter = activity.hotWordAdapter;
        // The keyword is set before setNewData, so the new items are paired with it.
        hotWordAdapter.keyword = result.keyword;
        hotWordAdapter.setNewData(result.items);
    }
}
