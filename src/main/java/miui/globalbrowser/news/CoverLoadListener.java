/*
 * Image-load listener for one result row's cover. On success it does nothing. On failure it asks
 * CommonHelper for a thumbnail URL built from the item's video id and current image URL. If one
 * comes back, it stores it on the item and posts a ReloadImageTask to the main thread to try the
 * load again.
 */
package miui.globalbrowser.news;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import unnamed.CommonHelper;
import unnamed.YoutubeFeedItem;
import unnamed.ImageLoadListener;
import unnamed.ReloadImageTask;
import unnamed.MainThreadPoster;

public final class CoverLoadListener implements ImageLoadListener<Drawable> {

    public final YTMSearchActivity.RecommendAdapter adapter;
    public final ImageView imageView;
    public final YoutubeFeedItem item;

    @Override
    public final void onResourceReady(Drawable resource) {
        // nothing to do once the cover is shown
    }

    @Override
    public final boolean onLoadFailed(GlideException e) {
        YoutubeFeedItem item = this.item;
        String hdUrl = CommonHelper.youtubeThumbnailUrl(item.videoId, item.imageUrl);
        if (hdUrl == null) {
            // Both branches return true; a null URL ends the retry without changing the item.
            return true;
        }
        item.imageUrl = hdUrl;
        ImageView view = this.imageView;
        MainThreadPoster.post(new ReloadImageTask(this, view, item, 2));
        return true;
    }

    public CoverLoadListener(ImageView imageView, YTMSearchActivity.RecommendAdapter adapter,
                      YoutubeFeedItem item) {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
    }

}
