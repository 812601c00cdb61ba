/*
 * Answers permission queries by forwarding each PermissionDelegate call to the optional delegate
 * field. With no delegate set, it checks permissions itself against the application context. The
 * constructor keeps the given context only through a weak reference and sets up empty int-keyed
 * stores for intent callbacks and error strings. getActivityFromContext is a static helper that
 * finds the Activity behind a context by unwrapping wrapper layers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.StrictMode;
import android.util.SparseArray;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

import com.miui.org.chromium.chrome.browser.omnibox.callback.IntentResultCallback;

public class ActivityResultHandler implements PermissionDelegate {
    /**
     * When non-null, hasPermission, requestPermissions, shouldShowRationale and
     * onRequestPermissionsResult all pass their arguments here unchanged and return its answer.
     */
    public PermissionDelegate delegate;
    /**
     * Held weakly, so this object alone does not keep the context it was built with from being
     * collected.
     */
    public WeakReference<Context> contextRef;
    public  boolean enabled;
    public  ObservableList<UpdateListener> updateListeners = new ObservableList<>();
    public  ObservableList<ActivityListener> activityListeners = new ObservableList<>();
    public  SparseArray<IntentResultCallback> outstandingIntents;
    public  HashMap<Integer, String> intentErrors;

    public ActivityResultHandler(Context context) {
        new HashSet<>();
        new ObservableList<>();
        this.contextRef = new WeakReference<>(context);
        this.outstandingIntents = new SparseArray<>();
        this.intentErrors = new HashMap<>();
        // Disk reads are allowed on this thread only while the accessibility service is looked up.
        // The returned previous policy is put back on both the normal path and the throwing path.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            AccessibilityManager am = (AccessibilityManager)
            AppContextHolder.context.getSystemService("accessibility");
        } catch (Throwable th) {
            if (oldPolicy != null) {
                try {
                    StrictMode.setThreadPolicy(oldPolicy);
                } catch (Throwable th2) {
                    // A failure while restoring the policy is attached to the first throwable
                    // instead of replacing it, so the original error is the one rethrown.
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        if (oldPolicy != null) {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static Activity getActivityFromContext(Context context) {
        // Activity is itself a ContextWrapper, so it must be tested first. For example, Activity
        // wrapped twice in ContextWrapper returns that Activity after two recursive unwraps. A
        // chain ending in a plain context, or a null input, yields null.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    public final boolean hasPermission(String permission) {
        PermissionDelegate permissionDelegate = this.delegate;
        if (permissionDelegate != null) {
            return permissionDelegate.hasPermission(permission);
        }
        Context context = AppContextHolder.context;
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        // Starting from -1 (PackageManager.PERMISSION_DENIED) means a check that throws leaves the
        // permission reported as not granted.
        int result = -1;
        try {
            result = context.checkPermission(permission, pid, uid);
        } catch (RuntimeException e) {
            // a failed check counts as not granted
        }
        // 0 is PackageManager.PERMISSION_GRANTED; any other result, including the -1 left by a
        // failed check, gives false.
        return result == 0;
    }

    @Override
    public final void requestPermissions(String[] permissions, PermissionCallback callback) {
        PermissionDelegate permissionDelegate = this.delegate;
        if (permissionDelegate != null) {
            permissionDelegate.requestPermissions(permissions, callback);
        } else {
            String tag = LogTag.logPath;
        }
    }


    @Override
    public final boolean shouldShowRationale(String permission) {
        PermissionDelegate permissionDelegate = this.delegate;
        if (permissionDelegate != null) {
            return permissionDelegate.shouldShowRationale(permission);
        }
        String tag = LogTag.logPath;
        // Without a delegate, no rationale is ever suggested.
        return false;
    }


    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        PermissionDelegate permissionDelegate = this.delegate;
        if (permissionDelegate != null) {
            return permissionDelegate.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
        // Without a delegate, the result is reported as not handled here.
        return false;
    }

    public void showError(String content) {
        // Uses the application-wide context from AppContextHolder, not contextRef, so the toast
        // does not depend on the weakly held context still existing.
        Context context = AppContextHolder.context;
        AppToast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public WeakReference<Activity> getActivityRef() {
        throw null;
    }

    public int handleIntent(Intent intent, IntentResultCallback callback, Integer errorId) {
        throw null;
    }


    public interface ActivityListener {
        void onHide();
        void onShow();
    }

    public interface ResultCallback {
        void onActivityResult(int requestCode, Intent data);
    }

    public interface UpdateListener {
        void onUpdate();
    }
}
