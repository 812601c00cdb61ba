/*
 * Holds the process globals set at start-up, plus static helpers; most log methods are aliases
 * that forward straight to android.util.Log at a fixed level. As an Rx Function, apply decides by
 * the input's runtime type. A ResponseBody is read whole into a String, and anything else is
 * treated as a URL String and loaded into a Bitmap with a blocking wait. The reflection helpers
 * walk from the object's class up through its superclasses, and the stream helpers close what they
 * open.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import io.reactivex.functions.Function;
import miui.globalbrowser.download.DownloadManagementActivity;
import miui.globalbrowser.homepage.HomePageController;
import okhttp3.ResponseBody;

/**
 * App-wide logging through android.util.Log, plus the process globals set at start (application
 * context, version, build type) and small helpers for intents, assets, files, colours and
 * reflection. As an Rx function it turns a response body into its text and an image URL into a
 * Bitmap (for the icon preload cache).
 */
public final class Logger implements Function<Object, Object> {
    public static Context appContext;
    public static Application application;
    public static int versionCode;
    public static String versionName;
    public static String buildType;

    // Extra debug logging, off unless switched on (nothing in the app does).
    public static boolean debugEnabled;
    public static boolean DEBUG;
    public static boolean enabled;
    public static boolean debug;

    /** Measurement user-property names: display names and the internal names logged for them. */
    public static final String[] userPropertyDisplayNames = {"firebase_last_notification", "first_open_time",
            "first_visit_time", "last_deep_link_referrer", "user_id", "first_open_after_install",
            "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads",
            "ga_session_number", "ga_session_id"};
    /**
     * The two arrays are parallel: the internal name at index i belongs to the display name at the
     * same index, so both must keep the same length and order; for example, index 4 pairs user_id
     * with _id.
     */
    public static final String[] userPropertyInternalNames = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_fi",
            "_lte", "_se", "_npa", "_sno", "_sid"};

    @Override
    public Object apply(Object value) throws Exception {
        // ResponseBody.string() reads the whole body into memory and closes it, so each body can
        // go through apply only once.
        if (value instanceof ResponseBody) {
            return ((ResponseBody) value).string();
        }
        // Runs on the preload worker: a blocking load of the icon at this URL.
        return Glide.with(appContext).asBitmap().load((String) value).submit().get();
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /** "" for a release build, else "-" and the build type, shown after the version name. */
    public static String getBuildSuffix() {
        // A null build type counts as release too; for example, "debug" gives "-debug", while null
        // or "release" gives an empty suffix.
        return buildType == null || "release".equals(buildType) ? "" : "-" + buildType;
    }

    /** Opens the download list; from a notification, so it starts in its own task. */
    public static Intent getLaunchIntent(Context ctx) {
        // Adds FLAG_ACTIVITY_NEW_TASK to the plain download intent, which starting an activity
        // from a non-activity context requires.
        return getDownloadIntent(ctx).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getDownloadIntent(Context ctx) {
        return new Intent(ctx, DownloadManagementActivity.class);
    }

    /** Loads the URL in the browser's current tab through the home page's host. */
    public static void openUrl(HomePageController controller, String url) {
        ((ActivityDelegate) controller.host).loadUrl(url);
    }

    /**
     * loadUrl and openSite are aliases that pass straight to openUrl.
     */
    public static void loadUrl(HomePageController controller, String url) {
        openUrl(controller, url);
    }

    public static void openSite(HomePageController controller, String url) {
        openUrl(controller, url);
    }

    /**
     * Hands the URL to this app as a VIEW intent marked as coming from the app itself, so the
     * browser loads it in the current tab.
     */
    public static void open(Context ctx, String url) {
        // Pinning the package to this app means the system never offers another app for the URL;
        // the application-id extra carrying the app's own package name marks the intent as coming
        // from itself.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(ctx.getPackageName());
        intent.putExtra("com.android.browser.application_id", ctx.getPackageName());
        // Only an activity can start another activity in its own task; any other context needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity fails.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void openUrl(Context ctx, String url) {
        open(ctx, url);
    }

    /** Extras from another app can fail to unparcel; that reads as absent. */
    public static String getStringExtra(Intent intent, String name) {
        try {
            return intent.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Works like getStringExtra but for ints: an unparcel failure gives defaultValue, just as a
     * missing extra does.
     */
    public static int getIntExtraSafe(Intent intent, String name, int defaultValue) {
        try {
            return intent.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** Reads the stream to its end as UTF-8 text and closes it. */
    public static String readStream(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are collected first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 8192-byte reads is not broken.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The asset's text, or "" when it cannot be read. */
    public static String readAsset(Context ctx, String name) {
        // A missing asset and a read error both return "", so callers cannot tell either from an
        // empty file.
        try {
            return readStream(ctx.getAssets().open(name));
        } catch (IOException e) {
            Log.w("Logger", "can not read asset " + name, e);
            return "";
        }
    }

    public static String readAssetText(Context ctx, String name) {
        return readAsset(ctx, name);
    }

    /** Replaces the file's content with the UTF-8 text; false if it could not be written. */
    public static boolean writeFile(String path, String content) {
        // FileOutputStream truncates an existing file or creates a new one; the parent directory
        // must already exist, or the IOException path returns false.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.w("Logger", "can not write " + path, e);
            return false;
        }
    }

    public static float getLuminance(int color) {
        // ColorUtils gives the WCAG relative luminance as a double, from 0 for black to 1 for
        // white, narrowed here to float.
        return (float) ColorUtils.calculateLuminance(color);
    }

    /** True where dark text or icons contrast more than white ones (relative luminance > 0.179). */
    public static boolean isLightColor(int color) {
        // 0.179 is where contrast against black equals contrast against white; for example, pure
        // red 0xFFFF0000 has luminance about 0.2126, so it counts as light.
        return getLuminance(color) > 0.179f;
    }

    /**
     * Calls the named method, declared on the object's class or a superclass, whatever its
     * access; null if there is none or the call fails.
     */
    public static Object invokeMethod(Object target, String name, Class<?>[] paramTypes, Object[] args) {
        // The search stops at the first class that declares a method with exactly these parameter
        // types, so a subclass declaration shadows one in a superclass; the loop ends after
        // Object, when getSuperclass returns null.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, paramTypes);
                // setAccessible allows private and protected methods to be called. Any failure
                // here, in invoke or inside the called method, gives null, as does a method that
                // returns null, so a null result cannot show which happened.
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look further up
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /** The named field's value on the object, found as in invokeMethod; null if absent. */
    public static Object getField(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                // The lookup climbs the hierarchy as in invokeMethod; the value of a primitive
                // field comes back boxed.
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
