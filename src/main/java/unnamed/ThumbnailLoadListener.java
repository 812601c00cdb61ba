/*
 * Only switches the icon view's scale type by outcome, leaving the image itself to the loader.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import miui.globalbrowser.download.DownloadItemView;

/**
 * Thumbnail load of a download row: a loaded thumbnail fills the icon box, while the type icon
 * shown on failure keeps its own proportions.
 */
public final class ThumbnailLoadListener implements ImageLoadListener<Drawable> {
    public final DownloadItemView view;

    public ThumbnailLoadListener(DownloadItemView view) {
        this.view = view;
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        // CENTER_CROP scales the thumbnail to cover the whole box, cropping what overflows.
        view.getIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public final boolean onLoadFailed(GlideException e) {
        // FIT_CENTER scales the icon to fit inside the box uncropped.
        view.getIcon().setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Not handled, so the error drawable is shown.
        return false;
    }
}
