package unnamed;

import android.widget.ListView;

public final class ListViewHolder extends ViewHolderBase {
    public final ListView listView;

    public ListViewHolder(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
