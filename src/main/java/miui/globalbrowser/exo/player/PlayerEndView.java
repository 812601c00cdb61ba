/*
 * End-of-playback overlay. It inflates a layout chosen by the overridable getLayoutId into itself,
 * paints it with the cover background color, and sends retry button clicks to the registered
 * callback. PlayView registers itself as the callback when it shows this view for ended playback.
 */
package miui.globalbrowser.exo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import miui.globalbrowser.exo.R;

public class PlayerEndView extends RelativeLayout {
    public PlayerEndViewCallback callback;

    public interface PlayerEndViewCallback {
        void onRetry();
    }

    /** A callback that also plays the next video when the end view's countdown runs out. */
    public interface AutoPlayListener extends PlayerEndViewCallback {
        void onAutoPlayNext();
    }

    public interface RetryableEndViewCallback extends PlayerEndViewCallback {
        void onEndAction();
    }

    public PlayerEndView(Context context) {
        super(context);
        initView();
    }

    public PlayerEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called from the constructor, before a subclass's own fields are set. Any layout returned
     * must contain a retry_btn view, because initView attaches the click listener to it.
     */
    public int getLayoutId() {
        return R.layout.layout_end;
    }

    public void initView() {
        View endView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        endView.setBackgroundColor(getContext().getResources().getColor(R.color.color_cover_bg));
        endView.findViewById(R.id.retry_btn).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clicks before a callback is set are ignored.
                if (PlayerEndView.this.callback != null) {
                    PlayerEndView.this.callback.onRetry();
                }
            }
        });
    }

    public void setEndViewCallbackListener(PlayerEndViewCallback callback) {
        this.callback = callback;
    }
}
