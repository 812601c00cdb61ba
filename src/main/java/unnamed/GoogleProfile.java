/*
 * UserProfile backed by a Google sign-in account. Each getter reads directly from the stored
 * GoogleSignInAccount, and the account type is always 1, shown with the Google sign-in icon.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.miui.org.chromium.chrome.R;

/**
 * A user signed in with a Google account.
 */
public final class GoogleProfile implements UserProfile {
    public final GoogleSignInAccount account;

    public GoogleProfile(GoogleSignInAccount account) {
        this.account = account;
    }

    @Override
    public String getName() {
        // getDisplayName can return null when the account shares no name, and callers receive that
        // null.
        return account.getDisplayName();
    }

    @Override
    public String getUserId() {
        return account.getId();
    }

    @Override
    public int getAccountType() {
        // 1 is the same type GoogleSignInTask passes to SignInTask.
        return 1;
    }

    @Override
    public int getAccountTypeIcon() {
        return R.drawable.sign_in_google;
    }

    @Override
    public Uri getPhotoUrl() {
        // Null when the account has no profile photo.
        return account.getPhotoUrl();
    }
}
