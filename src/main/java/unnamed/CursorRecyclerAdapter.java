/*
 * Serves a RecyclerView from one cursor: the item count is the cursor's row count, and each bind
 * moves the cursor to the row before the subclass reads it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a cursor: one item per row, bound with the cursor moved to it.
 * changeCursor swaps the cursor and closes the old one.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    public Cursor cursor;

    public CursorRecyclerAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    /** Binds the row the cursor is moved to. */
    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A null cursor or a failed move leaves the holder unbound.
        if (cursor != null && cursor.moveToPosition(position)) {
            onBindViewHolder(holder, cursor);
        }
    }

    @Override
    public int getItemCount() {
        // A closed cursor counts as empty, so the list never asks for rows of it.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    public void changeCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return;
        }
        Cursor old = cursor;
        cursor = newCursor;
        // The list is told of the new cursor before the old one is closed.
        notifyDataSetChanged();
        if (old != null) {
            old.close();
        }
    }
}
