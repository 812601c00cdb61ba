/*
 * Relays clicks to the BookmarkAdapter's onCheckBoxClick, always passing the checkbox fixed at
 * construction; the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.miui.org.chromium.chrome.browser.bookmark.BookmarkAdapter;

public final class CheckBoxClickListener implements View.OnClickListener {

    public final BookmarkAdapter bookmarkCallback;
    public final CheckBox checkBox;

    public CheckBoxClickListener(BookmarkAdapter adapter, CheckBox checkBox) {
        this.bookmarkCallback = adapter;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        this.bookmarkCallback.onCheckBoxClick(this.checkBox);
    }
}
