/*
 * Read-only account data for display: a name, an id, the account kind with its logo resource, and
 * an optional picture.
 */
package unnamed;

import android.net.Uri;

/**
 * The signed-in user as the menu header and the profile screen show them.
 */
public interface UserProfile {
    String getName();

    String getUserId();

    /** 1 for a Google account, 2 for Facebook. */
    int getAccountType();

    /** Drawable of the account type's logo. */
    int getAccountTypeIcon();

    /** The user's picture, or null when there is none. */
    Uri getPhotoUrl();
}
