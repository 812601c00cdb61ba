/*
 * Implemented per window and reached through PermissionRequester. A request pairs the permission
 * names with a PermissionCallback, and the activity's result comes back through
 * onRequestPermissionsResult, matched by request code.
 */
package unnamed;

/**
 * Asks for runtime permissions on behalf of a window and hands the answer back.
 */
public interface PermissionDelegate {
    boolean hasPermission(String permission);

    /**
     * Whether asking may still show the system dialog. By default yes: a permission denied for
     * good is then answered as denied by the system itself.
     */
    default boolean canRequest(String permission) {
        return true;
    }

    boolean shouldShowRationale(String permission);

    void requestPermissions(String[] permissions, PermissionCallback callback);

    /** Hands a result to the request it answers; false when no request of this delegate waits for it. */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
