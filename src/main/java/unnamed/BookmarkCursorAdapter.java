/*
 * Binds bookmark rows from a cursor into list item views. Each row is decoded with
 * BookmarkLoader2.readBookmark and used to fill the icon, title, URL, edit controls and a
 * selection checkbox. Only viewType 2 or 3 inflates the bookmark layout and gets bound; other
 * types inflate a different layout that bindView leaves empty. bindView casts this adapter to
 * BookmarkAdapter, so the instance must be that subclass. From it, bindView reads the list's drag
 * state, edit mode and selected positions, and it writes back the checkbox map and the allSelected
 * flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.org.chromium.chrome.browser.bookmark.BookmarkAdapter;
import com.miui.org.chromium.chrome.browser.bookmark.BookmarkEditClickListener;
import com.miui.org.chromium.chrome.browser.bookmark.view.SortableListView;

public class BookmarkCursorAdapter extends CursorAdapter {
    public LayoutInflater inflater;
    /**
     * Starts at 2. newView and bindView both branch on this value, so changing it changes the
     * inflated layout and whether rows are bound.
     */
    public int viewType;

    public BookmarkCursorAdapter(Activity activity) {
        super(activity, null, 0);
        this.inflater = LayoutInflater.from(activity);
        this.viewType = 2;
        PrefsHolder.Holder.INSTANCE.isEnabled();
    }

    @Override
    public final Cursor getItem(int i) {
        // CursorAdapter.getItem moves the shared cursor to position i and returns it, so the
        // result is the adapter's own cursor, not a copy.
        return (Cursor) super.getItem(i);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        BookmarkItem bookmarkItem;
        if (this.viewType == 2 || this.viewType == 3) {
            BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) this;
            // While the SortableListView has drag state, each bound row is animated according to
            // where it sits relative to the drag source and destination.
            if (bookmarkAdapter.listView != null) {
                SortableListView sortableListView = bookmarkAdapter.listView;
                int position = cursor.getPosition();
                TranslateAnimation translateAnimation = null;
                // The dragged source row gets an animation built from dragOffsetX alone.
                if (sortableListView.dragSrcPosition == position) {
                    translateAnimation = SortableListView.createTranslateAnimation(sortableListView.dragOffsetX, sortableListView.dragOffsetX, 0, 0);
                    Log.d("SortableListView", "item " + position + " set move out animation");
                } else if (sortableListView.dragSrcPosition < position && position <= sortableListView.dragDstPosition) {
                    translateAnimation = SortableListView.createTranslateAnimation(0, 0, 0, -sortableListView.itemHeight);
                    Log.d("SortableListView", "item " + position + " set move up animation");
                } else if (sortableListView.dragSrcPosition > position && position >= sortableListView.dragDstPosition) {
                    translateAnimation = SortableListView.createTranslateAnimation(0, 0, 0, sortableListView.itemHeight);
                    Log.d("SortableListView", "item " + position + " set move down animation");
                }
                // Rows outside the range have any animation cleared, so a recycled view does not
                // keep a move from an earlier row.
                if (view != null) {
                    if (translateAnimation != null) {
                        view.startAnimation(translateAnimation);
                    } else {
                        view.clearAnimation();
                    }
                }
            }
            ImageView imageView = (ImageView) view.findViewById(2131296656);
            TextView textView = (TextView) view.findViewById(2131296803);
            TextView textView2 = (TextView) view.findViewById(2131297311);
            ImageView imageView2 = (ImageView) view.findViewById(2131296600);
            ImageView imageView3 = (ImageView) view.findViewById(2131296912);
            CheckBox checkBox = (CheckBox) view.findViewById(2131296474);
            bookmarkItem = BookmarkLoader2.readBookmark(cursor);
            String str = bookmarkItem.url;
            boolean z = bookmarkItem.isFolder;
            boolean z2 = bookmarkItem.isReadOnly;
            Bitmap bitmap = null;
            // Folders get a fixed icon with no background. Other rows decode the favicon bytes and
            // fall back to a default icon when the bytes are null or decodeByteArray returns null.
            if (z) {
                imageView.setImageResource(2131231432);
                imageView.setBackgroundDrawable(null);
            } else {
                byte[] bArr = bookmarkItem.favicon;
                if (bArr != null) {
                    bitmap = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
                }
                if (bitmap == null) {
                    imageView.setImageResource(2131230944);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
                imageView.setBackgroundResource(2131231017);
            }
            String str2 = bookmarkItem.title;
            // This marker title is replaced with a localized string before display.
            if (str2 != null && str2.equals("_readinglist_in_database_")) {
                str2 = context.getResources().getString(2131821415);
            }
            textView.setText(str2);
            textView2.setText(str);
            // 8 is View.GONE and 0 is View.VISIBLE. This icon hides in edit mode and for read-only
            // rows, while the edit icon and checkbox appear only in edit mode.
            imageView2.setVisibility((bookmarkAdapter.editMode || z2) ? 8 : 0);
            imageView3.setVisibility(bookmarkAdapter.editMode ? 0 : 8);
            imageView3.setOnClickListener(new BookmarkEditClickListener(bookmarkAdapter, bookmarkItem));
            checkBox.setVisibility(bookmarkAdapter.editMode ? 0 : 8);
            int position2 = cursor.getPosition();
            // The tags carry the row position and a 1/0 folder flag for the checkbox click
            // listener.
            checkBox.setTag(2131296478, Integer.valueOf(position2));
            checkBox.setTag(2131296761, Integer.valueOf(z ? 1 : 0));
            // Binding any unselected row clears allSelected; nothing here sets it back to true.
            if (bookmarkAdapter.selectedPositions.containsKey(position2)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
                bookmarkAdapter.allSelected = false;
            }
            checkBox.setOnClickListener(new CheckBoxClickListener(bookmarkAdapter, checkBox));
            // The checkbox is registered under its cursor position, so the adapter can reach the
            // view currently bound at that position.
            bookmarkAdapter.checkBoxes.put(position2, checkBox);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        if (this.viewType == 2 || this.viewType == 3) {
            return this.inflater.inflate(2131493225, viewGroup, false);
        }
        return this.inflater.inflate(2131493061, viewGroup, false);
    }
}
