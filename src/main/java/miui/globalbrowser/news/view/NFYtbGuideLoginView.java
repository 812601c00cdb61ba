/*
 * Empty-state view asking the user to sign in before a subscription channel can show content. It
 * centers the login block above the base class's scroll height and themes it for night mode. A tap
 * on the login button logs the click and opens YoutubeLoginActivity with the channel id given
 * through setChannelId.
 */
package miui.globalbrowser.news.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import miui.globalbrowser.news.R;
import miui.globalbrowser.news.login.YoutubeLoginActivity;

public class NFYtbGuideLoginView extends BaseEmptyView {
    /**
     * Null until setChannelId is called; until then the tracking and start calls receive null.
     */
    public String channelId;
    public View loginLayout;
    public TextView loginButton;
    public TextView tipText;

    public NFYtbGuideLoginView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_news_flow_ytb_not_login_view;
    }

    @Override
    public final void layoutContent() {
        int measuredWidth = this.rootView.getMeasuredWidth();
        // The block is centered only while visible. Width 1080 and block width 720 give a left
        // edge of 180; height 1600 minus scroll height 400, with block height 400, gives a top of
        // 400.
        int measuredHeight = this.rootView.getMeasuredHeight() - getScrollHeight();
        if (this.loginLayout.getVisibility() == VISIBLE) {
            int measuredWidth2 = this.loginLayout.getMeasuredWidth();
            int measuredHeight2 = this.loginLayout.getMeasuredHeight();
            int i = (measuredWidth - measuredWidth2) / 2;
            int i2 = (measuredHeight - measuredHeight2) / 2;
            this.loginLayout.layout(i, i2, measuredWidth2 + i, measuredHeight2 + i2);
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.loginLayout = this.rootView.findViewById(R.id.login_layout);
        this.tipText = (TextView) this.rootView.findViewById(R.id.tv_tip);
        this.loginButton = (TextView) this.rootView.findViewById(R.id.btn_login);
        this.loginButton.setOnClickListener(this);
        // Only the login button listens for clicks; the view itself is left without a listener.
        setOnClickListener(null);
    }

    @Override
    public final void applyTheme(boolean z) {
        super.applyTheme(z);
        this.imageView.setAlpha(z ? 0.3f : 1.0f);
        this.tipText.setTextColor(getResources().getColor(z ? R.color.youtube_login_guide_tips_text_night_color : R.color.youtube_login_guide_tips_text_color));
        this.loginButton.setAlpha(z ? 0.5f : 1.0f);
    }

    public void setChannelId(String str) {
        this.channelId = str;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when the context is not an Activity, since the login screen is started
        // from one.
        if (view.getId() == R.id.btn_login && (getContext() instanceof Activity)) {
            Activity activity = (Activity) getContext();
            YoutubeLoginActivity.trackLogin("click", "subscription_channel", this.channelId);
            YoutubeLoginActivity.start(activity, "subscription_channel", this.channelId);
        }
    }
}
