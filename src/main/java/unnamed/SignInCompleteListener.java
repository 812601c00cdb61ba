/*
 * Receives the result of a silent sign-in task, marks the sign-in task as signed in on success,
 * and passes the account on.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Ends a silent Google sign-in: a success is kept by the sign-in task, and the callback, when there
 * is one, hears the account (null on failure). A failure is not shown to the user.
 */
public final class SignInCompleteListener implements OnCompleteListener<GoogleSignInAccount> {
    public final GoogleSignInTask task;
    public final SilentSignInCallback callback;

    public SignInCompleteListener(GoogleSignInTask task, SilentSignInCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<GoogleSignInAccount> result) {
        // A failed task maps to null instead of calling getResult, which throws for a failed task.
        // A successful task with a null result also counts as no account.
        GoogleSignInAccount account = result.isSuccessful() ? result.getResult() : null;
        if (account != null) {
            task.onSignedIn();
        }
        // callback may be null; task.onSignedIn has already run for a success either way.
        if (callback != null) {
            callback.onSilentSignIn(account);
        }
    }
}
