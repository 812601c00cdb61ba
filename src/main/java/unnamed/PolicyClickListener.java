/*
 * Builds the policy URL from the device language and DisplayUtils.region on every tap and opens it
 * through DownloadHelper.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.signin.SignInActivity;

import java.util.Locale;

/**
 * The sign-in screen's "Privacy policy" link: opens the policy page (the same one as the user
 * guide's) in the app's policy viewer.
 */
public final class PolicyClickListener implements View.OnClickListener {
    public final SignInActivity activity;

    public PolicyClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Language "en" and region "US" give a path ending in all/en_US. Both values are read at
        // click time, so a locale change needs no new listener.
        DownloadHelper.openPrivacyPage(activity, String.format("https://privacy.vendor.example/all/%1$s_%2$s",
                Locale.getDefault().getLanguage(), DisplayUtils.region));
    }
}
