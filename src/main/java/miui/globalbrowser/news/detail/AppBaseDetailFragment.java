/*
 * Measures how long a detail page stays visible and schedules a delayed task while it is shown.
 * setUserVisibleHint and onStart set startTime when the page becomes visible, and reportDuration
 * reports the elapsed time when the page is hidden or stopped, then clears startTime. The
 * impression is sent from onCreateView. The item in newsItem is kept across recreation through the
 * "media_key" saved-state entry. Subclasses supply the layout through getLayoutId2 and bind their
 * views in initViews, which runs after rootView exists so that findView works. coverView's alpha
 * follows userVisible: 0 when the page is shown, 1 when it is hidden.
 */
package miui.globalbrowser.news.detail;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import miui.globalbrowser.news.R;

import unnamed.AppChannel;
import unnamed.Analytics;
import unnamed.Channel;
import unnamed.CommonHelper;
import unnamed.DelayedTask;
import unnamed.FeedItem;
import unnamed.NewsItem;

/**
 * Base fragment for detail pages; reports impression, operation and duration events.
 */
public abstract class AppBaseDetailFragment extends Fragment {

    /**
     * Holds the last value passed to setUserVisibleHint. It drives the cover alpha and is read by
     * the video subclasses.
     */
    public boolean userVisible;

    /**
     * True between onResume and onPause. The video subclass uses it to decide whether playback may
     * start.
     */
    public boolean resumed;

    public Activity activity;

    /**
     * Holds the epoch milliseconds at which the visible span began, or -1 when no span is being
     * timed. reportDuration resets it to -1 so that one span is reported at most once.
     */
    public long startTime = -1;

    public String enterDetailWay;


    /**
     * Restored from saved state only when nothing has assigned it first.
     */
    public NewsItem newsItem;

    public View rootView;
    public DelayedTask delayedTask;

    public View coverView;

    public NewsItem lastItem;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Cached here because reportImpr returns early while it is null.
        activity=getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (savedInstanceState != null && newsItem == null) {
            newsItem = (NewsItem) savedInstanceState.get("media_key");
        }
        // The view is inflated without a parent, and the fragment framework attaches the returned
        // view.
        rootView = inflater.inflate(getLayoutId2(), null);

        // Runs only after rootView is assigned, because findView reads rootView. cover_view may be
        // absent from the layout, which leaves coverView null.
        initViews();
        coverView = findView(R.id.cover_view);


        float alpha = userVisible ? 0 : 1;
        if (coverView != null){
            coverView.setAlpha(alpha);
        }

