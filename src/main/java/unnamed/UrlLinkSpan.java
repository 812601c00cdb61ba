/*
 * A URLSpan whose tap opens its URL with DownloadHelper.openPrivacyPage, passing the consent
 * activity.
 */
package unnamed;

import android.text.style.URLSpan;
import android.view.View;

import com.miui.org.chromium.chrome.browser.privacy.UserExperienceActivity;

/**
 * Link on the consent screen's text. It is set before the colouring UserExperienceLinkSpan on the
 * same range, so a tap reaches this span: the page opens in the app's policy viewer instead of
 * being sent out as a VIEW intent.
 */
public final class UrlLinkSpan extends URLSpan {
    public final UserExperienceActivity activity;

    public UrlLinkSpan(UserExperienceActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // getURL returns the url given to the constructor; the span always uses the activity it
        // was built with.
        DownloadHelper.openPrivacyPage(activity, getURL());
    }
}
