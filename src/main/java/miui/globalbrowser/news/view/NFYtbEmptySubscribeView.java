/*
 * Empty-state view for a channel with no subscriptions, showing a tip and an image themed for
 * night mode; taps on it have no effect.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import miui.globalbrowser.news.R;

public class NFYtbEmptySubscribeView extends BaseEmptyView {
    public TextView tipText;

    public NFYtbEmptySubscribeView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_news_flow_ytb_empty_subscribe_view;
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.rootView.findViewById(R.id.empty_layout);
        this.tipText = (TextView) this.rootView.findViewById(R.id.tv_tip);
        // Removes any listener on this view; setOnClickListener still marks the view clickable, so
        // taps on it are consumed without effect.
        setOnClickListener(null);
    }

    @Override
    public final void applyTheme(boolean z) {
        super.applyTheme(z);
        // Night mode dims the image to 30% opacity.
        this.imageView.setAlpha(z ? 0.3f : 1.0f);
        this.tipText.setTextColor(getResources().getColor(z ? R.color.youtube_login_guide_tips_text_night_color : R.color.youtube_login_guide_tips_text_color));
    }

    @Override
    public final void onClick(View view) {
    }
}
