/*
 * Shows the end-of-playback screen, with a retry button and a countdown before the next video
 * plays. Each tick of countdownHandler lowers remainingSeconds, refreshes the tip text and
 * schedules the next tick one second later. When the count reaches zero, a callback that is an
 * AutoPlayListener is asked to play the next video, and hiding the view cancels the pending tick.
 */
package miui.globalbrowser.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import miui.globalbrowser.exo.player.PlayerEndView;
import miui.globalbrowser.news.R;

public class DetailPlayerEndView extends PlayerEndView {

    public TextView playNextTipsView;
    public TextView nextVideoTitleView;

    /**
     * Nothing in this class resets it; starting from 3, the ticks show 2 and then 1, and the third
     * tick reaches 0, which triggers auto-play.
     */
    public int remainingSeconds = 3;

    // Ticks once per second and triggers auto-play of the next video when the countdown reaches zero.
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            remainingSeconds--;
            // Clearing pending ticks before rescheduling keeps this handler from stacking
            // duplicate ticks, which would speed up the countdown.
            countdownHandler.removeMessages(1001);
            if (remainingSeconds > 0) {
                updateCountdownTips();
                countdownHandler.sendEmptyMessageDelayed(1001, 1000L);
            } else if (remainingSeconds == 0 && callback instanceof PlayerEndView.AutoPlayListener) {
                ((PlayerEndView.AutoPlayListener) callback).onAutoPlayNext();
            }
        }
    };

    public DetailPlayerEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView() {
        super.initView();
        playNextTipsView = (TextView) findViewById(R.id.play_next_tips);
        nextVideoTitleView = (TextView) findViewById(R.id.next_video_title);

        findViewById(R.id.retry_btn).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Hiding the view first also cancels the countdown through setVisibility, before
                // the callback retries.
                setVisibility(GONE);
                if (callback != null) {
                    callback.onRetry();
                }
            }
        });
    }

    public final void updateCountdownTips() {
        // The count selects the plural form, and that text is formatted again with the count
        // clamped at zero.
        String source = getResources().getQuantityString(R.plurals.auto_play_next_tips, remainingSeconds, remainingSeconds);
        playNextTipsView.setText(String.format(source, remainingSeconds < 0 ? 0 : remainingSeconds));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any visibility but VISIBLE stops the countdown.
        if (visibility != VISIBLE) {
            countdownHandler.removeMessages(1001);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_player_end;
    }
}
