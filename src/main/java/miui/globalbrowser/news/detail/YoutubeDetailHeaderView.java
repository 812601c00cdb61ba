/*
 * Header for a YouTube video detail that shows the title and description, like, dislike, download
 * and share buttons, and an uploader row with subscribe controls. Clicks all go through onClick,
 * which does nothing until videoItem is set. Like and dislike toggle videoItem.likeType in place,
 * where 0 means neither, 1 liked and 2 disliked. They then retint both icons and send a local
 * broadcast so feed lists can mirror the new state. The uploader row's subscribe controls stay
 * hidden until bindUploader supplies an AuthorInfo, and a subscribe click is passed to
 * subscribeHandler together with webView, both of which the owner assigns.
 */
package miui.globalbrowser.news.detail;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

import miui.globalbrowser.news.R;

import unnamed.Analytics;
import unnamed.AppChannel;
import unnamed.AppConfig;
import unnamed.AuthorInfo;
import unnamed.Channel;
import unnamed.ImageLoader;
import unnamed.ListenerRegistry;
import unnamed.SubscriptionManager;
import unnamed.VideoItem;

public class YoutubeDetailHeaderView extends FrameLayout implements View.OnClickListener {
    /**
     * Must be assigned before any click has an effect; like and dislike clicks change its likeType
     * directly rather than on a copy.
     */
    public VideoItem videoItem;

    public TextView titleView;
    public TextView descView;
    public ImageView likeView;
    public ImageView dislikeView;
    public ImageView downloadView;
    public ImageView shareView;

    public TextView uploaderNameView;
    public TextView uploaderDescView;
    public ImageView subscribeIconView;
    public TextView subscribeTextView;
    public OnAvatarClickListener avatarClickListener;
    public AuthorInfo authorInfo;
    public View uploaderInfoView;
    public ImageView avatarView;

    /**
     * Assigned by the owner; a subscribe click reaches the handler only when both this and webView
     * are non-null.
     */
    public SubscriptionManager subscribeHandler;
    public String channelId;
    public WebView webView;
    /**
     * Current subscribe state; a click asks the handler for the opposite value, !subscribed.
     */
    public boolean subscribed;
    public String enterWay;
    public String fromSource;
    /**
     * Once non-empty, bindUploader stops loading avatars, so the first avatar bound stays for the
     * life of the view.
     */
    public String avatarUrl;
    /**
     * In detail mode the like and dislike colors ignore night mode, and setUsedInDetail hides the
     * whole uploader row.
     */
    public boolean usedInDetail;

    public YoutubeDetailHeaderView(Activity context) {
        super(context, null, 0);
        View.inflate(context, R.layout.layout_youtube_detail_in_flow_header, this);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        likeView = findViewById(R.id.iv_like);
        likeView.setOnClickListener(this);
        dislikeView = findViewById(R.id.iv_dislike);
        dislikeView.setOnClickListener(this);
        downloadView = findViewById(R.id.iv_download);
        downloadView.setOnClickListener(this);
        // The download button starts hidden and its click branch does nothing.
        downloadView.setVisibility(GONE);
        shareView = findViewById(R.id.iv_share);
        shareView.setOnClickListener(this);

        uploaderNameView = findViewById(R.id.tv_uploader_name);
        uploaderDescView = findViewById(R.id.tv_uploader_desc);
        subscribeIconView = findViewById(R.id.iv_subscribe);
        subscribeTextView = findViewById(R.id.tv_subscribe);
        subscribeTextView.setOnClickListener(this);
        subscribeIconView.setOnClickListener(this);

        uploaderInfoView = findViewById(R.id.uploader_info);
        avatarView = findViewById(R.id.iv_uploader_avatar);
        avatarView.setOnClickListener(this);
        uploaderDescView.setOnClickListener(this);
        uploaderNameView.setOnClickListener(this);
        // Subscribe controls start disabled and hidden; bindUploader is what enables them.
        subscribed = false;
        setSubscribeEnable(false);
    }

