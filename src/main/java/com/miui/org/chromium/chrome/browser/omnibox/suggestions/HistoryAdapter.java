/*
 * A BaseAdapter over a list of SuggestItem that builds one padded, single-line TextView chip per
 * item. The incognitoMode and highlighted fields choose the background and text colour of every
 * chip at the moment it is drawn.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.miui.org.chromium.chrome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chips of the omnibox history (HistoryViewNoTitle): one short text per history item, drawn
 * for incognito and for the highlighted state as the view asks.
 */
public class HistoryAdapter extends BaseAdapter {
    public final Context context;
    public HistoryViewNoTitle parentView;
    public List<SuggestItem> items = new ArrayList<>();
    public boolean incognitoMode;
    public boolean highlighted;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null items list reads as zero chips.
        return items == null ? 0 : items.size();
    }

    @Override
    public SuggestItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is restyled in full below, because it may have been drawn under the
        // other mode or highlight state.
        TextView chip = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        chip.setSingleLine(true);
        chip.setEllipsize(TextUtils.TruncateAt.END);
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Padding is given in dp and scaled by density: at density 2.0 this is 24 px left and
        // right and 12 px top and bottom.
        chip.setPadding(Math.round(12 * density), Math.round(6 * density), Math.round(12 * density),
                Math.round(6 * density));
        chip.setBackgroundResource(incognitoMode ? R.drawable.bg_history_item_night : R.drawable.bg_history_item);
        chip.setTextColor(ContextCompat.getColor(context,
                highlighted ? R.color.suggestion_history_title_highlighted : R.color.suggestion_history_title));
        SuggestItem item = getItem(position);
        chip.setText(item.title);
        // The tag lets code that holds only the chip view get its SuggestItem back.
        chip.setTag(item);
        return chip;
    }
}
