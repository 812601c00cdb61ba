/*
 * RecyclerView holder whose item view is a ListView, also kept in a typed field for direct access.
 */
package unnamed;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListViewHolder extends RecyclerView.ViewHolder {
    public final ListView listView;

    public ListViewHolder(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
