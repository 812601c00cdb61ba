/*
 * Header view for one date group in the history list, which inflates its layout into itself.
 * HistoryAdapter's getGroupView stores the group's position on it, and the title is held only
 * through its accessors.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.miui.org.chromium.chrome.R;

public class HistoryGroupItem extends LinearLayout {
    public int groupPosition;
    public String title;

    public HistoryGroupItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.recent_history_page_group_item, this);
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGroupPosition() {
        return this.groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}
