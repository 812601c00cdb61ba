/*
 * Builds a history row in code: a hidden selection checkbox, a 32dp icon, a weighted column
 * holding title and url, and a star checkbox, all sized by converting dp through the display
 * density. Adapters bind a row through setUrl, setTitle, setFavicon and setIsBookmark, which keep
 * the stored fields and the shown text in step. A row with an empty title shows its url in the
 * title line, whichever of setTitle and setUrl is called first.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

/**
 * One history row: favicon, title and url, a star that shows whether the url is bookmarked, and a
 * selection checkbox (R.id.checkbox, hidden until a list shows it). The adapters keep the row's
 * database values in the public fields. favicon/icon, faviconView/iconView and
 * setIsBookmark/setBookmarked are the same things under the names different screens use.
 */
public class HistoryItem extends LinearLayout {
    public final ImageView faviconView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView urlView;
    /**
     * The star appears on every row and is display-only: it cannot be focused or clicked, and only
     * setIsBookmark changes it.
     */
    public final CheckBox bookmarkCheck;
    public long id;
    public long itemId;
    public long historyId;
    public long date;
    public int visits;
    public String title;
    public String url;
    public Bitmap favicon;
    public Bitmap icon;

    public HistoryItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // At density 2.0, dp(16) gives 32 px of side padding, and the row is at least 112 px tall.
        int padding = dp(16);
        setPadding(padding, dp(8), padding, dp(8));
        setMinimumHeight(dp(56));

        CheckBox selection = new CheckBox(context);
        // Lists find this checkbox through R.id.checkbox with findViewById to toggle it in edit
        // mode.
        selection.setId(R.id.checkbox);
        selection.setFocusable(false);
        // It is neither focusable nor clickable, so a tap goes to the list's item click instead of
        // the checkbox.
        selection.setClickable(false);
        selection.setVisibility(View.GONE);
        addView(selection, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        faviconView = new ImageView(context);
        faviconView.setId(R.id.favicon);
        faviconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView = faviconView;
        LayoutParams iconParams = new LayoutParams(dp(32), dp(32));
        iconParams.setMarginEnd(dp(12));
        addView(faviconView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = text(context, R.id.title, 15);
        urlView = text(context, R.id.url, 12);
        texts.addView(titleView);
        texts.addView(urlView);
        // Width 0 with weight 1 gives the text column whatever the icon and star leave, so long
        // titles are cut with an ellipsis instead of pushing the star off the row.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        bookmarkCheck = new CheckBox(context);
        bookmarkCheck.setButtonDrawable(android.R.drawable.btn_star);
        bookmarkCheck.setFocusable(false);
        bookmarkCheck.setClickable(false);
        addView(bookmarkCheck, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        this.title = title;
        // An empty title falls back to the url field. If setUrl has not run yet, that field may
        // still be null.
        titleView.setText(TextUtils.isEmpty(title) ? url : title);
    }

    public void setUrl(String url) {
        this.url = url;
        urlView.setText(url);
        // Handles the title-then-url order: a row whose title was empty gets its title line filled
        // once the url arrives.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(url);
        }
    }

    /** A null bitmap clears the icon, so a recycled row does not keep the previous row's. */
    public void setFavicon(Bitmap favicon) {
        this.favicon = favicon;
        this.icon = favicon;
        if (favicon != null) {
            faviconView.setImageBitmap(favicon);
        } else {
            // A row without a favicon shows the default browser icon.
            faviconView.setImageResource(R.drawable.app_web_browser_sm);
        }
    }

    public void setIcon(Bitmap icon) {
        setFavicon(icon);
    }

    public void setIsBookmark(boolean bookmarked) {
        bookmarkCheck.setChecked(bookmarked);
    }

    public void setBookmarked(boolean bookmarked) {
        setIsBookmark(bookmarked);
    }

    private TextView text(Context context, int id, int sp) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, so 12dp at density 1.5 gives 18 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
