/*
 * Holds process-wide static state and lazily cached facts about the device and the installed app.
 * isMiui caches its answer in miuiFlag after checking build.prop keys and a system package.
 * getAppInfo reads package metadata once into appInfo, and buildDeviceInfo and isNougatOrAbove
 * reuse that cached object. buildDeviceInfo gathers build fields, screen metrics, carrier and two
 * network readings into one JSONObject. getDeviceToken keeps a random UUID in AppPrefs, and it is
 * the only method here that locks on this class.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppContextHolder2 {

    /**
     * Three-state cache for isMiui: -1 means not yet checked, 1 means MIUI, 0 means not MIUI.
     */
    public static int miuiFlag = -1;

    public static String carrier;
    public static String platform;
    public static AppInfo appInfo;
    public static boolean enabled;
    /** Set by ChromeApplication once the carrier and app info are filled in this process. */
    public static boolean initialized;

    public static Context appContext;

    public static boolean isMiui()
    {
        // Once a check has stored 0 or 1, later calls return the cached answer without reading
        // files or the package manager.
        if(miuiFlag != -1)
        {
            return miuiFlag == 1;
        }
        // build.prop is read only on Xiaomi devices, and any one of the three MIUI keys is enough.
        // An IOException falls through to the package check below.
        if(android.os.Build.MANUFACTURER.equals("Xiaomi"))
        {
            FileInputStream is = null;
            try
            {
                Properties prop = new Properties();
                File file = new File(Environment.getRootDirectory(), "build.prop");
                is = new FileInputStream(file);
                prop.load(is);
                if(prop.getProperty("ro.miui.ui.version.code", null) != null || prop.getProperty("ro.miui.ui.version.name",null) != null
                        || prop.getProperty("ro.miui.internal.storage",null) != null)
                {
                    miuiFlag = 1;
                    return true;
                }
            }
            catch(IOException io)
            {
                io.printStackTrace();
            }
            finally {
                CommonHelper.closeQuietly(is);
            }
        }
        // Fallback test: the device counts as MIUI if com.miui.cloudservice is installed with the
        // system flag. If the lookup throws, including when Logger.appContext is null, pi stays
        // null and the flag is stored as 0.
        PackageInfo pi = null;
        Context context = Logger.appContext;
        synchronized (DisplayUtils.class)
        {
            try
            {
                pi = context.getPackageManager().getPackageInfo("com.miui.cloudservice", 0);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        if(pi != null && (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
        {
            miuiFlag = 1;
        }else
        {
            miuiFlag = 0;
        }
        return miuiFlag == 1;
    }

    /**
     * The flags are tested in order alpha, dev, stable, and the first true one wins, so an alpha
     * build that also sets stable_version reports "alpha".
     */
    public static String getBuildStage()
    {
        if(BuildConfig.alpha_build)
        {
            return "alpha";
        }
        else if(BuildConfig.dev_build)
        {
            return "development";
        }
        else if(BuildConfig.stable_version)
        {
            return "stable";
        }
        return "unknown";
    }

    /**
     * Resolves the default handler for a bare http URI. If nothing resolves, info is null, the
     * dereference throws, the exception is caught and the method returns null.
     */
    public static String getDefaultBrowserPackage(Context context) {
        String packageName = null;
        Uri uri = Uri.parse("http://");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        try
        {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent,PackageManager.MATCH_DEFAULT_ONLY);
            packageName = info.activityInfo.packageName;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return packageName;
    }

    /**
     * Only JSONException is caught, and it stops filling at the failing key, so the object is
     * returned partly filled.
     */
    public static JSONObject buildDeviceInfo(Context context)
    {
        JSONObject deviceInfo = new JSONObject();
        try
        {
            deviceInfo.put("language", DisplayUtils.language);
            deviceInfo.put("region", DisplayUtils.region);
            deviceInfo.put("device", Build.DEVICE);
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("product", Build.PRODUCT);
            deviceInfo.put("version_release", Build.VERSION.RELEASE);
            deviceInfo.put("version_incremental", Build.VERSION.INCREMENTAL);
            // context must be non-null on the first getAppInfo call in the process. Later calls
            // return the cached object and never touch context.
            deviceInfo.put("version_name", getAppInfo(context).versionName);
            deviceInfo.put("version_code", getAppInfo(context).versionCode);
            deviceInfo.put("package_name", getAppInfo(context).packageName);
            deviceInfo.put("channel", getAppInfo(context).channel);
            deviceInfo.put("isTablet", false);
            // The platform is worked out once and kept in the static field. For example, a CPU_ABI
            // of "x86_64" contains "x86" and gives "X86", while "arm64-v8a" gives "ARM".
            if(platform == null)
            {
                boolean isX86 = (Build.CPU_ABI != null && Build.CPU_ABI.contains("x86"));
                platform = isX86 ? "X86" : "ARM";
            }
            deviceInfo.put("platform", platform);
            // 默认为alpha 1
            if(BuildConfig.alpha_build)
            {
                // These labels differ from getBuildStage: it uses "dev" instead of "development",
                // and "alpha1" instead of "unknown" when no flag is set.
                deviceInfo.put("stable", "alpha");
            }
            else if(BuildConfig.dev_build)
            {
                deviceInfo.put("stable", "dev");
            }
            else if(BuildConfig.stable_version)
            {
                deviceInfo.put("stable", "stable");
            }
            else
            {
                deviceInfo.put("stable", "alpha1");
            }
            // DisplayInfo.metrics must already be set, because a NullPointerException here is not
            // caught by the JSONException handler.
            DisplayMetrics metrics = DisplayInfo.metrics;
            deviceInfo.put("screen_width", String.valueOf(metrics.widthPixels));
            deviceInfo.put("screen_height", String.valueOf(metrics.heightPixels));
            deviceInfo.put("screen_density", String.valueOf(metrics.densityDpi));
            deviceInfo.put("carrier", carrier);
            // The operator is skipped for a null context, and the network lookups below fall back
            // to none.
            if(context != null)
            {
                deviceInfo.put("operator", NetworkUtils.getSimOperatorInfo(context));
            }
            String nt;
            // The codes from NetworkUtils map as follows: 1, 2, 3 and 5 become "cellular", 4
            // becomes "wifi", and anything else becomes "none". That includes 0, which is used
            // when context is null.
            int networkType = context != null ? NetworkUtils.getNetworkType(context) : 0;
            switch (networkType) {
                case 1:
                case 2:
                case 3:
                case 5:
                    nt = "cellular";
                    break;
                case 4:
                    nt = "wifi";
                    break;
                default:
                    nt = "none";
                    break;
            }
            deviceInfo.put("nt", nt);
            // networkType is reused for "snt", which holds the raw TelephonyManager type. It is -1
            // when the call throws, for example a SecurityException without phone-state
            // permission, and 0 when there is no context or service.
            TelephonyManager telephonyManager = context != null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
            if (telephonyManager != null)
            {
                try {
                    networkType = telephonyManager.getNetworkType();
                } catch (SecurityException se) {
                    networkType = -1;
                    Logger.log("d21",se.getMessage());
                } catch(Exception ex) {
                    networkType = -1;
                    Logger.log("d21",ex.getMessage());
                }
            }
            else
            {
                networkType = 0;
            }
            deviceInfo.put("snt", networkType);
        }
        catch (JSONException ex)
        {
            Logger.log("pw", ex.toString());
        }
        return deviceInfo;
    }

    /**
     * A random id of this installation, sent with server requests; made on first use and kept
     * in AppPrefs.
     */
    public static synchronized String getDeviceToken() {
        // Because the method is synchronized, two first calls in one process cannot each create
        // and store a different token.
        String token = AppPrefs.prefs.getString("device_token", null);
        if (token == null) {
            token = java.util.UUID.randomUUID().toString();
            AppPrefs.prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }

    public static AppInfo getAppInfo(Context context) {

        // The object is built only once and is not locked. Concurrent first calls may each build
        // one, and the last assignment wins.
        if (appInfo == null) {
            appInfo = new AppInfo();
            appInfo.packageName = context.getPackageName();

            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the version falls back to "1.0.0" / 1, and
                // targetSdkVersion keeps its default of the device SDK level.
                appInfo.versionName = "1.0.0";
                appInfo.versionCode = 1;
            }
            try {
                // The CHANNEL meta-data is optional. A missing key leaves channel null, and a
                // missing metaData bundle throws an exception that is caught below.
                Object channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("CHANNEL");
                if (channel != null) {
                    appInfo.channel = channel.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (info != null) {
                appInfo.versionCode = info.versionCode;
                appInfo.versionName = info.versionName;
                appInfo.targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            }
        }
        return appInfo;
    }

    /**
     * Returns true only when the device runs API 24 or later and the app targets 24 or later.
     * Without appContext, the device level is used for both. For example, device 26 with target 23
     * gives false, and a device on 23 always gives false.
     */
    public static boolean isNougatOrAbove() {
        int targetSdkVersion = 0;
        if (Build.VERSION.SDK_INT >= 24) {
            if (appContext != null) {
                targetSdkVersion = getAppInfo(appContext).targetSdkVersion;
            } else {
                targetSdkVersion = Build.VERSION.SDK_INT;
            }
        }
        return targetSdkVersion >= 24;
    }

    /**
     * The fields are filled by getAppInfo. targetSdkVersion defaults to the device SDK level until
     * a PackageInfo is found.
     */
    public static final class AppInfo {
        public String packageName;
        public String channel;
        public String versionName;
        public int versionCode;
        public int targetSdkVersion = Build.VERSION.SDK_INT;
    }

}
