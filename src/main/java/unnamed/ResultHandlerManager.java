/*
 * Starts activities for a result and asks for runtime permissions on behalf of a browser window,
 * giving each request its own code. Both paths draw codes from one counter, nextRequestCode, so an
 * activity result and a permission answer never share a code. Activity results are recorded in the
 * inherited outstandingIntents and intentErrors maps under their code; permission callbacks wait
 * in WindowPermissions.pending until the matching answer arrives. The window is held only through
 * a WeakReference, so once it is gone every request fails quietly.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.omnibox.callback.IntentResultCallback;

import java.lang.ref.WeakReference;

/**
 * The result handlers of a browser window: activities started for a caller (handleIntent) hand
 * their results back to it through ChromeActivity.handleActivityResult, and runtime permissions
 * are asked of the window and answered through its onRequestPermissionsResult.
 */
public final class ResultHandlerManager extends ActivityResultHandler {
    /** Request codes of started activities and of permission requests start here, above the window's own. */
    private static final int FIRST_REQUEST_CODE = 1000;

    /**
     * Weak so this manager does not keep a finished window alive; every method checks for null
     * before using it.
     */
    public final WeakReference<Activity> activityRef;
    /** The active tab's view, when the window has one for the toolbar animation (TopMarginAnimator). */
    public ActiveTab activeTab;
    /**
     * Shared by handleIntent and WindowPermissions; for example, an intent started first gets 1000
     * and a permission request right after it gets 1001.
     */
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public ResultHandlerManager(ChromeActivity activity) {
        super(activity);
        // The inherited delegate is replaced so permission checks and requests go to this window's
        // activity.
        activityRef = new WeakReference<Activity>(activity);
        delegate = new WindowPermissions();
    }

    @Override
    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    /**
     * Starts intent for a result that goes to callback; errorId names the message shown when the
     * result comes back to a window that no longer has the callback. Returns the request code, or
     * -1 when no activity takes the intent.
     */
    @Override
    public int handleIntent(Intent intent, IntentResultCallback callback, Integer errorId) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return -1;
        }
        // The code is taken before starting, so one that fails with ActivityNotFoundException is
        // used up and never handed out again.
        int requestCode = nextRequestCode++;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            return -1;
        }
        // Recorded only after the start succeeded, so a failed start leaves no stale callback
        // behind.
        outstandingIntents.put(requestCode, callback);
        // The message is resolved to a string now, while the activity is known to exist; a null
        // errorId stores null.
        intentErrors.put(requestCode, errorId == null ? null : activity.getString(errorId));
        return requestCode;
    }

    /** Asks the window's activity for runtime permissions. */
    private final class WindowPermissions implements PermissionDelegate {
        /**
         * Permission callbacks keyed by request code until onRequestPermissionsResult removes
         * them.
         */
        private final SparseArray<PermissionCallback> pending = new SparseArray<>();

        @Override
        public boolean hasPermission(String permission) {
            Activity activity = activityRef.get();
            // With no activity left, every permission counts as not granted.
            return activity != null && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public boolean shouldShowRationale(String permission) {
            Activity activity = activityRef.get();
            return activity != null && activity.shouldShowRequestPermissionRationale(permission);
        }

        @Override
        public void requestPermissions(String[] permissions, PermissionCallback callback) {
            Activity activity = activityRef.get();
            if (activity == null) {
                // Without an activity nothing is asked, and the callback is never called.
                return;
            }
            int requestCode = nextRequestCode++;
            // Stored before the request goes out, so an answer that comes back at once still finds
            // its callback.
            pending.put(requestCode, callback);
            activity.requestPermissions(permissions, requestCode);
        }

        @Override
        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionCallback callback = pending.get(requestCode);
            if (callback == null) {
                // False tells the caller this code was not one of these permission requests.
                return false;
            }
            // Removed before the callback runs, so each request is answered at most once.
            pending.remove(requestCode);
            callback.onRequestPermissionsResult(permissions, grantResults);
            return true;
        }
    }
}
