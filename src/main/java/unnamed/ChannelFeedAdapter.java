/*
 * Extends FeedAdapter with the row layout item_youtube_detail_rcmd and adapts its callbacks to two
 * small interfaces. convert fills each row from a FeedItem and picks colours from
 * themeState.nightMode. Only YoutubeFeedItem rows get a duration, an info line and a loaded cover;
 * other rows show the placeholder. As a child-attach listener, it calls the load callback each
 * time a row attaches, so the owner hears of every row that scrolls into view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import miui.globalbrowser.news.R;

/**
 * The video list of a channel feed: one row per scraped video with cover, duration, title and info
 * line; titles of opened videos are dimmed. Row clicks go to the item callback, rows coming into
 * view to the load callback.
 */
public class ChannelFeedAdapter extends FeedAdapter implements RecyclerView.OnChildAttachStateChangeListener {
    public interface ItemCallback {
        void onItemClick(int position);
    }

    public interface LoadCallback {
        void onScrolled();
    }

    /** Theme the rows are drawn in. */
    public static final class ThemeState {
        public boolean nightMode;
    }

    public ItemCallback itemCallback;
    public LoadCallback loadCallback;
    /**
     * convert reads themeState.nightMode, not this field.
     */
    public boolean nightMode;
    /**
     * Rows read the theme from here when they are bound, so a change affects only rows bound
     * afterwards.
     */
    public final ThemeState themeState = new ThemeState();
    private View loadingView;

    public ChannelFeedAdapter(Context context) {
        super(context, R.layout.item_youtube_detail_rcmd, null);
        // Wraps FeedAdapter's listener so the owner sees only the position; with no itemCallback
        // set, a click does nothing.
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(FeedAdapter adapter, View view, int position) {
                if (itemCallback != null) {
                    itemCallback.onItemClick(position);
                }
            }
        };
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        bindToRecyclerView(recyclerView);
    }

    public void setLoadMoreListener(LoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener, recyclerView);
    }

    /** Shows the loading view while the list is empty. */
    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        // The view is kept so onLoadFailed can tell whether the empty view is still this one.
        setEmptyView(loadingView);
    }

    /** A load failed: the empty list stops showing the loading view. */
    public void onLoadFailed() {
        // Clears the empty view only if it is still the loading view, so an empty view set
        // elsewhere in between is left alone.
        if (loadingView != null && getEmptyView() == loadingView) {
            setEmptyView(null);
        }
    }

    @Override
    public void convert(FeedViewHolder holder, Object item) {
        // Every item in this adapter must be a FeedItem; anything else throws ClassCastException.
        FeedItem feedItem = (FeedItem) item;
        boolean night = themeState.nightMode;
        // Example: a read item in day mode gets youtube_detail_header_desc, so opened titles take
        // the description colour.
        int titleColor = feedItem.read
                ? (night ? R.color.youtube_detail_header_desc_night : R.color.youtube_detail_header_desc)
                : (night ? R.color.youtube_detail_header_title_night : R.color.youtube_detail_header_title);
        holder.setText(R.id.tv_item_title, feedItem.title);
        holder.setTextColor(R.id.tv_item_title, context.getResources().getColor(titleColor));
        holder.setTextColor(R.id.tv_item_desc, context.getResources().getColor(
                night ? R.color.youtube_detail_header_desc_night : R.color.youtube_detail_header_desc));
        ImageView cover = holder.getView(R.id.img_left);
        int placeholder = night ? R.drawable.news_img_default_night : R.drawable.news_img_default;
        if (feedItem instanceof YoutubeFeedItem) {
            YoutubeFeedItem video = (YoutubeFeedItem) feedItem;
            holder.setText(R.id.tv_item_desc, video.meta);
            holder.setText(R.id.tv_duration, video.duration);
            // The same placeholder shows while the cover loads and if loading fails.
            ImageLoader.load(video.imageUrl, cover, placeholder, placeholder);
        } else {
            // Rows are recycled, so non-video items clear the description and duration a previous
            // video row left behind, and the cover gets the placeholder.
            holder.setText(R.id.tv_item_desc, null);
            holder.setText(R.id.tv_duration, null);
            cover.setImageResource(placeholder);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Fires for every row that attaches, including rows re-attached when scrolling back, so
        // the callback can run many times in one scroll.
        if (loadCallback != null) {
            loadCallback.onScrolled();
        }
    }

    /**
     * Detaching needs no action.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
