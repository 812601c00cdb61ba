/*
 * Builds a two-button alert in its constructor and handles both buttons itself; only the positive
 * button does any work.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import miui.globalbrowser.news.R;
import miui.globalbrowser.news.login.YoutubeLoginActivity;

/**
 * Asks a signed-out user who tapped subscribe to sign in to YouTube first; signing in opens the
 * sign-in screen for the channel.
 */
public final class ChannelDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public final Activity activity;
    /**
     * Set by the caller before showing, and passed both to the tracking call and to the sign-in
     * screen.
     */
    public String channelId;

    public ChannelDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setMessage(activity.getString(R.string.ytb_login_guide_tip));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.account_sign_in), this);
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel needs no code, since an AlertDialog closes itself after any button.
        if (which == BUTTON_POSITIVE) {
            // The tap is tracked, with source subscribe, before the sign-in screen opens.
            YoutubeLoginActivity.trackLogin("click", "subscribe", channelId);
            YoutubeLoginActivity.start(activity, "subscribe", channelId);
        }
    }
}
