/*
 * Lets shared code find a window's PermissionDelegate without knowing the activity's class.
 */
package unnamed;

/**
 * An activity that can ask for runtime permissions.
 */
public interface PermissionRequester {
    PermissionDelegate getPermissionDelegate();
}
