/*
 * One page of the user guide pager, built from its position argument: the title, description and
 * image come from parallel resource arrays indexed by that position. Page 2 also shows approve and
 * deny buttons and, while the privacy alert is pending, a policy text whose links are rebuilt with
 * custom spans. Approving records consent, enables analytics, schedules a consent task and ends
 * the guide through the hosting UserGuideActivity; denying exits the process.
 */
package com.miui.org.chromium.chrome.browser.userguide;

import android.app.Fragment;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.AppPrefs;
import unnamed.Analytics;
import unnamed.AnonymousIdStore;
import unnamed.DisplayUtils;
import unnamed.PolicyLinkSpan;
import unnamed.PolicyUrlSpan;
import unnamed.PrivacyApprovalTask;
import unnamed.ThemeManager;

public class UserGuideFragment extends Fragment implements View.OnClickListener {
    /**
     * Cast in onCreate, so the fragment only works inside UserGuideActivity.
     */
    public UserGuideActivity activity;
    /**
     * Page index taken from the position argument, 0 if absent; it indexes the title, description
     * and image arrays.
     */
    public int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.deny) {
            // Deny stops the whole process with status -1, so nothing after it runs in practice.
            System.exit(-1);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        } else if (id == R.id.approve) {
            // Consent is recorded first; then the guide ends and the start click is reported with
            // the current page name.
            acceptPrivacyPolicy();
            activity.finishGuide();
            activity.trackEvent("click_start");
            ThemeManager.Holder.INSTANCE.getClass();
            ThemeManager.refreshTheme();
        }
    }

    @Override // android.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = (UserGuideActivity) getActivity();
        this.position = getArguments().getInt("position", 0);
    }

    @Override // android.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.user_guide_fragment, viewGroup, false);
        Resources resources = getResources();
        ((TextView) inflate.findViewById(R.id.title)).setText(resources.getStringArray(R.array.guide_titles)[this.position]);
        String[] stringArray = resources.getStringArray(R.array.guide_descriptions);
        ((TextView) inflate.findViewById(R.id.description)).setText(stringArray[this.position]);
        TypedArray obtainTypedArray = resources.obtainTypedArray(R.array.guide_images);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The image is square and spans the screen width minus the padding on both sides; for
        // example, a 1080 px screen with 48 px padding gives a 984 x 984 px image.
        layoutParams.width = DisplayUtils.getScreenWidth(this.activity) - getResources().getDimensionPixelSize(R.dimen.start_guide_image_padding) * 2;
        layoutParams.height = (int) (((float) layoutParams.width) * 1.0f);
        // Falls back to the video downloader image when the array has no resource at this
        // position.
        imageView.setImageResource(obtainTypedArray.getResourceId(this.position, R.drawable.user_guide_video_downloader));
        // Only the third page carries the consent buttons; the policy text is added only while the
        // alert is pending.
        if (this.position == 2) {
            View findViewById = inflate.findViewById(R.id.allow_access);
            findViewById.setVisibility(View.VISIBLE);
            findViewById.findViewById(R.id.approve).setOnClickListener(this);
            findViewById.findViewById(R.id.deny).setOnClickListener(this);
            int i = 0;
            if (AppPrefs.getBoolean("pref_need_show_privacy_alert", true)) {
                TextView textView = (TextView) inflate.findViewById(R.id.privacy);
                textView.setVisibility(View.VISIBLE);
                // The privacy text resource gets two formatted links: the terms link takes the
                // region and the full locale, and the policy link takes the language and the
                // region.
                String string = getString(R.string.privacy_txt, String.format("http://www.vendor.example/res/doc/eula.html?region=%1$s&lang=%2$s", DisplayUtils.region, Locale.getDefault().toString()), String.format("https://privacy.vendor.example/all/%1$s_%2$s", Locale.getDefault().getLanguage(), DisplayUtils.region));
                // Highlight color 0 is transparent, so a tapped link is not tinted.
                textView.setHighlightColor(0);
                Spanned fromHtml = Html.fromHtml(string);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromHtml);
                // Each URLSpan parsed from the HTML is replaced by two custom spans over the same
                // range: one built from the URL string and one wrapping the original span. The
                // original is removed first, so it no longer takes part.
                URLSpan[] uRLSpanArr = (URLSpan[]) spannableStringBuilder.getSpans(0, fromHtml.length(), URLSpan.class);
                int length = uRLSpanArr.length;
                while (i < length) {
                    URLSpan uRLSpan = uRLSpanArr[i];
                    int spanStart = spannableStringBuilder.getSpanStart(uRLSpan);
                    int spanEnd = spannableStringBuilder.getSpanEnd(uRLSpan);
                    PolicyLinkSpan policyLinkSpan = new PolicyLinkSpan(this, uRLSpan);
                    spannableStringBuilder.removeSpan(uRLSpan);
                    // Both spans share the original range and the same flags, so they cover
                    // exactly the link text.
                    spannableStringBuilder.setSpan(new PolicyUrlSpan(this, uRLSpan.getURL()), spanStart, spanEnd, 17);
                    spannableStringBuilder.setSpan(policyLinkSpan, spanStart, spanEnd, 17);
                    i++;
                }
                textView.setText(spannableStringBuilder);
                // LinkMovementMethod makes the clickable spans respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return inflate;
    }

    /**
     * Enables analytics, clears the pending-alert flag and stores the approval time, then passes
     * that same time to a task run on each entry of the id-store map, which here holds a single
     * key.
     */
    private void acceptPrivacyPolicy() {
        Analytics.enable();
        AppPrefs.putBoolean("pref_need_show_privacy_alert", false);
        // One timestamp serves both the stored preference and the task, so the two agree.
        long currentTimeMillis = System.currentTimeMillis();
        AppPrefs.putLong(currentTimeMillis, "pref_privacy_approved_time");
        HashMap hashMap = new HashMap();
        hashMap.put("5_2", AnonymousIdStore.INSTANCE);
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            ((AnonymousIdStore) entry.getValue()).runOnThread(new PrivacyApprovalTask(currentTimeMillis, (String) entry.getKey(), (AnonymousIdStore) entry.getValue()), null);
        }
        int launchState = ChromeApplication.launchState;
        if (!AppPrefs.getBoolean("pref_need_show_privacy_alert", true)) {
            Analytics.enable();
        }
    }
}
