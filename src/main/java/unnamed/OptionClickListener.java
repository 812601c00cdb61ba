/*
 * Click listener that forwards the clicked view itself to the fragment. The option given to the
 * constructor is kept in a field but is not part of the call.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.setting.preferences.SiteSubCookiePreferencesFragment;

/** Click on one of the cookie policy rows; option is the row's number (also its tag). */
public final class OptionClickListener implements View.OnClickListener {
    public final int option;
    public final SiteSubCookiePreferencesFragment fragment;

    public OptionClickListener(int option, SiteSubCookiePreferencesFragment fragment) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onOptionSelected(view);
    }
}
