/*
 * Builds and runs the search engine drop-down. The constructor wraps a ListView in a focusable
 * PopupWindow 200 dp wide. ItemAdapter draws one checkable row per list entry, and onItemClick
 * stores the picked engine as the default and reloads the omnibox icon. The handler on the main
 * looper closes the popup when message 1 arrives, and a click removes that pending message before
 * it dismisses the popup. engineNames and engineLabels must keep the same length and order, since
 * rows read both lists by position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBarLayout;
import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;

import java.util.ArrayList;

/**
 * Drop-down list of the search engines under the omnibox's search engine button. The caller fills
 * engineNames (the stored names) and engineLabels (what the rows show) and DropDownShowTask shows
 * it; picking a row makes that engine the default. It closes itself 5 s after showing.
 */
public final class SearchEnginePopup implements AdapterView.OnItemClickListener {
    public final Context context;
    /**
     * Parallel to engineLabels: index i holds the stored name of the engine whose label is at
     * index i.
     */
    public final ArrayList<String> engineNames = new ArrayList<>();
    public final ArrayList<String> engineLabels = new ArrayList<>();
    /**
     * Compared with engineNames to choose the checked row and to ignore clicks on the engine
     * already in use; while null, no row is checked.
     */
    public String selectedEngine;
    /**
     * True gives dark row text for a light background; false gives light text.
     */
    public boolean lightTheme;
    public final ListView listView;
    /** The list's layout params; the show task sets their height. */
    public final ViewGroup.LayoutParams listStyle;
    public final PopupWindow popupWindow;
    public ItemAdapter adapter = new ItemAdapter();
    /** Message 1 closes the popup. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // isShowing keeps a late close message from acting on a popup the user already closed
            // by touching outside it.
            if (msg.what == 1 && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    public SearchEnginePopup(Context context) {
        this.context = context;
        listView = new ListView(context);
        listView.setOnItemClickListener(this);
        // The params are FrameLayout params because the list's parent is the FrameLayout below.
        // MATCH_PARENT makes the list fill the popup's 200 dp width.
        listStyle = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout content = new FrameLayout(context);
        content.addView(listView, listStyle);
        // Converts 200 dp to pixels for this screen, truncated by the cast: at density 3.0 this
        // gives 600 px.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
        // Passing true makes the popup focusable, so it takes input focus and the back key
        // dismisses it.
        popupWindow = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // With a background drawable set, a touch outside dismisses the popup; a transparent one
        // leaves the list's own look unchanged.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pending close message is dropped first, so the 5 s timer cannot later act on a popup
        // that has been shown again.
        handler.removeMessages(1);
        popupWindow.dismiss();
        String engine = engineNames.get(position);
        // Picking the engine already in use only closes the popup: no preference write and no icon
        // reload.
        if (engine.equals(selectedEngine)) {
            return;
        }
        selectedEngine = engine;
        // selectedEngine was updated before this write, so rows drawn from now on check the new
        // engine.
        PrefsHolder.Holder.INSTANCE.setDefaultEngine(engine);
        // The omnibox of this window shows the new engine's icon; it loads off the main thread.
        if (context instanceof Activity) {
            // The icon is reloaded only when the popup was built with an Activity context whose
            // location bar is a LocationBarLayout; otherwise only the preference changes.
            final View locationBar = ((Activity) context).findViewById(R.id.location_bar);
            if (locationBar instanceof LocationBarLayout) {
                ThreadPools.executeOnSingleThread(new Runnable() {
                    @Override
                    public void run() {
                        ((LocationBarLayout) locationBar).loadSearchEngineIcon();
                    }
                });
            }
        }
    }

    /** One checkable row per engine, with the engine's icon; the default engine is checked. */
    public final class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return engineLabels.size();
        }

        @Override
        public String getItem(int position) {
            return engineLabels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its padding and check mark, and only its text, colour, check
            // state and icon are reset below. A new row also gets 12 dp padding and the theme's
            // single-choice check mark.
            CheckedTextView row = (CheckedTextView) convertView;
            if (row == null) {
                row = new CheckedTextView(context);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
                row.setPadding(padding, padding, padding, padding);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setCompoundDrawablePadding(padding);
                // The theme's single-choice indicator draws the radio-style mark; the TypedArray
                // is recycled right after its one read.
                TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorSingle});
                row.setCheckMarkDrawable(a.getDrawable(0));
                a.recycle();
            }
            String name = engineNames.get(position);
            row.setText(engineLabels.get(position));
            // The alpha byte 0xde is 222 of 255, about 87 % opaque: near-black text on light
            // themes, near-white text on dark ones.
            row.setTextColor(lightTheme ? 0xde000000 : 0xdeffffff);
            row.setChecked(name.equals(selectedEngine));
            // The icon is looked up by stored name, not by label. A null icon clears the start
            // drawable, so a recycled row never keeps another engine's icon.
            Bitmap icon = SearchEngineDataProvider.getInstance(context).getIcon(name, 1);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon == null ? null : new BitmapDrawable(context.getResources(), icon), null, null, null);
            return row;
        }
    }
}
