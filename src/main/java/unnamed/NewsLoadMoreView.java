/*
 * A load-more footer for the news feed that supplies its layout and the ids of its loading, failed
 * and end views. On each bind it recolours and relabels its texts for day or night. nightMode and
 * context are read at bind time, so a change to nightMode takes effect at the next bindView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import miui.globalbrowser.news.R;

public final class NewsLoadMoreView extends BaseLoadMoreView {
    public boolean nightMode;
    public Context context;

    public NewsLoadMoreView(Context context) {
        this.nightMode = false;
        this.context = context;
    }

    @Override
    public final int getLoadMoreLayoutId() {
        return R.layout.news_flow_load_more;
    }

    @Override
    public final int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public final int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public final int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public final void bindView(FeedViewHolder holder) {
        // The base binding runs first, so the colours, texts and alpha set below are applied after
        // it.
        super.bindView(holder);
        int loadingTextId = R.id.loading_text;
        Context loadingContext = this.context;
        boolean night = this.nightMode;
        // promptColor starts as the night colour and is switched to the day colour only when night
        // mode is off, which gives the same choice as loadingColor.
        int promptColor = R.color.refresh_success_text_color_night;
        int loadingColor = night ? R.color.refresh_success_text_color_night : R.color.refresh_success_text_color;
        holder.setTextColor(loadingTextId, loadingContext.getResources().getColor(loadingColor));
        int promptId = R.id.tv_prompt;
        Context promptContext = this.context;
        if (!this.nightMode) {
            promptColor = R.color.refresh_success_text_color;
        }
        holder.setTextColor(promptId, promptContext.getResources().getColor(promptColor));
        holder.setText(loadingTextId, this.context.getResources().getString(R.string.news_loading));
        holder.setText(promptId, this.context.getResources().getString(R.string.news_load_failed));
        View progress = holder.getView(R.id.loading_progress);
        // getView can return null for this id, hence the check; at night the progress view is
        // dimmed to half opacity.
        if (progress != null) {
            progress.setAlpha(this.nightMode ? 0.5f : 1.0f);
        }
    }
}
