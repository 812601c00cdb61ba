/*
 * Base class for one sign-in method bound to an activity. Subclasses start, silently renew and end
 * the sign-in and forward activity results. They then call onSignedIn, onSignInFailed or
 * onSignedOut, which keep the shared preference and the optional listener in step.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * One way of signing in (Google or Facebook) for an activity. A sign-in that succeeds is stored as
 * the last sign-in type ("last_sign_in_type" in the browser settings), which the account helpers
 * read; signing out removes it. The listener, when there is one, hears the outcome.
 */
public abstract class SignInTask {
    public final Activity activity;
    public final SignInListener listener;
    /**
     * Written to the preference on success and passed to the listener; its values are chosen by
     * subclasses and callers.
     */
    public final int accountType;

    public SignInTask(Activity activity, SignInListener listener, int accountType) {
        this.activity = activity;
        this.listener = listener;
        this.accountType = accountType;
    }

    public abstract void signIn();

    /** Signs in again without asking the user, as far as the earlier sign-in allows. */
    public abstract void silentSignIn();

    public abstract void signOut();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onSignedIn() {
        // apply writes to disk in the background, but readers in the same process see the new
        // value at once.
        PrefsHolder.Holder.INSTANCE.prefs.edit().putInt("last_sign_in_type", accountType).apply();
        if (listener != null) {
            listener.onSignInSuccess(accountType);
        }
    }

    public void onSignInFailed() {
        if (listener != null) {
            listener.showSignInFailure(accountType);
        }
    }

    public void onSignedOut() {
        // Only the preference is cleared; the listener hears nothing of a sign-out.
        PrefsHolder.Holder.INSTANCE.prefs.edit().remove("last_sign_in_type").apply();
    }
}