    /**
     * The description is shown only when enabled and it has text, so disabling hides it even when
     * it has text.
     */
    private void setSubscribeEnable(boolean enable) {
        avatarView.setEnabled(enable);
        uploaderDescView.setVisibility(enable && !TextUtils.isEmpty(uploaderDescView.getText().toString()) ? VISIBLE : GONE);
        subscribeTextView.setVisibility(enable ? VISIBLE : GONE);
        subscribeIconView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * A drawable without a drawable is left untouched. The copy from the constant state plus
     * mutate() gives this ImageView its own drawable, so the tint does not spread to other views
     * that share the same drawable resource.
     */
    public final void tintIcon(ImageView icon, int colorResId) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null) {
            return;
        }
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable drawableTintable = constantState != null ? constantState.newDrawable() : drawable;
        Drawable wrapper = DrawableCompat.wrap(drawableTintable).mutate();
        wrapper.setTint(ContextCompat.getColor(getContext(), colorResId));
        icon.setImageDrawable(wrapper);
    }

    /**
     * Icon colors follow the current night mode. The broadcast carries videoItem.likeType rather
     * than the like argument, and these two agree when called from onClick.
     */
    public final void sendLikeUpdate(int like, boolean updateList) {
        boolean isNight = AppChannel.getInstance().isNightMode();
        updateActionIcons(like, isNight);
        if (updateList && videoItem != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
            Intent intent = new Intent("browser.action.newsfeed.update");
            intent.putExtra("browser.extra.newsfeed.result.code", 4);
            Bundle bundle = new Bundle();
            bundle.putString("browser.extra.newsfeed.result.bundle_url", videoItem.url);
            bundle.putInt("browser.extra.newsfeed.result.bundle_liketype", videoItem.likeType);
            intent.putExtra("browser.extra.newsfeed.result.bundle", bundle);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * like is 1 for liked and 2 for disliked, and any other value leaves both icons unselected.
     * For example, like=2 outside detail mode at night tints the like icon normal_night and the
     * dislike icon selected_night.
     */
    public final void updateActionIcons(int like, boolean isNight) {
        boolean isLiked = like == 1;
        int likeColor;
        if (usedInDetail) {
            likeColor = isLiked ? R.color.youtube_detail_activity_icon_selected : R.color.text_color_white_60alpha;
        } else {
            if (isNight) {
                likeColor = isLiked ? R.color.youtube_detail_icon_selected_night
                        : R.color.youtube_detail_icon_normal_night;
            } else {
                likeColor = isLiked ? R.color.youtube_detail_icon_selected : R.color.youtube_detail_icon_normal;
            }
        }
        tintIcon(likeView, likeColor);

        boolean isDisliked = like == 2;
        int disLikeColor;
        if (usedInDetail) {
            disLikeColor = isDisliked ? R.color.youtube_detail_activity_icon_selected : R.color.text_color_white_60alpha;
        } else if (isNight) {
            disLikeColor = isDisliked ? R.color.youtube_detail_icon_selected_night
                    : R.color.youtube_detail_icon_normal_night;
        } else {
            disLikeColor = isDisliked ? R.color.youtube_detail_icon_selected
                    : R.color.youtube_detail_icon_normal;
        }
        tintIcon(dislikeView, disLikeColor);
    }

    /**
     * authorInfo must not be null, since its fields are read directly.
     */
    public final void bindUploader(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
        if (TextUtils.isEmpty(avatarUrl) && !TextUtils.isEmpty(authorInfo.avatarUrl)) {
            avatarUrl = authorInfo.avatarUrl;
            ImageLoader.loadAvatar(avatarUrl, avatarView, R.drawable.slide_video_avatar, R.drawable.slide_video_avatar);
        }
        uploaderNameView.setText(authorInfo.name);
        String desc = authorInfo.description;
        uploaderDescView.setText(desc);
        uploaderDescView.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
        // This applies the same description rule again, then shows the subscribe controls and
        // syncs them to authorInfo.subscribed.
        setSubscribeEnable(true);
        updateSubscribeState(this.authorInfo.subscribed);
    }

    /**
     * The state is written back into authorInfo so that object keeps matching what the button
     * shows.
     */
    public final void updateSubscribeState(boolean subscribe) {
        subscribed = subscribe;
        subscribeTextView.setText(getResources().getString(
                subscribed ? R.string.ytb_subscribed : R.string.ytb_subscribe));
        subscribeTextView.setTextColor(getResources().getColor(
                subscribed ? R.color.youtube_author_videos_subscribers_text_color :
                        R.color.youtube_detail_subscribe_text_color));
        subscribeIconView.setImageResource(
                subscribed ? R.drawable.ic_ytb_subscribed : R.drawable.ic_ytb_subscribe);
        if (authorInfo != null) {
            authorInfo.subscribed = subscribed;
        }
    }

    @Override
    public final void onClick(View view) {
        if (videoItem == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_like) {
            // This toggles on a repeat click. From likeType 2 a like click sets 1, and from 1 it
            // sets 0.
            if (videoItem.likeType != 1) {
                videoItem.likeType = 1;
            } else {
                videoItem.likeType = 0;
            }
            sendLikeUpdate(videoItem.likeType, true);
            AppBaseDetailFragment.reportOperation("like", videoItem, enterWay);
        } else if (id == R.id.iv_dislike) {
            // This works like the like toggle: a repeat dislike click clears likeType back to 0.
            if (videoItem.likeType != 2) {
                videoItem.likeType = 2;
            } else {
                videoItem.likeType = 0;
            }
            sendLikeUpdate(videoItem.likeType, true);
            AppBaseDetailFragment.reportOperation("dislike", videoItem, enterWay);
        } else if (id == R.id.iv_download) {
            // the download button is hidden, nothing to do
        } else if (id == R.id.iv_share) {
            // Sharing needs an Activity context and the app's registered AppConfig; without either,
            // nothing is shared or reported.
            if (getContext() instanceof Activity) {
                AppConfig share = ListenerRegistry.get(AppConfig.class);
                if (share != null) {
                    share.showShareDialog((Activity) getContext(), videoItem.title, videoItem.url);
                    AppBaseDetailFragment.reportOperation("share", videoItem, enterWay);
                }
            }
        } else if (id == R.id.tv_subscribe || id == R.id.iv_subscribe) {
            // The analytics event is sent on every subscribe click, even when the handler or
            // WebView is missing.
            HashMap params = new HashMap<>();
            params.put("page", fromSource);
            Channel.update(channelId);
            Analytics.track(params);
            if (subscribeHandler != null && webView != null) {
                // subscribed is not changed here; the label and icon change only when
                // updateSubscribeState is called.
                subscribeHandler.updateSubscription(webView, !subscribed);
            }
        } else if (id == R.id.iv_uploader_avatar || id == R.id.tv_uploader_name
                || id == R.id.tv_uploader_desc) {
            // The listener is cast to YtbVideoDetailFragment, so it must be one. The author page
            // opens only inside a YtbRecommendDetailActivity, by handing it the author, turning
            // playback off and reloading its fragment.
            if (avatarClickListener != null && authorInfo != null) {
                Fragment fragment = (YtbVideoDetailFragment) avatarClickListener;
                if (fragment.getActivity() instanceof YtbRecommendDetailActivity) {
                    YtbRecommendDetailActivity activity = (YtbRecommendDetailActivity) fragment.getActivity();
                    activity.authorInfo = authorInfo;
                    activity.playVideo = false;
                    activity.fromSource = "detailpage";
                    activity.loadFragment(null);
                }
            }
        }
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        avatarClickListener = listener;
    }

    /**
     * This both selects the detail color palette and hides the uploader row when yes is true.
     */
    public void setUsedInDetail(boolean yes) {
        usedInDetail = yes;
        uploaderInfoView.setVisibility(yes ? GONE : VISIBLE);
    }

    /**
     * The dark color is returned when selected is true and the light one otherwise.
     */
    public final int pickColor(int light, int dark, boolean selected) {
        return getResources().getColor(selected ? dark : light);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setEnterWay(String enterWay) {
        this.enterWay = enterWay;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    /**
     * This interface has no methods; the listener is only a holder for the fragment reference used
     * in onClick.
     */
    public interface OnAvatarClickListener {
    }
}
