/*
 * Each callback carries the account type of the attempt, so one listener can serve both providers.
 */
package unnamed;

/**
 * Hears how a sign-in started on the sign-in screen ended; accountType is 1 for Google, 2 for
 * Facebook.
 */
public interface SignInListener {
    void onSignInSuccess(int accountType);

    void showSignInFailure(int accountType);
}
