/*
 * Holds the account, requested scopes, client id and package name for an authorization request.
 * Its sign-in options are always SignInOptions.DEFAULT. The constructor wraps the given scope set
 * as read-only and also builds extraScopes, a separate read-only copy of those scopes.
 */
package unnamed;

import android.accounts.Account;

import androidx.collection.ArraySet;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.SignInOptions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AuthorizationRequest {
    public final Account account;
    public final Set<Scope> scopes;
    public final String clientId;
    public final String packageName;
    public final SignInOptions options;

    public final Set<Scope> extraScopes;
    public Integer cachedHash;

    public AuthorizationRequest(Account account, ArraySet<Scope> scopeSet, String clientId, String packageName) {
        SignInOptions config = SignInOptions.DEFAULT;
        this.account = account;
        // A null scope set becomes the shared empty set. Otherwise this is a read-only view, so
        // later changes to the passed ArraySet still show through.
        this.scopes = scopeSet == null ? Collections.emptySet() : Collections.unmodifiableSet(scopeSet);
        Map emptyMap = Collections.emptyMap();
        this.clientId = clientId;
        this.packageName = packageName;
        this.options = config;
        // The copy is made before the loop runs. The loop walks an empty map, so extraScopes ends
        // up with exactly the elements of scopes.
        Set hashSet = new HashSet(this.scopes);
        for (EmptyScopeHolder emptyScopeHolder : (Collection<EmptyScopeHolder>) emptyMap.values()) {
            emptyScopeHolder.getClass();
            hashSet.addAll(null);
        }
        this.extraScopes = Collections.unmodifiableSet(hashSet);
    }

    public static final class Builder {
        public Account account;
        public ArraySet<Scope> scopes;
        public String clientId;
        public String packageName;
    }

    public static final class EmptyScopeHolder {}
}
