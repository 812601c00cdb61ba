/*
 * Shows a swipeable pager of media items passed in the launching intent, opening at a requested
 * index. When the list is missing or empty, the activity finishes instead.
 */
package com.miui.org.chromium.chrome.browser.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DisplayUtils;
import unnamed.ImageDetailBackListener;
import unnamed.ImageDetailPagerAdapter;

public class ImageDetailActivity extends BaseActivity {

    public ViewPager pager;

    public View closeButton;

    public TextView titleText;

    @Override
    public final int getLayoutResId() {
        return 2131492895;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> mediaList = intent.getStringArrayListExtra("media_file_list");
        // A null or empty list leaves nothing to page through, so no adapter is built and the
        // activity finishes.
        if (mediaList != null && !mediaList.isEmpty()) {
            int startIndex = intent.getIntExtra("media_file_index", 0);
            pager = findViewById(2131297330);
            ImageDetailPagerAdapter adapter = new ImageDetailPagerAdapter(getSupportFragmentManager(), mediaList);
            pager.setPageMargin((int) DisplayUtils.dpToPx(10.0f));
            pager.setAdapter(adapter);
            // The start index comes from the "media_file_index" extra and defaults to 0. With
            // three items and an index of 2, the pager opens on the last item.
            pager.setCurrentItem(startIndex);
        } else {
            finish();
        }
        // These lookups still run after finish(), because finish() does not end onCreate early.
        closeButton = findViewById(2131296549);
        titleText = findViewById(2131297251);
        findViewById(2131296409).setOnClickListener(new ImageDetailBackListener(this));
    }
}
