/*
 * Click handler that flags the fragment to play on resume and then starts playback at once.
 */
package unnamed;

import android.view.View;

import miui.globalbrowser.news.detail.AppYoutubeVideoDetailFragment;

/**
 * The start button over a YouTube video's thumbnail: the user asked to play, so playback starts
 * (and starts again after a pause or resume).
 */
public final class StartClickListener implements View.OnClickListener {
    public final AppYoutubeVideoDetailFragment fragment;

    public StartClickListener(AppYoutubeVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Set before startPlayback so that call, and any later resume, already sees the flag as
        // true.
        fragment.playOnResume = true;
        fragment.startPlayback();
    }
}
