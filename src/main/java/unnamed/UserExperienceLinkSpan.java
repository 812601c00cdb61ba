/*
 * Clickable text span that draws its text in a color loaded from the activity's resources. On
 * click, it passes the wrapped URLSpan's URL and the activity to DownloadHelper.openPrivacyPage.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.miui.org.chromium.chrome.browser.privacy.UserExperienceActivity;

public final class UserExperienceLinkSpan extends ClickableSpan {
    public final UserExperienceActivity activity;
    public final URLSpan span;

    public UserExperienceLinkSpan(UserExperienceActivity activity0, URLSpan span0) {
        this.activity = activity0;
        this.span = span0;
    }

    @Override
    public final void updateDrawState(TextPaint text0) {
        // super runs first so the default link styling is applied before the color is replaced.
        super.updateDrawState(text0);
        text0.setColor(DrawableTintUtils.getColor(activity.getResources(), 2131100692));
    }

    @Override
    public final void onClick(View view0) {
        String url = span.getURL();
        DownloadHelper.openPrivacyPage(activity, url);
    }

}
