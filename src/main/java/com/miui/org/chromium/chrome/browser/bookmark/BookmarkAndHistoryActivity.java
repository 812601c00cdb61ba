/*
 * Builds its layout in code: a TabLayout above a SwitchableViewPager that takes all the remaining
 * height. A two-page adapter supplies the pages, and setupWithViewPager makes one tab per page,
 * titled by getPageTitle. openUrlInNewTab sends a VIEW intent straight to ChromeTabbedActivity,
 * carrying the extras IntentHandler reads: this app's package as the sender id, plus
 * create_new_tab.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

import unnamed.BaseFragmentPagerAdapter;
import unnamed.PluginActivity;

/**
 * The bookmarks and history screen: two pages, the bookmark list (BrowserBookmarkFragment) and the
 * history (BrowserHistoryFragment), under tabs. Opening an entry hands its address to the browser
 * window as a new tab and closes the screen.
 */
public class BookmarkAndHistoryActivity extends PluginActivity {
    public SwitchableViewPager viewPager;

    /** A ViewPager whose swiping between pages can be turned off, as it is while selecting. */
    public static class SwitchableViewPager extends ViewPager {
        /**
         * Starts true, so the pager swipes until told otherwise.
         */
        private boolean canScroll = true;

        public SwitchableViewPager(Context context) {
            super(context);
        }

        public SwitchableViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setCanScroll(boolean canScroll) {
            this.canScroll = canScroll;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // When swiping is off, the pager neither takes touches from its pages nor handles its
            // own, so the lists still scroll and take taps.
            return canScroll && super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return canScroll && super.onTouchEvent(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.action_bookmarks_history);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        viewPager = new SwitchableViewPager(this);
        // A view id lets the pager's state be saved and restored with the activity.
        viewPager.setId(R.id.view_pager);
        // Height 0 with weight 1 gives the pager all the height left below the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        viewPager.setAdapter(new BaseFragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Makes a new fragment on each call; position 0 is the bookmarks and any other
                // position is the history.
                return position == 0 ? new BrowserBookmarkFragment() : new BrowserHistoryFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.home_bottom_bar_bookmarks : R.string.quicklink_recent_history);
            }
        });
        // Called after the adapter is set, so the tabs are built from its two page titles.
        tabs.setupWithViewPager(viewPager);
    }

    /** Hands the address to the browser window to open in a new tab, and closes this screen. */
    public void openUrlInNewTab(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The explicit class sends the intent to the browser window even when other apps also
        // handle VIEW for the URL.
        intent.setClass(this, ChromeTabbedActivity.class);
        intent.putExtra("com.android.browser.application_id", getPackageName());
        // With the app id equal to this package IntentHandler would pick CURRENT_TAB;
        // create_new_tab is checked first and turns that into NEW_TAB.
        intent.putExtra("create_new_tab", true);
        startActivity(intent);
        // The screen closes after starting the browser window, so it does not stay in the back
        // stack.
        finish();
    }
}
