/*
 * Permission helpers. requestPermissions asks a PermissionDelegate which permissions are missing.
 * It then runs the follow-up action, requests them all with a callback, or, if any cannot be
 * requested, shows a toast for each missing one. getActivity finds the Activity behind a context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import java.util.ArrayList;

import miui.browser.permission.R;

public final class PermissionUtils {

    public static void requestPermissions(Context context, PermissionDelegate permissionDelegate, Runnable afterGranted, String... permissions) {
        String message;
        ArrayList missing = new ArrayList();
        for (String permission : permissions) {
            if (!permissionDelegate.hasPermission(permission)) {
                missing.add(permission);
            }
        }
        String[] missingPermissions = (String[]) missing.toArray(new String[missing.size()]);
        if (missingPermissions.length > 0) {
            boolean allRequestable = true;
            int length = missingPermissions.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    if (!permissionDelegate.canRequest(missingPermissions[i])) {
                        allRequestable = false;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            // Permissions are requested only as a whole: if even one cannot be requested, none
            // are, and every missing one gets a message instead.
            if (allRequestable) {
                permissionDelegate.requestPermissions(missingPermissions, new PermissionCallback(missingPermissions, afterGranted));
                return;
            }
            for (String permission : missingPermissions) {
                // Storage-related permissions share one message, as do fine and coarse location; a
                // permission outside these groups maps to null and shows nothing. Each missing
                // permission gets its own toast, so two missing storage permissions show the
                // storage text twice.
                if (!permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") && !permission.equals("android.permission.READ_MEDIA_AUDIO") && !permission.equals("android.permission.READ_MEDIA_IMAGES") && !permission.equals("android.permission.READ_MEDIA_VIDEO")) {
                    if (permission.equals("android.permission.RECORD_AUDIO")) {
                        message = context.getResources().getString(R.string.permission_open_mic);
                    } else if (!permission.equals("android.permission.ACCESS_FINE_LOCATION") && !permission.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                        if (permission.equals("android.permission.CAMERA")) {
                            message = context.getResources().getString(R.string.permission_open_camera);
                        } else {
                            message = null;
                        }
                    } else {
                        message = context.getResources().getString(R.string.permission_open_location);
                    }
                } else {
                    message = context.getResources().getString(R.string.permission_open_storage);
                }
                if (!TextUtils.isEmpty(message)) {
                    AppToast.makeText(context, message, 0).show();
                }
            }
        } else if (afterGranted != null) {
            // Reached only when every permission is already held.
            afterGranted.run();
        }
    }

    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Follows the chain of ContextWrapper base contexts until it finds an Activity, and
            // returns null on reaching a context that is neither. An Activity wrapped in one
            // ContextThemeWrapper is found after one step.
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
