/*
 * Error-state view for the news flow that switches between a refresh prompt and a loading
 * indicator. A tap on the refresh button shows the loader and notifies the base class's
 * refreshListener, and a later stopRefreshing call brings the prompt back. Whichever block is
 * visible is centered above the base class's scroll height, and applyTheme swaps the colors, image
 * and progress drawable for night mode.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import miui.globalbrowser.news.R;

public class NewsFlowEmptyView extends BaseEmptyView {

    public interface RefreshListener {
        void onRefresh();
    }

    public ProgressBar loadingProgressBar;
    public TextView tipText;
    public TextView loadingText;
    public TextView refreshButton;
    public View refreshLayout;
    public View loadingLayout;
    /**
     * Starts false, so a stopRefreshing call before any click changes nothing.
     */
    public boolean isRefreshing = false;

    public NewsFlowEmptyView(Context context) {
        super(context);
    }

    private void setRefreshing(boolean refreshing) {
        // A call with the same state as before returns early and leaves texts and visibility
        // untouched.
        if (isRefreshing == refreshing) {
            return;
        }
        isRefreshing = refreshing;
        tipText.setText(R.string.could_not_load_data);
        refreshButton.setText(R.string.refresh);
        loadingText.setText(R.string.news_loading);
        // While refreshing, the prompt becomes INVISIBLE and the loader VISIBLE; layoutContent
        // then places only the loader, because it skips any block that is not VISIBLE.
        refreshLayout.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
        loadingLayout.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void layoutContent() {
        int measuredWidth = this.rootView.getMeasuredWidth();
        int measuredHeight = this.rootView.getMeasuredHeight() - getScrollHeight();
        if (this.refreshLayout.getVisibility() == VISIBLE) {
            int measuredWidth2 = this.refreshLayout.getMeasuredWidth();
            int measuredHeight2 = this.refreshLayout.getMeasuredHeight();
            // With width 1080 and block width 600, the left edge is 240; height 1400 minus scroll
            // height 350, with block height 350, gives a top of 350.
            int i2 = (measuredWidth - measuredWidth2) / 2;
            int i3 = (measuredHeight - measuredHeight2) / 2;
            this.refreshLayout.layout(i2, i3, measuredWidth2 + i2, measuredHeight2 + i3);
        }
        if (this.loadingLayout.getVisibility() == VISIBLE) {
            int measuredWidth3 = this.loadingLayout.getMeasuredWidth();
            int measuredHeight3 = this.loadingLayout.getMeasuredHeight();
            int i4 = (measuredWidth - measuredWidth3) / 2;
            int i5 = (measuredHeight - measuredHeight3) / 2;
            this.loadingLayout.layout(i4, i5, measuredWidth3 + i4, measuredHeight3 + i5);
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.refreshLayout = this.rootView.findViewById(R.id.refresh_layout);
        this.loadingLayout = this.rootView.findViewById(R.id.loading_layout);
        this.tipText = (TextView) this.rootView.findViewById(R.id.tv_tip);
        this.refreshButton = (TextView) this.rootView.findViewById(R.id.btn_refresh);
        this.loadingText = (TextView) this.rootView.findViewById(R.id.tv_loading);
        this.loadingProgressBar = (ProgressBar) this.rootView.findViewById(R.id.pb_loading);
        this.refreshButton.setOnClickListener(this);
        this.tipText.setText(R.string.could_not_load_data);
        this.refreshButton.setText(R.string.refresh);
        this.loadingText.setText(R.string.news_loading);
    }

    @Override
    public final void applyTheme(boolean z) {
        super.applyTheme(z);
        Resources resources = getResources();
        this.tipText.setTextColor(resources.getColor(z ? R.color.common_business_error_page_tip_night : R.color.common_business_error_page_tip));
        TextView textView = this.refreshButton;
        textView.setBackgroundResource(z ? R.drawable.bg_hot_words_night : R.drawable.common_business_bg_error_page_reload_btn);
        this.refreshButton.setTextColor(resources.getColor(z ? R.color.common_business_error_page_reload_night : R.color.common_business_error_page_reload));
        this.loadingText.setTextColor(resources.getColor(z ? R.color.nf_loading_view_tips_color_night : R.color.nf_loading_view_tips_color));
        this.imageView.setImageResource(z ? R.drawable.common_business_error_page_img_night : R.drawable.common_business_error_page_img);
        if (this.loadingProgressBar.getIndeterminateDrawable() != null) {
            Drawable drawable = resources.getDrawable(z ? R.drawable.nf_empty_loading_refresh_progress_night : R.drawable.nf_empty_loading_refresh_progress);
            // The new drawable takes the old one's bounds so it draws at the same size; the swap
            // is skipped when the bar has no indeterminate drawable.
            drawable.setBounds(this.loadingProgressBar.getIndeterminateDrawable().getBounds());
            this.loadingProgressBar.setIndeterminateDrawable(drawable);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_refresh) {
            // Switching to the loader before notifying means that a listener which calls
            // stopRefreshing at once ends with the prompt shown again.
            setRefreshing(true);
            if (this.refreshListener != null) {
                this.refreshListener.onRefresh();
            }
        }
    }

    public final void stopRefreshing() {
        // Has an effect only while refreshing, since setRefreshing ignores a call that does not
        // change the state.
        setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_news_flow_empty_view;
    }
}
