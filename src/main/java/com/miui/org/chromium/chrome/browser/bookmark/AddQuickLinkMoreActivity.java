/*
 * Shows a two-tab screen in which a pager holds a web-based recommendation fragment and a bookmark
 * fragment, with the tab strip linked to the pager. onCreate builds both fragments from the
 * launching intent's extras before the adapter reads them. Back presses go to the recommendation
 * fragment first while its tab is showing. Saved framework fragment state is cleared, so onCreate
 * always builds new fragments.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import unnamed.AppChannel;
import unnamed.BaseActivity;
import unnamed.BaseFragmentPagerAdapter;
import unnamed.DownloadHelper;
import unnamed.NavigationBarUtils;

public class AddQuickLinkMoreActivity extends BaseActivity {
    /**
     * These fields are set in onCreate and read by the adapter and onBackPressed, so they are null
     * until onCreate runs.
     */
    public AddQuickLinkOrBookmarkFragment bookmarkFragment;
    public QuickLinkRecommendFragment recommendFragment;
    public ViewPager viewPager;

    @Override
    public final int getLayoutResId() {
        return 2131492909;
    }

    public final class QuickLinkTabsAdapter extends BaseFragmentPagerAdapter {
        public QuickLinkTabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            // Position 0 is the recommendation tab and 1 is the bookmark tab; getCount returns 2,
            // so the empty-title and null-fragment branches are never reached.
            if (i == 0) {
                return AddQuickLinkMoreActivity.this.getString(2131821417);
            }
            if (i != 1) {
                return "";
            }
            return AddQuickLinkMoreActivity.this.getString(2131820832);
        }

        @Override
        public final Fragment getItem(int i) {
            if (i == 0) {
                return AddQuickLinkMoreActivity.this.recommendFragment;
            }
            if (i != 1) {
                return null;
            }
            return AddQuickLinkMoreActivity.this.bookmarkFragment;
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TabLayout tabLayout = (TabLayout) findViewById(2131297190);
        this.viewPager = (ViewPager) findViewById(2131297327);
        findViewById(2131296409).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AddQuickLinkMoreActivity.this.onBackPressed();
            }
        });
        Bundle extras = getIntent().getExtras();
        // An intent without extras gets an empty Bundle, so the putString and setArguments calls
        // below still have a target.
        if (extras == null) {
            extras = new Bundle();
        }
        this.bookmarkFragment = new AddQuickLinkOrBookmarkFragment();
        this.bookmarkFragment.setArguments(extras);
        this.recommendFragment = new QuickLinkRecommendFragment();
        // The URL is added after the bookmark fragment receives its arguments, but it goes into
        // that same Bundle instance.
        extras.putString("web_view_url", "https://h5.app.example/browser/h5-apps/add-topsites/index.html");
        this.recommendFragment.setArguments(extras);
        this.viewPager.setAdapter(new QuickLinkTabsAdapter(getFragmentManager()));
        // This runs after setAdapter so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(this.viewPager);
        NavigationBarUtils.updateNavigationBar(this, !AppChannel.getInstance().isNightMode());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("android:support:fragments", null);
        bundle.putParcelable("android:fragments", null);
    }

    @Override
    public final void onBackPressed() {
        // On tab 1 the default back handling always runs.
        DownloadHelper.hideSoftKeyboard(this);
        // The recommend page may consume the back press itself
        if (this.viewPager.getCurrentItem() != 0 || !this.recommendFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
