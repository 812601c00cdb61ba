/*
 * SignInTask for Google accounts, built on a SignInClientHolder set up to request e-mail and
 * profile. signIn opens the interactive screen, and onActivityResult, filtered by REQUEST_SIGN_IN,
 * reports success or failure from the returned intent. silentSignIn asks the client without any UI
 * and lets SignInCompleteListener report on the main thread. signOut signs the client out and
 * reports right away.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Sign-in with a Google account (account type 1) through Play services' sign-in client, which
 * asks for the user's e-mail address and profile.
 */
public final class GoogleSignInTask extends SignInTask {
    /**
     * Request code that separates this task's sign-in result from other results the activity
     * receives.
     */
    private static final int REQUEST_SIGN_IN = 9001;

    public final Context context;
    public final SignInClientHolder client;

    public GoogleSignInTask(Activity activity, SignInListener listener) {
        super(activity, listener, 1);
        context = activity;
        // DEFAULT_SIGN_IN already includes the account id and basic profile; e-mail and profile
        // are requested on top of it.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestProfile().build();
        client = new SignInClientHolder(activity, options);
    }

    @Override
    public void signIn() {
        try {
            // The host activity must forward its onActivityResult to this task, or the result is
            // never seen.
            activity.startActivityForResult(client.getSignInIntent(), REQUEST_SIGN_IN);
        } catch (ActivityNotFoundException e) {
            // No sign-in screen on this device.
            onSignInFailed();
        }
    }

    @Override
    public void silentSignIn() {
        // Completion is delivered on the main thread, so listener callbacks can touch the UI.
        client.silentSignIn().addOnCompleteListener(TaskExecutors.MAIN_THREAD,
                new SignInCompleteListener(this, null));
    }

    @Override
    public void signOut() {
        client.signOut();
        // Reported right away, without waiting for the client's sign-out to complete.
        onSignedOut();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGN_IN) {
            // Results with other request codes belong to other parts of the activity and are
            // ignored.
            return;
        }
        // The result of the sign-in screen is known at once.
        if (client.getSignedInAccountFromIntent(data).isSuccessful()) {
            onSignedIn();
        } else {
            // A failed task covers the user cancelling as well as errors.
            onSignInFailed();
        }
    }
}