        // Sent each time the view is created, unless the item is already marked impressed.
        reportImpr();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && delayedTask != null) {
            // Cancels a pending delayed task so it cannot run after the view is gone.
            rootView.removeCallbacks(delayedTask);
        }
    }

    public abstract void initViews();

    public long getDelayMillis() {
        // The default is 3000 ms. The video fragment overrides it with 5000.
        return 3000;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("media_key", newsItem);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Timing starts here only if the page is already the visible one.
        if (getUserVisibleHint()) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Type 3 items never produce a duration event, and reportOperation skips them as well.
        if (newsItem != null && getUserVisibleHint() && newsItem.type != 3) {
            reportDuration();
        }
    }

    public final void reportDuration() {
        if (newsItem != null) {
            long now = System.currentTimeMillis();
            // The division is on longs, so the result is whole seconds. For example, 2500 ms
            // becomes 2.0, while 900 ms becomes 0.0, which fails the 0.1 check, so nothing is
            // sent.
            double duration = (now - startTime) / 1000;
            // The startTime > 0 check rejects -1, which means no span is being timed.
            if (duration >= 0.1 && startTime > 0) {
                startTime = -1;
            } else {
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("duration_time", String.valueOf(duration));
            params.put("source", newsItem.channel);
            params.put("content_type", newsItem.contentType);
            // The channel key is the app prefix and the item channel joined by "_". For example,
            // prefix "in" and channel "news" give "in_news".
            params.put("channel", AppChannel.getInstance().getChannelPrefix() + "_" + newsItem.channel);
            params.put("newsfeed_type", newsItem.newsfeedType);

            final String action = Channel.isVideo(newsItem.channel) ?
                    "video_duration_detail_page" : "duration_detail_page";
            if ("video_duration_detail_page".equals(action)) {
                params.put("videoid", newsItem.videoId);
            }

            Analytics.track(params);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the tracking logic so that subclasses and the cover alpha see the new
        // value.
        userVisible = isVisibleToUser;

        // The cover alpha below is updated even when there is no item or the item is not tracked.
        if (newsItem != null) {
            // videos and item types 0 and 1 are tracked
            boolean logable = newsItem.isVideo()
                    || newsItem.type == 0
                    || newsItem.type == 1;
            if (logable) {
                if (isVisibleToUser) {
                    if (rootView != null) {

                        // One task is created and reused. It is posted after getDelayMillis each
                        // time the page becomes visible, and it is posted only if the view already
                        // exists.
                        if (delayedTask == null) delayedTask = new DelayedTask(this);
                        rootView.postDelayed(delayedTask, getDelayMillis());
                    }
                    // record time
                    startTime = System.currentTimeMillis();
                } else {
                    // Hiding the page first reports the elapsed span, then cancels the pending
                    // task.
                    reportDuration();
                    if (rootView != null && delayedTask != null) {
                        rootView.removeCallbacks(delayedTask);
                    }
                }
            }
        }
        float alpha = userVisible ? 0 : 1;
        if (coverView != null) coverView.setAlpha(alpha);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    public abstract int getLayoutId2();

    /**
     * Skipped until the fragment is attached and has an item, and skipped for an item already
     * marked impressed.
     */
    private void reportImpr() {
        if(activity==null ||newsItem==null || newsItem.impressed) return;

        Map<String, String> params = new HashMap<>();

        if ( newsItem.isVideo()) {
            params.put("play_type", FeedItem.playTypes.getPlayType(newsItem.playType));
        }

        params.put("channel", AppChannel.getInstance().getChannelPrefix() + "_" + newsItem.channel);
        params.put("content_type", newsItem.contentType);

        String contentProvider = newsItem.contentProvider;
        if (!TextUtils.isEmpty(contentProvider)) {
            params.put("content_provider", contentProvider);
        } else if (!TextUtils.isEmpty(newsItem.url)) {
            Uri uri = Uri.parse(newsItem.url);
            params.put("content_provider", uri.getHost());
        }

        params.put("content_publisher", newsItem.publisher);
        params.put("enter_detail_way", enterDetailWay);
        params.put("stock_id", newsItem.stockId);
        params.put("newsfeed_type",newsItem.newsfeedType);

        String action = Channel.isVideo(newsItem.channel) ? "video_imp_detail_page" : "imp_detail_page";
        // Youtube web detail page
        if ("video_imp_detail_page".equals(action)) {
            params.put("videoid", newsItem.videoId);
        }

        Analytics.track(params);
    }

    /**
     * Static, so callers can report an operation without a fragment instance. Unlike reportImpr,
     * the videoid is taken from the item URL and added only when one can be extracted.
     */
    public static void reportOperation(String operation, NewsItem newsItem, String enterDetailWay) {
        if (null != newsItem) {
            if (newsItem.type == 3) {
                return;
            }
            Map<String, String> params = new HashMap<>();

            params.put("op", operation);
            if (newsItem.isVideo()) {
                params.put("play_type", FeedItem.playTypes.getPlayType(newsItem.playType));
            }
            params.put("channel", AppChannel.getInstance().getChannelPrefix() + "_" + newsItem.channel);
            params.put("content_type", newsItem.contentType);

            String contentProvider = newsItem.contentProvider;
            if (!TextUtils.isEmpty(contentProvider)) {
                params.put("content_provider", contentProvider);
            } else if (!TextUtils.isEmpty(newsItem.url)) {
                Uri uri = Uri.parse(newsItem.url);
                params.put("content_provider", uri.getHost());
            }

            params.put("content_publisher", newsItem.publisher);
            params.put("enter_detail_way", enterDetailWay);
            params.put("stock_id", newsItem.stockId);
            params.put("newsfeed_type", newsItem.newsfeedType);
            final String videoId = CommonHelper.extractYoutubeVideoId(newsItem.url);
            if (!TextUtils.isEmpty(videoId)) {
                params.put("videoid", videoId);
            }
            Channel.isVideo(newsItem.channel);
            Analytics.track(params);
        }
    }


}
