/*
 * Header for an uploader's video list that shows a banner, an avatar, a title, a subscriber line
 * and a subscribe button with a progress bar. Subscribe controls stay hidden until
 * setSubscribeEnable(true), and that switch works in one direction only. A tap is passed to
 * subscribeHandler with webView. While the owning fragment's loader is loading, the tap is instead
 * kept in pendingSubscribe for the fragment's onPageLoaded to replay.
 */
package miui.globalbrowser.news.detail;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import miui.globalbrowser.news.R;

import unnamed.AuthorInfo;
import unnamed.SubscriptionManager;

public class YtbAuthorVideosHeaderView extends RelativeLayout implements View.OnClickListener {
    public ImageView bannerView;
    public ImageView avatarView;
    public TextView titleView;
    public TextView subscribersView;
    public ImageView subscribeIconView;
    public TextView subscribeTextView;
    public ProgressBar progressBar;
    public SubscriptionManager subscribeHandler;
    public WebView webView;
    public String avatarUrl;
    public String bannerUrl;
    public AuthorInfo authorInfo;
    public OnPersonalOpListener personalOpListener;
    public boolean subscribeEnabled = false;
    public boolean subscribed;
    /**
     * Set when a tap arrives during loading; the fragment's onPageLoaded clears it and performs
     * the click.
     */
    public boolean pendingSubscribe;

    public YtbAuthorVideosHeaderView(Activity context) {
        super(context, null, 0);
        View.inflate(context, R.layout.ytb_author_videos_head_view, this);
        bannerView = findViewById(R.id.iv_header_banner);
        avatarView = findViewById(R.id.iv_avatar);
        titleView = findViewById(R.id.tv_title);
        subscribersView = findViewById(R.id.tv_subscribers);
        subscribeIconView = findViewById(R.id.iv_subscribe);
        subscribeTextView = findViewById(R.id.tv_subscribe);

        progressBar = (ProgressBar) findViewById(R.id.iv_progress);

        subscribeTextView.setOnClickListener(this);
        subscribeIconView.setOnClickListener(this);
        subscribed = false;
        setSubscribeEnable(false);
    }

    /**
     * The progress bar is hidden only when becoming subscribed, and the subscriber line shows only
     * while enabled and not subscribed.
     */
    public final void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        if (subscribed) {
            setProgressBarShow(false);
        }
        subscribeTextView.setText(getResources().getString(
                subscribed ? R.string.ytb_subscribed : R.string.ytb_subscribe));
        subscribeTextView.setTextColor(getResources().getColor(
                subscribed ? R.color.youtube_author_videos_subscribers_text_color :
                        R.color.youtube_detail_subscribe_text_color));
        subscribeIconView.setImageResource(
                subscribed ? R.drawable.ic_ytb_subscribed : R.drawable.ic_ytb_subscribe);
        if (this.authorInfo != null) {
            this.authorInfo.subscribed = subscribed;
        }

        subscribersView.setVisibility(subscribeEnabled && !subscribed ? VISIBLE : GONE);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // personalOpListener is cast to YtbAuthorVideosFragment, and its videoListLoader must
        // already exist, since loading is read from it.
        if (id == R.id.tv_subscribe || id == R.id.iv_subscribe) {
            if (personalOpListener != null) {
                ((YtbAuthorVideosFragment) personalOpListener).logEvent("click_subscription");
                // the list is still loading: subscribe once it has finished
                if (((YtbAuthorVideosFragment) personalOpListener).videoListLoader.loading) {
                    // The deferred tap shows progress in place of the icon, and no request is made
                    // yet.
                    setProgressBarShow(true);
                    pendingSubscribe = true;
                    return;
                }
            }
            if (subscribeHandler != null && webView != null) {
                subscribeHandler.updateSubscription(webView, !subscribed);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the progress bar takes its place
     * without shifting the layout.
     */
    public void setProgressBarShow(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
        subscribeIconView.setVisibility(show ? View.INVISIBLE : VISIBLE);
    }

    public void setSubscribeEnable(boolean enable) {
        // Once enabled, later calls are ignored, so the controls cannot be hidden again through
        // this method.
        if (subscribeEnabled) {
            return;
        }
        subscribeEnabled = enable;
        avatarView.setEnabled(enable);
        subscribeIconView.setVisibility(enable ? VISIBLE : GONE);
        subscribeTextView.setVisibility(enable ? VISIBLE : GONE);
        subscribersView.setVisibility(subscribeEnabled && !subscribed ? VISIBLE : GONE);
    }

    public void setOnPersonalOpListener(OnPersonalOpListener listener) {
        this.personalOpListener = listener;
    }

    /**
     * This interface has no methods; the listener only carries the fragment reference used in
     * onClick.
     */
    public interface OnPersonalOpListener {
    }
}
