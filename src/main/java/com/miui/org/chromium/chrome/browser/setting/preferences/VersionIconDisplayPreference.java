/*
 * Counts quick taps on the version icon. Once five taps in a row each come within 500 ms of the
 * tap before, it resets the count and opens the settings activity on this preference's fragment
 * and title, with a short toast. Binding shows "V" plus the app's version name plus a build
 * suffix, and sets this object as the icon's click listener, so the tap count lives on the
 * preference between taps.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.setting.BrowserSettingsActivity;

import miui.support.preference.Preference;

import unnamed.AppContextHolder2;
import unnamed.Logger;
import unnamed.StringBuilderFactory;
import unnamed.Toast;

/**
 * Version row whose icon opens the preference's fragment after five quick taps.
 */
public class VersionIconDisplayPreference extends Preference implements View.OnClickListener {

    /**
     * Taps in the current run; set back to 0 as soon as a run reaches five.
     */
    public int clickCount = 0;
    /**
     * Time of the previous tap in milliseconds; 0 means no run is in progress, so the next tap
     * always counts.
     */
    public long lastClickTime = 0;

    public VersionIconDisplayPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.version_icon: {
                // 判断两次快速点击的事件间隔时间是否小于500毫秒
                boolean shouldCount = lastClickTime == 0 || (System.currentTimeMillis() - lastClickTime < 500);
                // Example: taps at 0, 300, 600, 900 and 1200 ms each come under 500 ms after the
                // last, so the count climbs 1 to 5; a gap of 500 ms or more restarts the count at
                // 1.
                if (shouldCount) {
                    clickCount++;
                } else {
                    clickCount = 1;
                }

                lastClickTime = System.currentTimeMillis();

                boolean shouldEnterDeveloperMode = clickCount >= 5;
                if (shouldEnterDeveloperMode) {
                    // Both fields are cleared so the next tap starts a fresh run from 1 rather
                    // than firing again at six.
                    clickCount = 0;
                    lastClickTime = 0;
                }

                if (shouldEnterDeveloperMode) {
                    String fragment = getFragment();
                    Context context = getContext();
                    // With no context nothing opens, but the counter has already been reset.
                    if (context != null) {
                        Intent intent = new Intent(context, BrowserSettingsActivity.class);
                        intent.putExtra("browser_preference_show_fragment",
                                fragment);
                        intent.putExtra("browser_preference_show_fragment_title",
                                getTitle());
                        context.startActivity(intent);

                        Toast.makeText(context, "enter develop mode !", 0).show();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView versionTextView = (TextView) holder.findViewById(R.id.version_text);
        // Example: version name "1.2" with suffix "-beta" gives "V1.2-beta".
        versionTextView.setText(StringBuilderFactory.create("V").append(AppContextHolder2.getAppInfo(getContext()).versionName).append(Logger.getBuildSuffix()).toString());
        View versionIcon = holder.findViewById(R.id.version_icon);
        versionIcon.setOnClickListener(this);
        holder.itemView.setBackground(null);
    }

}
