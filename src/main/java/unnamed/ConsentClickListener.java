/*
 * Passes the tapped answer to the consent activity: openMainActivity gets true for choice 0 and
 * false for any other value.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.privacy.UserExperienceActivity;

/**
 * Click listener of the two answers on the consent screen: choice 0 joins the user-experience
 * program, choice 1 declines it. Either way the browser opens.
 */
public final class ConsentClickListener implements View.OnClickListener {
    /**
     * The answer index given at construction; only 0 means join.
     */
    public final int choice;
    public final UserExperienceActivity activity;

    public ConsentClickListener(int choice, UserExperienceActivity activity) {
        this.choice = choice;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMainActivity(choice == 0);
    }
}
