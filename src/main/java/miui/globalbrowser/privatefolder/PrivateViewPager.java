/*
 * A download pager for the private folder that maps fixed page positions to media types and has no
 * page for downloads in progress.
 */
package miui.globalbrowser.privatefolder;

import android.content.Context;
import android.util.AttributeSet;

import miui.globalbrowser.download2.ui.DownloadViewPager;

import unnamed.DownloadPage;

public class PrivateViewPager extends DownloadViewPager {
    @Override
    public DownloadPage getMusicPage() {
        // Positions 0 to 3 follow the video, music, image, other order used by
        // PrivateFolderActivity's tab icons and createPages.
        return this.pages.get(1);
    }

    public PrivateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public DownloadPage getDownloadPage() {
        // Always returns null, so callers must not use the result.
        return null;
    }

    @Override
    public DownloadPage getVideoPage() {
        return this.pages.get(0);
    }

    @Override
    public DownloadPage getImagePage() {
        return this.pages.get(2);
    }

    @Override
    public DownloadPage getOtherPage() {
        return this.pages.get(3);
    }
}
