/*
 * A URLSpan whose click opens its URL through DownloadHelper inside the app. getURL returns the
 * string given to the constructor, and the fragment supplies the activity at click time.
 */
package unnamed;

import android.text.style.URLSpan;
import android.view.View;

import com.miui.org.chromium.chrome.browser.userguide.UserGuideFragment;

/**
 * Link to the user agreement or privacy policy on the guide's privacy page. It is set before the
 * colouring PolicyLinkSpan on the same range, so a tap reaches this span: the page opens in the
 * app's policy viewer instead of being sent out as a VIEW intent.
 */
public final class PolicyUrlSpan extends URLSpan {
    public final UserGuideFragment fragment;

    public PolicyUrlSpan(UserGuideFragment fragment, String url) {
        super(url);
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        DownloadHelper.openPrivacyPage(fragment.activity, getURL());
    }
}
