package miui.globalbrowser.news;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DownloadHelper;

/**
 * Spacing for hot-word rows: 20dp below each row except the last.
 */
public final class ResultItemDecoration extends RecyclerView.l {

    public final YTMSearchActivity activity;

    public ResultItemDecoration(YTMSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Rect rect, View view, RecyclerView parent) {
        RecyclerView.b0 holder = RecyclerView.K(view);
        // Position stays -1 if the view is detached or has no owning list.
        int position = -1;
        if (holder != null) {
            RecyclerView owner = holder.r;
            if (owner != null) {
                position = owner.H(holder);
            }
        }
        // The bottom gap is left off the last row so the list ends flush.
        if (position == activity.hotWordAdapter.getItemCount() - 1) {
            rect.set(0, 0, 0, 0);
        } else {
            rect.set(0, 0, 0, DownloadHelper.dpToPx(20.0F, parent.getContext()));
        }
    }
}
