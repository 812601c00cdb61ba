/*
 * Item decoration for the hot-word list: each row gets a 20dp bottom gap except the row at the
 * last index of the activity's hot-word adapter, which gets no offset.
 */
package miui.globalbrowser.news;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DownloadHelper;

public final class ResultItemDecoration extends RecyclerView.ItemDecoration {

    public final YTMSearchActivity activity;

    public ResultItemDecoration(YTMSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position is -1 if the view is detached or has no owning list.
        int position = parent.getChildAdapterPosition(view);
        // An adapter with 0 items gives 0 - 1 = -1, which also matches a detached view's -1, so
        // that case gets a zero offset too.
        if (position == activity.hotWordAdapter.getItemCount() - 1) {
            rect.set(0, 0, 0, 0);
        } else {
            rect.set(0, 0, 0, DownloadHelper.dpToPx(20.0F, parent.getContext()));
        }
    }
}
