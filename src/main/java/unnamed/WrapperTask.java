/*
 * Wraps a single mTarget object and implements several unrelated interfaces over it. Each method
 * casts mTarget to the type it needs, so only methods that match the wrapped object's type may be
 * called; the others throw ClassCastException. The kind value is set by the constructor and read
 * only by then(Task), where it picks between two task handlers. The wrapped object is used as a
 * map or context, a bottom bar layout, a content loader, an RPC or report coordinator, Resources,
 * a release target, a Handler or a User.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.datatransport.Encoding;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.miui.org.chromium.chrome.browser.signin.facebook.entity.User;
import com.miui.org.chromium.chrome.browser.toolbar.BottomBarLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import miui.globalbrowser.download2.DownloadService;

import org.json.JSONObject;

public class WrapperTask implements Continuation, EventStore.Function, ResourceTranscoder, DownloadService.Releasable, UserProfile {
    // Selects which behaviour then(Task) runs for the wrapped target.
    public final int kind;
    public Object mTarget;

    public WrapperTask(int kind, Object obj) {
        this.kind = kind;
        mTarget = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Groups cursor rows into the wrapped Map by the long in column 0, adding an
        // EventStore.Metadata built from columns 1 and 2 to a HashSet created the first time each
        // key appears. For example, rows (7,a,b) and (7,c,d) give key 7 a set of two entries. The
        // keys are boxed Longs.
        Map map = (Map) mTarget;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        // The cursor is read from its current position to the end and is not closed here. The
        // method returns null, and the result lives in the mutated map.
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Set set = (Set) map.get(j);
            if (set == null) {
                set = new HashSet();
                map.put(j, set);
            }
            String string = cursor.getString(1);
            String string2 = cursor.getString(2);
            set.add(new EventStore.Metadata(string, string2));
        }
        return null;
    }

    /**
     * Reads the cached settings file into one JSONObject. It returns null when the file does not
     * exist or when reading or parsing fails; failures are logged, not thrown.
     */
    public final JSONObject loadCachedSettings() {
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        try {
            File file = new File(new CrashlyticsFileStore((Context) mTarget).getFilesDir(), "com.crashlytics.settings.json");
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                fileInputStream = new FileInputStream(file);
                // The "\A" delimiter matches only the start of input, so next() returns the whole
                // file as one token. An empty file yields "", which new JSONObject rejects, so
                // null is returned.
                Scanner useDelimiter = new Scanner(fileInputStream).useDelimiter("\\A");
                jSONObject = new JSONObject(useDelimiter.hasNext() ? useDelimiter.next() : "");
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including when the file was missing and the stream is still
            // null.
            CrashlyticsUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    public final void updateBottomBar(boolean isHomePage) {
        if (isHomePage) {
            
            // Shows the home bar and hides the web bar, creating the home bar on first use. A web
            // bar that was never created is left absent.
            if (((BottomBarLayout) mTarget).getHomeBottomBar() == null) {
                ((BottomBarLayout) mTarget).initHomeBottomBar();
            }
            ((BottomBarLayout) mTarget).getHomeBottomBar().setVisibility(View.VISIBLE);
            if (((BottomBarLayout) mTarget).getWebBottomBar() != null) {
                ((BottomBarLayout) mTarget).getWebBottomBar().setVisibility(View.GONE);
            }

        } else {
            // The mirror case: the home bar is hidden if it exists, and the web bar is created
            // lazily and shown.
            if (((BottomBarLayout) mTarget).getHomeBottomBar() != null) {
                ((BottomBarLayout) mTarget).getHomeBottomBar().setVisibility(View.GONE);
            }
            if (((BottomBarLayout) mTarget).getWebBottomBar() == null) {
                ((BottomBarLayout) mTarget).initWebBottomBar();
            }
            
            ((BottomBarLayout) mTarget).getWebBottomBar().setVisibility(View.VISIBLE);

        }
    }

    public final Object readCursorToMap() {
        ContentValueLoader taskDO = (ContentValueLoader) mTarget;
        // Maps column 0 to column 1 for each row, and a later duplicate key overwrites the earlier
        // value. A null cursor or zero rows gives the immutable empty map.
        Cursor query = taskDO.contentResolver.query(taskDO.uri, ContentValueLoader.PROJECTION, null, null, null);
        if (query == null) {
            return Collections.emptyMap();
        }
        Map emptyMap;
        try {
            int count = query.getCount();
            if (count == 0) {
                emptyMap = Collections.emptyMap();
            } else {
                // Up to 256 rows use an ArrayMap presized to the row count. Larger results use a
                // HashMap with capacity count and load factor 1.0, so 300 rows get a table of 512
                // that never resizes while filling.
                if (count <= 256) {
                    ArrayMap arrayMap = new ArrayMap(count);
                    emptyMap = arrayMap;
                } else {
                    emptyMap = new HashMap(count, 1.0f);
                }
                while (query.moveToNext()) {
                    emptyMap.put(query.getString(0), query.getString(1));
                }
            }
            return emptyMap;
        } finally {
            // The cursor is closed even when reading a row throws.
            query.close();
        }
    }


    @Override
    public final Object then(Task task) throws IOException {
        // kind 6 handles the result of enqueuing a report. Every other kind, including the 1 and
        // 11 set by the single-argument constructors, treats the task result as an instance-id RPC
        // response Bundle.
        switch (kind) {
            default:
                InstanceIdRpc rpc = (InstanceIdRpc) mTarget;
                rpc.getClass();
                // getResult(IOException.class) rethrows an IOException from the failed task
                // directly, rather than wrapping it.
                Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // The response is checked in order: registration_id, then unregistered, then
                // error. An error of "RST" becomes INSTANCE_ID_RESET, and any other error text
                // becomes the exception message.
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    return string2;
                }
                String string3 = bundle.getString("error");
                if ("RST".equals(string3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string3 != null) {
                    throw new IOException(string3);
                }
                String valueOf = String.valueOf(bundle);
                // 21 is the length of "Unexpected response: ". A bundle with none of the three
                // keys is logged and treated as SERVICE_NOT_AVAILABLE.
                StringBuilder sb = new StringBuilder(valueOf.length() + 21);
                sb.append("Unexpected response: ");
                sb.append(valueOf);
                Log.w("FirebaseInstanceId", sb.toString(), new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            case 6:
                ReportingCoordinator coordinator = (ReportingCoordinator) mTarget;
                coordinator.getClass();
                // On success, every file matching the session id is deleted from the three report
                // directories and true is returned. On failure the files are kept and false is
                // returned.
                if (task.isSuccessful()) {
                    SessionReport report = (SessionReport) task.getResult();
                    String str = "Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", str, null);
                    }
                    ReportPersistence persistence = coordinator.reportPersistence;
                    String sessionId = report.getSessionId();
                    persistence.getClass();
                    SessionFileFilter filter = new SessionFileFilter(sessionId);
                    for (File file : (ArrayList<File>) ReportPersistence.combineFileLists(
                            ReportPersistence.listFiles(persistence.reportsDir, filter),
                            ReportPersistence.listFiles(persistence.priorityReportsDir, filter),
                            ReportPersistence.listFiles(persistence.nativeReportsDir, filter))) {
                        file.delete();
                    }
                    return true;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return false;
        }
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        Resources resources = (Resources) mTarget;
        // A null resource passes through as null. Otherwise the bitmap resource is wrapped lazily
        // as a BitmapDrawable using the wrapped Resources.
        return resource == null ? null : LazyBitmapDrawableResource.obtain(resources, resource);
    }

    /**
     * Sets kind 11 and rejects a null target, unlike the two-argument constructor, which accepts
     * any object.
     */
    public WrapperTask(Object obj) {
        kind = 11;
        if (obj == null) {
            throw new IllegalArgumentException("Wrapped Object can not be null.");
        }
        mTarget = obj;
    }

    /**
     * Sets kind 1 and wraps Resources for use by transcode.
     */
    public WrapperTask(Resources resources) {
        kind = 1;
        mTarget = resources;
    }

    /**
     * Releasing the wrapper forwards directly to the wrapped ReleaseTarget.
     */
    @Override
    public final void release() {
        ((ReleaseTarget)mTarget).onReleased();
    }

    public final Message obtainMessage2(int what, Object obj) {
        // Builds a message from the wrapped Handler without sending it.
        return ((Handler)mTarget).obtainMessage(what, obj);
    }

    /**
     * Sends an empty message with this what code through the wrapped Handler.
     */
    public final void postEmptyMessage(int what) {
        ((Handler)mTarget).sendEmptyMessage(what);
    }

    /**
     * The profile's name, id and photo come from the wrapped User, while the account type and icon
     * are fixed values.
     */
    @Override
    public final String getName() {
        return ((User)mTarget).getName();
    }

    @Override
    public final String getUserId() {
        return ((User)mTarget).getId();
    }

    @Override
    public final int getAccountType() {
        // Every wrapped User reports account type 2.
        return 2;
    }

    @Override
    public final int getAccountTypeIcon() {
        return 2131231283;
    }

    @Override
    public final Uri getPhotoUrl() {
        return ((User)mTarget).getPicture();
    }
}
