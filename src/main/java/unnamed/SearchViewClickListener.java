/*
 * Handles clicks from two buttons of the YouTube search screen in one class, chosen by kind. Every
 * kind other than 1 takes the avatar path. That path checks for the YouTube session cookie to
 * choose between the account screen and the sign-in screen, and passes the current channel id to
 * either.
 */
package unnamed;

import android.view.View;

import miui.globalbrowser.news.YTMSearchActivity;
import miui.globalbrowser.news.login.YoutubeAccountActivity;
import miui.globalbrowser.news.login.YoutubeLoginActivity;

/**
 * Buttons of the YouTube search screen: kind 1, the search button, searches for the typed text;
 * kind 0, the avatar, opens the account screen when signed in and the sign-in screen otherwise.
 */
public final class SearchViewClickListener implements View.OnClickListener {
    public final YTMSearchActivity activity;
    public final int kind;

    public SearchViewClickListener(YTMSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // The typed text is read when the click happens; "click_search" is passed along as the
            // source label of the search.
            activity.startSearch(activity.searchInput.getText().toString(), "click_search");
        } else if (CommonHelper.hasYoutubeSidCookie()) {
            YoutubeAccountActivity.start(activity, activity.channel.id);
        } else {
            // The sign-in attempt is tracked before the screen opens, with the same source and
            // channel id that the start call receives.
            YoutubeLoginActivity.trackLogin("click", "youtube_search", activity.channel.id);
            YoutubeLoginActivity.start(activity, "youtube_search", activity.channel.id);
        }
    }
}
