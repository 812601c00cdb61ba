/*
 * Exposes one shared ClientFactory; loading the class also builds a ServiceImpl and the profile
 * and email Scope objects, none of them kept.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class AuthConstants {
    public static final ClientFactory defaultOptions = new ClientFactory();

    static {
        new ServiceImpl();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
