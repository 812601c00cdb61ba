/*
 * Handles the two actions of the player's end screen. A retry replays the current video through
 * the page's web view, and auto-play asks the hosting activity to load a new video detail page for
 * the first item of the related list.
 */
package miui.globalbrowser.news.detail;

import miui.globalbrowser.exo.player.PlayerEndView;

import unnamed.VideoItem;

public final class PlayerEndListener implements PlayerEndView.AutoPlayListener {
    public final AppYoutubeVideoDetailFragment fragment;

    public PlayerEndListener(AppYoutubeVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        // Resets the player state before asking the page script to play again. Status 3 is
        // reported only when a play listener is set.
        this.fragment.setPlayerState(0);

        if (this.fragment.webView != null) {
            this.fragment.webView.loadUrl("javascript:playVideo()");
            if (fragment.webView.videoPlayListener != null) {
                this.fragment.webView.handleVideoStatus(3);
            }
        }

    }

    @Override
    public final void onAutoPlayNext() {
        AppYoutubeVideoDetailFragment.PlayerCallback callback = this.fragment.callback;
        if (callback != null) {
            // The cast requires the player callback to be a YtbVideoDetailFragment.
            YtbVideoDetailFragment fragment = (YtbVideoDetailFragment) callback;
            if (!fragment.isDetachedOrFinished() && fragment.isResumed()) {
                VideoItem media = (VideoItem) fragment.adapter.getItem(0);
                if (media != null && fragment.getActivity() instanceof YtbRecommendDetailActivity) {
                    YtbRecommendDetailActivity activity = (YtbRecommendDetailActivity) fragment.getActivity();
                    activity.playVideo = true;
                    activity.media = media;
                    activity.fromSource = "detailpage";
                    activity.loadFragment("youtube_detail");
                }
            }
        }
    }

}
