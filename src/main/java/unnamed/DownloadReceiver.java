/*
 * Reacts to download broadcasts inside a ChromeActivity. The first broadcast of any kind inflates
 * the changelog stub and sets up the activity's placeholder banner, its click listener and a
 * runnable that hides it. A download start slides that banner into view and schedules the hide.
 * Any other action shows a snackbar saying the download finished, with different wording when the
 * file path is locked.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.go.browser.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;

public final class DownloadReceiver extends BroadcastReceiver {
    public final ChromeActivity activity;
    /**
     * Starting offset for the slide-in; translationY animates from this value down to 0.
     */
    public final int bannerHeight;

    @Override
    public final void onReceive(Context context, Intent intent) {

        ChromeActivity activity = this.activity;
        int bannerHeight = this.bannerHeight;

        // This lazy setup is stored on the activity, so it runs once and is shared by every
        // receiver for that activity.
        if (activity.placeholderView == null) {
            ((ViewStub) activity.findViewById(R.id.changelog_stub)).inflate();
            activity.placeholderView = activity.findViewById(R.id.changelog_placeholder);
            activity.placeholderView.setOnClickListener(new PlaceholderClickListener(0, activity));
            activity.pendingHideRunnable = new PendingHideRunnable(activity, bannerHeight);
        }

        if ("action_download_start".equals(intent.getAction())) {
            // Removing the pending hide before reposting it restarts the 3000 ms countdown. A
            // second start within that window therefore keeps the banner up for another full 3000
            // ms.
            activity.handler.removeCallbacks(activity.pendingHideRunnable);

            activity.handler.postDelayed(activity.pendingHideRunnable, 3000);
            activity.placeholderView.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.placeholderView, "translationY", bannerHeight, 0);
            objectAnimator.setDuration(500);
            objectAnimator.start();
        } else {
            ChromeActivity activity1 = this.activity;
            String path = intent.getStringExtra("browser.download.extra_file_path");

            // The snackbar is skipped once the activity is finishing or destroyed.
            if (!activity1.isFinishing() && !activity1.isDestroyed()) {
                View anchor = activity1.getWindow().getDecorView().findViewById(android.R.id.content);

                // lockedPath chooses both the message and the behavior passed to the click
                // listener.
                boolean lockedPath = LockPatternHelper.isLockedPath(path);

                String message = activity1.getString(lockedPath ? R.string.download_to_hide_space_completed : R.string.download_completed);

                SnackbarHelper.show((FrameLayout) anchor, Html.fromHtml(message), new ChromeActivityClickListener(activity1, lockedPath));
            }
        }
    }

    public DownloadReceiver(ChromeActivity activity, int bannerHeight) {
        super();
        this.activity = activity;
        this.bannerHeight = bannerHeight;
    }
}
