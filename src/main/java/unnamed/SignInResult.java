/*
 * Pairs a Google Sign-In account with the Status reported for it and exposes the status through
 * the Result interface. Both fields are public and can be reassigned, and nothing here rejects
 * null for either.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignInResult implements Result {
  public GoogleSignInAccount account;
  
  public Status status;
  
  public SignInResult(GoogleSignInAccount paramGoogleSignInAccount, Status paramStatus) {
    this.account = paramGoogleSignInAccount;
    this.status = paramStatus;
  }
  
  @Override
  public final Status getStatus() {
    return this.status;
  }
}
