/*
 * FeedAdapter for a detail page's video list with one fixed row layout. convert binds each
 * VideoItem's title, description, duration and cover, and picks colours, placeholder and cover
 * filter from nightMode; the host sets nightMode and then calls refreshTheme to redraw.
 * enableHeader and enableFooter are plain flags that take effect only when initAdapter copies them
 * into the base adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import miui.globalbrowser.news.R;

/**
 * List of videos under a video's detail header (related videos, a channel's videos): cover,
 * duration, title and info line, in day or night colours.
 */
public class FlowAdapter extends FeedAdapter {
    public boolean nightMode;
    /** Whether the header stays shown while the list is empty. */
    public boolean enableHeader;
    /** Whether the load-more footer stays shown while the list is empty. */
    public boolean enableFooter;

    public FlowAdapter(Context context) {
        super(context, R.layout.item_youtube_detail_rcmd, null);
    }

    public void attachTo(RecyclerView recyclerView) {
        bindToRecyclerView(recyclerView);
    }

    /** Applies enableHeader and enableFooter. */
    public void initAdapter() {
        // headerAndEmpty and footerAndEmpty are FeedAdapter's own switches; later changes to
        // enableHeader or enableFooter do nothing until initAdapter runs again.
        headerAndEmpty = enableHeader;
        footerAndEmpty = enableFooter;
        // A full refresh is used because the header and footer switches can change the row count.
        notifyDataSetChanged();
    }

    public void addHeader(View header) {
        addHeaderView(header);
    }

    /** Redraws the rows in the current nightMode. */
    public void refreshTheme() {
        // Rebinds every row so that each convert call reads the current nightMode.
        notifyDataSetChanged();
    }

    @Override
    public void convert(FeedViewHolder holder, Object item) {
        // The cast assumes the list holds only VideoItem; any other type throws
        // ClassCastException.
        VideoItem video = (VideoItem) item;
        holder.setText(R.id.tv_item_title, video.title);
        // The day or night colour is chosen in code from nightMode, here for the title and below
        // for the description.
        holder.setTextColor(R.id.tv_item_title, context.getResources().getColor(
                nightMode ? R.color.youtube_detail_header_title_night : R.color.youtube_detail_header_title));
        holder.setText(R.id.tv_item_desc, video.description);
        holder.setTextColor(R.id.tv_item_desc, context.getResources().getColor(
                nightMode ? R.color.youtube_detail_header_desc_night : R.color.youtube_detail_header_desc));
        holder.setText(R.id.tv_duration, video.duration);
        ImageView cover = holder.getView(R.id.img_left);
        // At night the cover is drawn through CommonHelper.colorMatrix; the null in day mode
        // removes a filter left on a recycled row from night mode.
        cover.setColorFilter(nightMode ? new ColorMatrixColorFilter(new ColorMatrix(CommonHelper.colorMatrix)) : null);
        // The same drawable is shown while loading and when the load fails.
        int placeholder = nightMode ? R.drawable.news_img_default_night : R.drawable.news_img_default;
        ImageLoader.load(video.coverUrl, cover, placeholder, placeholder);
    }
}
