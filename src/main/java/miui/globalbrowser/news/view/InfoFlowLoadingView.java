/*
 * Shows a shimmering placeholder while the info flow loads, with a centered block whose colors
 * follow night mode. The block is centered in the area above a scroll height that an optional
 * LayoutChangedListener reports. A theme change or a configuration change lays the block out again
 * and makes it visible.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import miui.globalbrowser.news.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import unnamed.AppChannel;

public class InfoFlowLoadingView extends RelativeLayout {

    public static final int DEFAULT_SCROLL_OFFSET = 0;

    public View contentView;
    public ShimmerFrameLayout shimmerLayout;
    public LinearLayout notInInfoFlowLayout;
    public ImageView loadingImage;
    public TextView loadingTipText;
    public boolean isScrollHeightIgnored;
    public LayoutChangedListener layoutChangedListener;
    /**
     * Null until the first applyTheme call, so the call in the constructor always applies colors;
     * later calls with an unchanged value do nothing.
     */
    public Boolean isNightMode;

    public interface LayoutChangedListener {
        int getChangedScrollHeight();
    }

    public InfoFlowLoadingView(Context context) {
        super(context, null, 0);
        LayoutInflater from = LayoutInflater.from(getContext());
        // Inflating with this view as root adds the layout as its children and returns this view,
        // so contentView is the view itself.
        this.contentView = from.inflate(R.layout.layout_info_flow_loading_view, this);
        this.shimmerLayout = (ShimmerFrameLayout) this.contentView.findViewById(R.id.loading_view_frame);
        this.notInInfoFlowLayout = (LinearLayout) this.contentView.findViewById(R.id.not_in_info_flow);
        this.loadingImage = (ImageView) this.contentView.findViewById(R.id.info_flow_loading_image);
        this.loadingTipText = (TextView) this.contentView.findViewById(R.id.info_loading_tip);
        AppChannel.getInstance();
        applyTheme(AppChannel.isNightMode());
    }

    public void setLayoutChangedListener(LayoutChangedListener layoutChangedListener) {
        this.layoutChangedListener = layoutChangedListener;
    }

    /**
     * Returns 0 when the scroll height is ignored or no listener is set. A listener reporting 0
     * falls back to a quarter of the content height, so 1200 pixels gives 300.
     */
    private int getScrollHeight() {
        if (!this.isScrollHeightIgnored && this.layoutChangedListener != null) {
            int scrollHeight = this.layoutChangedListener.getChangedScrollHeight();
            return scrollHeight == 0 ? this.contentView.getMeasuredHeight() / 4 : scrollHeight;
        }
        return 0;
    }

    public final void refreshLayout() {
        // With no listener, or a zero scroll height, the relayout happens at once; otherwise it is
        // posted to run on a later pass of the UI thread's message loop.
        if (this.layoutChangedListener == null || this.layoutChangedListener.getChangedScrollHeight() == 0) {
            requestLayout();
            this.notInInfoFlowLayout.setVisibility(VISIBLE);
            return;
        }
        post(new Runnable() {
            @Override
            public final void run() {
                InfoFlowLoadingView.this.requestLayout();
                InfoFlowLoadingView.this.notInInfoFlowLayout.setVisibility(VISIBLE);
            }
        });
    }

    public final void applyTheme(boolean z) {
        if (this.isNightMode == null || this.isNightMode.booleanValue() != z) {
            // Colors are set again only on a real change; refreshLayout then centers the block
            // again and makes it visible.
            this.notInInfoFlowLayout.setBackgroundColor(getResources().getColor(z ? R.color.news_flow_background_night : R.color.news_flow_background));
            this.loadingImage.setBackgroundResource(z ? R.drawable.info_flow_loading_night : R.drawable.info_flow_loading);
            this.loadingTipText.setTextColor(getResources().getColor(z ? R.color.nf_loading_view_tips_color_night : R.color.nf_loading_view_tips_color));
            refreshLayout();
            this.isNightMode = Boolean.valueOf(z);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        refreshLayout();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The shimmer runs only while the view is attached. It is started here and cancelled on
        // detach.
        // Start the shimmer only if it is not running yet.
        if (this.shimmerLayout != null && !this.shimmerLayout.isShimmerStarted()) {
            this.shimmerLayout.startShimmer();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops only a shimmer that is running, pairing with the start in onAttachedToWindow.
        if (this.shimmerLayout != null && this.shimmerLayout.isShimmerStarted()) {
            this.shimmerLayout.stopShimmer();
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        if (this.notInInfoFlowLayout != null) {
            int measuredWidth = this.contentView.getMeasuredWidth();
            int scrollHeight = this.contentView.getMeasuredHeight() - getScrollHeight();
            int measuredWidth2 = this.notInInfoFlowLayout.getMeasuredWidth();
            int measuredHeight = this.notInInfoFlowLayout.getMeasuredHeight();
            // Centers the block in the content area minus the scroll height. With width 1080 and a
            // block width of 600, the left edge is 240; with height 1200, scroll height 300 and
            // block height 300, the top is (900 - 300) / 2 = 300.
            int i5 = (measuredWidth - measuredWidth2) / 2;
            int i6 = (scrollHeight - measuredHeight) / 2;
            this.notInInfoFlowLayout.layout(i5, i6, measuredWidth2 + i5, measuredHeight + i6);
        }
    }
}
