/*
 * Opens the private SharedPreferences file used for access tokens and keeps its handle;
 * SdkState.applicationContext must be set before construction, after ensureInitialized runs.
 */
package unnamed;

import android.content.SharedPreferences;

import com.facebook.LoggingBehavior;

import java.util.HashSet;

public final class TokenPrefsHolder {
   public final SharedPreferences sharedPreferences;

   public TokenPrefsHolder() {
      HashSet<LoggingBehavior> flags = SdkState.flags;
      Logger2.ensureInitialized();
      SharedPreferences sharedPreferences = SdkState.applicationContext.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
      new TokenPrefsHolder.Placeholder();
      this.sharedPreferences = sharedPreferences;
   }

   public static final class Placeholder {
   }
}
