/*
 * Dialog with five tappable stars, a "later" button and a "rate" button that stays disabled until
 * a star is picked. Tapping star n sets score to n and lights stars 1 to n. Rate stores the score,
 * sends it with source to analytics, and then either opens the store page (five stars) or shows a
 * thanks toast, before dismissing. Every close, including "later" or back, goes through onDismiss,
 * which calls the extra listener and then exitAction. show stamps the current time before the
 * dialog appears.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import com.miui.org.chromium.chrome.R;

/**
 * Asks the user to rate the browser with one to five stars. The rating is kept in explorer_score
 * (five stars stop the prompt for good) and the show time in last_score_show_time (see
 * ChromeActivity.shouldShowRatingPrompt); five stars also open the store page and mark
 * sp_clicked_browser_score_full_place for the default-browser guide. exitAction, when set, runs
 * once the dialog closes (the exit from the menu goes on from there).
 */
public final class ScoreDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    public final Activity activity;
    public final TextView messageView;
    /** The row of stars. */
    public final LinearLayout contentView;
    /**
     * Five slots, one per star; the array length also bounds the highlighting loop in onClick.
     */
    public final ImageView[] stars = new ImageView[5];
    public final Button rateButton;
    public DialogInterface.OnDismissListener listener;
    public Runnable exitAction;
    /** Where the prompt was shown ("home_page", "close_app"), for the report. */
    public String source;
    /**
     * Stays 0 until a star is tapped, which is why the rate button starts out disabled.
     */
    public int score;

    public ScoreDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // 16 dp turned into pixels: at density 2.0 this is 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        messageView = new TextView(activity);
        messageView.setText(R.string.score_dialog_message);
        root.addView(messageView);
        contentView = new LinearLayout(activity);
        contentView.setPadding(0, padding, 0, padding);
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new ImageView(activity);
            stars[i].setImageResource(android.R.drawable.btn_star_big_off);
            // Tag holds the star's score, one more than its index, which onClick reads back.
            stars[i].setTag(i + 1);
            stars[i].setOnClickListener(this);
            contentView.addView(stars[i]);
        }
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        Button laterButton = new Button(activity);
        laterButton.setText(R.string.score_dialog_later);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without storing a score, but onDismiss still runs exitAction.
                dismiss();
            }
        });
        buttons.addView(laterButton);
        rateButton = new Button(activity);
        rateButton.setText(R.string.score_dialog_rate);
        // Enabled by the first star tap, so the button cannot submit a score of 0.
        rateButton.setEnabled(false);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate();
            }
        });
        buttons.addView(rateButton);
        root.addView(buttons);
        setContentView(root);
        setOnDismissListener(this);
    }

    /** A tap on star n selects stars 1 to n. */
    @Override
    public void onClick(View star) {
        score = (Integer) star.getTag();
        for (int i = 0; i < stars.length; i++) {
            // For example, with score 3 the stars at indices 0, 1 and 2 are lit and 3 and 4 are
            // dark.
            stars[i].setImageResource(i < score ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        rateButton.setEnabled(true);
    }

    public void rate() {
        // Stored before anything else, so the rating is kept even if opening the store fails
        // afterward.
        AppPrefs.putInt(score, "explorer_score");
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("score", String.valueOf(score));
        Analytics.track(params);
        if (score == 5) {
            AppPrefs.putBoolean("sp_clicked_browser_score_full_place", true);
            String packageName = activity.getPackageName();
            try {
                // Tries the store app's market link first; if no activity handles it, the catch
                // opens the same package's web page.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            Toast.makeText(activity, R.string.score_dialog_thanks, android.widget.Toast.LENGTH_SHORT).show();
        }
        // Dismissing here sends the flow through onDismiss, so exitAction runs after rating as
        // well.
        dismiss();
    }

    @Override
    public void show() {
        // Recorded before the dialog appears, so the time is saved even if showing fails.
        AppPrefs.putLong(System.currentTimeMillis(), "last_score_show_time");
        super.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
        // Runs after the extra listener, on every dismissal, whatever button or gesture closed the
        // dialog.
        if (exitAction != null) {
            exitAction.run();
        }
    }
}
