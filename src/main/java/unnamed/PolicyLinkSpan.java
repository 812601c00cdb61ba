/*
 * Combines ClickableSpan's default link styling with the app's link colour and sends clicks, with
 * the wrapped URLSpan's URL, to the policy viewer.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.userguide.UserGuideFragment;

/**
 * Draws a policy link on the guide's privacy page in the link colour; a click opens the wrapped
 * span's URL in the app's policy viewer.
 */
public final class PolicyLinkSpan extends ClickableSpan {
    public final UserGuideFragment fragment;
    public final URLSpan span;

    public PolicyLinkSpan(UserGuideFragment fragment, URLSpan span) {
        this.fragment = fragment;
        this.span = span;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super applies the default underline and link colour first; the next line then overwrites
        // only the colour.
        super.updateDrawState(paint);
        paint.setColor(fragment.getResources().getColor(R.color.user_experience_link));
    }

    @Override
    public void onClick(View widget) {
        // Opens through fragment.activity rather than the tapped widget's context, using the
        // wrapped span's URL.
        DownloadHelper.openPrivacyPage(fragment.activity, span.getURL());
    }
}
