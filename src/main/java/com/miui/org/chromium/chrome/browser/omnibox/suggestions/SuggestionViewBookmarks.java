/*
 * Shows bookmarks in the suggestion panel as a vertical RecyclerView fed by a cursor adapter, with
 * an empty-state text and icon. The constructor inflates the layout, configures the list, applies
 * the stored night-mode preference, registers with EventBus as a HomeListener and starts loader
 * 100, whose callbacks receive the cursor. The context must be an Activity, because the loader
 * manager is taken from it. Night-mode changes recolor the empty state and rebind every row
 * through the adapter.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.org.chromium.chrome.R;

import unnamed.CursorRecyclerAdapter;
import unnamed.HomeListener;
import unnamed.EventBus;
import unnamed.LocaleUtils;
import unnamed.PrefsHolder;
import androidx.core.content.ContextCompat;

public class SuggestionViewBookmarks extends FrameLayout implements HomeListener {
    public View placeholderView;
    public ImageView iconView;
    public TextView emptyText;
    public RecyclerView recyclerView;
    public BookmarkAdapter adapter;
    public OnBookmarkClickListener itemClickListener;
    /**
     * Overwritten with a dimension in the constructor before the loader starts, so row holders
     * size their icons from that resource value.
     */
    public int thumbnailSize = 10;
    public Context context;
    public boolean nightMode = false;

    public SuggestionViewBookmarks(Context context) {
        super(context, null, 0);
        this.context = context;
        inflate(context, 2131493195, this);
        placeholderView = findViewById(2131296619);
        iconView = findViewById(2131296734);
        emptyText = findViewById(android.R.id.empty);
        emptyText.setText(2131820934);
        recyclerView = findViewById(2131297071);
        recyclerView.setHasFixedSize(true);
        // Orientation 1 is vertical and reverse layout is off, so rows run top to bottom in cursor
        // order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        // When the list detaches, its child views go back to the shared view pool instead of
        // staying attached.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        thumbnailSize = getResources().getDimensionPixelSize(2131165662);
        // Must run after iconView and emptyText are found, because setNightMode uses them; adapter
        // is still null here, so no rebind happens.
        setNightMode(PrefsHolder.Holder.INSTANCE.isNightMode());
        EventBus.register(HomeListener.class, this);
        ((Activity) this.context).getLoaderManager().initLoader(100, null, new BookmarksLoaderCallbacks(this));
    }

    public final class BookmarkAdapter extends CursorRecyclerAdapter<BookmarkAdapter.BookmarkViewHolder> {
        public final SuggestionViewBookmarks bookmarks = SuggestionViewBookmarks.this;
        public int itemHeight;

        public BookmarkAdapter(Context context, Cursor cursor) {
            super(context, cursor);
        }

        /**
         * Hides a row by marking it GONE and shrinking its layout params to 0 by 0, so the list
         * leaves no gap. Showing a row restores full width (-1, match parent) and the item height
         * dimension, which is read once and cached in itemHeight.
         */
        public final void setItemVisible(View view, boolean visible) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (visible) {
                if (itemHeight == 0) {
                    itemHeight = SuggestionViewBookmarks.this.getContext().getResources().getDimensionPixelSize(2131166118);
                }
                layoutParams.height = itemHeight;
                layoutParams.width = -1;
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            view.setLayoutParams(layoutParams);
        }

        @Override
        public final BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(this.context).inflate(2131493196, parent, false);
            return new BookmarkViewHolder(itemView);
        }

        /** Shows the bookmark's title (its address when it has none), address and favicon; a tap opens it. */
        @Override
        public final void onBindViewHolder(BookmarkViewHolder holder, Cursor cursor) {
            // Columns 1, 2 and 3 are read as title, URL and favicon bytes, so the loader's
            // projection must keep that order.
            String title = cursor.getString(1);
            String url = cursor.getString(2);
            byte[] favicon = cursor.getBlob(3);
            holder.titleView.setText(TextUtils.isEmpty(title) ? url : title);
            holder.subtitleView.setText(url);
            // decodeByteArray returns null for bytes it cannot decode, which also leads to the
            // default favicon.
            Bitmap icon = favicon == null ? null : BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
            if (icon != null) {
                holder.iconView.setImageBitmap(icon);
            } else {
                holder.iconView.setImageResource(R.drawable.webview_default_favicon);
            }
            // A new listener is made on every bind, so a recycled holder always opens the URL of
            // the row it now shows.
            holder.itemView.setOnClickListener(new BookmarkOpenListener(this, url));
        }

        public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView titleView;
            public TextView subtitleView;

            public BookmarkViewHolder(View view) {
                super(view);
                this.iconView = view.findViewById(2131296734);
                this.titleView = view.findViewById(2131297244);
                this.subtitleView = view.findViewById(2131297311);
                // Icon size comes from the outer view's thumbnailSize.
                LocaleUtils.applyThumbnailSize(this.iconView, SuggestionViewBookmarks.this.thumbnailSize);
            }
        }
    }

    @Override
    public final void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        iconView.setImageResource(nightMode ? 2131231821 : 2131231820);
        emptyText.setTextColor(ContextCompat.getColor(context, nightMode ? 2131100422 : 2131100421));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnBookmarksItemClickListener(OnBookmarkClickListener onBookmarkClickListener) {
        this.itemClickListener = onBookmarkClickListener;
    }

    public interface OnBookmarkClickListener {
    }
}
