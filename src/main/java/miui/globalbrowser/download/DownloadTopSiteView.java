/*
 * Fills the downloads guide bar with a row of site icons, and tapping an icon opens that site's
 * URL. setDownloadTopSiteData works out one gap width from the screen width, a 12dp margin and the
 * icon size. For each entry it then builds a frame holding the icon image and a cover view, tags
 * the frame with the URL, and loads the icon through ImageLoader. The click handler reads the URL
 * back from the tag.
 */
package miui.globalbrowser.download;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import miui.globalbrowser.common.annotation.KeepAll;

import unnamed.DisplayUtils;
import unnamed.DownloadStatistics;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ThemeUtils;

public class DownloadTopSiteView extends FrameLayout {

    public LinearLayout siteLayout;

    public DownloadTopSiteView(Context context) {
        super(context);
        inflate(context, R.layout.download_videos_guide_bar, this);
        siteLayout = (LinearLayout) findViewById(R.id.download_topsite_layout);
    }

    /**
     * A null or empty list adds nothing. Views are appended to siteLayout without clearing it
     * first, so each call adds another full set of icons.
     */
    public void setDownloadTopSiteData(List<DownloadTopSiteInfo> downloadTopSiteInfos) {
        if (downloadTopSiteInfos != null && !downloadTopSiteInfos.isEmpty()) {
            int siteCount = downloadTopSiteInfos.size();
            int widthPixels = DisplayUtils.displayMetrics.widthPixels;
            int margin = (int) DisplayUtils.dpToPx((float) 12);
            int siteIconSize = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
            int dis;
            // With up to five sites, five icons and two margins fill the width with four gaps;
            // with more, one margin and half an icon width are reserved and five gaps are used.
            // For example, with width 1080, margin 36 and icon 144, the gap is (1080-72-720)/4 =
            // 72, or (1080-36-72-720)/5 = 50 after integer division.
            if (siteCount <= 5) {
                dis = ((widthPixels - (margin * 2)) - (siteIconSize * 5)) / 4;
            } else {
                dis = (((widthPixels - margin) - (siteIconSize / 2)) - (siteIconSize * 5)) / 5;
            }

            for (int i = 0; i < siteCount; i++) {
                ImageView siteImage = new ImageView(getContext());
                FrameLayout curSiteView = new FrameLayout(getContext());
                FrameLayout.MarginLayoutParams marginLayoutParams = new FrameLayout.LayoutParams(siteIconSize, siteIconSize);
                // The last icon gets no end margin, so only the spaces between icons receive the
                // gap.
                marginLayoutParams.setMarginEnd(i < siteCount - 1 ? dis : 0);
                // The light background is applied only outside dark mode.
                if (!ThemeUtils.isDarkMode(getContext())) {
                    siteImage.setBackgroundResource(R.drawable.bg_download_topsite_view);
                }
                curSiteView.addView(siteImage, marginLayoutParams);

                // The cover reuses the image's layout params, so it overlays the icon at the same
                // size and margin.
                View imageCoverView = new View(getContext());
                imageCoverView.setBackgroundResource(R.drawable.download_image_cover);
                curSiteView.addView(imageCoverView, marginLayoutParams);

                // The URL is stored as the frame's tag; the click handler ignores any tag that is
                // not a String, such as a null url.
                curSiteView.setTag(downloadTopSiteInfos.get(i).url);
                siteLayout.addView(curSiteView);

                // The icon string is passed to ImageLoader along with adx_background for both
                // drawable arguments and a 4dp value converted to pixels.
                ImageLoader.displayImage(downloadTopSiteInfos.get(i).icon, siteImage, R.drawable.adx_background, R.drawable.adx_background, (int) DisplayUtils.dpToPx((float) 4));
                curSiteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(v.getTag() instanceof String)) {
                            return;
                        }
                        String url = (String) v.getTag();
                        Logger.openUrl(getContext(), url);
                        DownloadStatistics.trackEvent(null, "click_icon", "downloads");
                    }
                });
            }
        }
    }

    /**
     * icon is the value handed to ImageLoader for the site image, and url is stored as the frame
     * tag and opened on click.
     */
    @KeepAll
    public static final class DownloadTopSiteInfo {
        public String icon;
        public String url;
    }
}
