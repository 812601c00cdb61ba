/*
 * Shows a three-page onboarding pager with a dot indicator and a skip button, and reports each
 * action together with the current page name. Back, skip and the privacy page's approve button all
 * lead toward finishGuide, which clears the guide flag and opens the main activity or the user
 * experience screen. The page names are chosen at creation: the third page is privacy while the
 * privacy alert is still pending, and night mode otherwise.
 */
package com.miui.org.chromium.chrome.browser.userguide;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.privacy.UserExperienceActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppPrefs;
import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.GuidePagerAdapter;
import unnamed.LayoutListener;
import unnamed.PageChangeListener;
import unnamed.PreferenceUtils;
import unnamed.Session;
import unnamed.ThemeManager;

public class UserGuideActivity extends BaseActivity implements View.OnClickListener {
    public GuideIndicator indicator;
    public GuidePagerAdapter adapter;
    public View skipButton;
    public ViewPager pager;
    /**
     * One analytics name per pager position, filled in onCreate; trackEvent looks the name up by
     * the current item, so this list needs an entry for every page.
     */
    public ArrayList<String> pageNames = new ArrayList<>();

    /**
     * Reuses the launch intent with its data and extras and only swaps the target class. The main
     * browser opens directly when the session skips the guide or the experience program preference
     * is set; otherwise the experience screen comes first. The theme is refreshed after this
     * activity is finished.
     */
    public final void finishGuide() {
        PreferenceUtils.putBoolean(AppPrefs.prefs, "need_show_guide_page", false);
        if (Session.Holder.INSTANCE.skipGuide || AppPrefs.getBoolean("pref_experience_program_set", false)) {
            Intent intent = getIntent();
            if (intent == null) {
                intent = new Intent(this, ChromeTabbedActivity.class);
            } else {
                intent.setClass(this, ChromeTabbedActivity.class);
            }
            startActivity(intent);
            finish();
        } else {
            Intent intent2 = getIntent();
            if (intent2 == null) {
                intent2 = new Intent(this, UserExperienceActivity.class);
            } else {
                intent2.setClass(this, UserExperienceActivity.class);
            }
            startActivity(intent2);
            finish();
        }
        String themeTag = ThemeManager.TAG;
        ThemeManager.Holder.INSTANCE.getClass();
        ThemeManager.refreshTheme();
    }

    /**
     * Reports the action first. If the privacy alert was already accepted, it ends the guide; on
     * the third page (index 2) it only closes this activity; on any other page it jumps to the
     * third page, which is the privacy page whenever this branch runs.
     */
    public final void onPageAction(String str) {
        trackEvent(str);
        if (!AppPrefs.getBoolean("pref_need_show_privacy_alert", true)) {
            finishGuide();
        } else if (this.pager.getCurrentItem() == 2) {
            // Closes without running finishGuide, so need_show_guide_page is not cleared.
            finish();
        } else {
            this.pager.setCurrentItem(2);
        }
    }

    public final void trackEvent(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("op", str);
        hashMap.put("page", this.pageNames.get(this.pager.getCurrentItem()));
        Analytics.report(hashMap);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.skip) {
            onPageAction("click_skip");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1024 is the window fullscreen flag, which hides the status bar.
        getWindow().setFlags(1024, 1024);
        // From API 28, layout may extend into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }
        setContentView(R.layout.guide_activity);
        this.pageNames.add("video_downloader");
        this.pageNames.add("adblock");
        if (AppPrefs.getBoolean("pref_need_show_privacy_alert", true)) {
            this.pageNames.add("privacy");
        } else {
            this.pageNames.add("night_mode");
        }
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.adapter = new GuidePagerAdapter(getFragmentManager());
        this.pager.setAdapter(this.adapter);
        this.skipButton = findViewById(R.id.skip);
        this.skipButton.setOnClickListener(this);
        this.pager.addOnPageChangeListener(new PageChangeListener(this));
        this.indicator = findViewById(R.id.indicator);
        GuideIndicator guideIndicator = this.indicator;
        guideIndicator.getClass();
        // Three dots are added, one per page name, and the first dot is marked selected.
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(guideIndicator.getContext());
            imageView.setImageResource(R.drawable.guide_dot_selector);
            guideIndicator.addView(imageView);
        }
        this.indicator.setChildSelected(0);
        this.pager.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 2));
        // Reported with page 0's name, since the pager starts at item 0.
        trackEvent("show");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is the back key; the event is consumed and handled like skip, but reported as
        // click_back.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        onPageAction("click_back");
        return true;
    }
}
