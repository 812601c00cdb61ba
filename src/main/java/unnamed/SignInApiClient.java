package unnamed;

/**
 * Declares an empty subclass of the Play services class it extends, adding no members.
 */
public class SignInApiClient extends com.google.android.gms.common.api.c {}
