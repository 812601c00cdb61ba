/*
 * Shares one PackageManager handle, taken from the application context, together with a package
 * list that callers fill lazily.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * The installed packages, read once from the PackageManager (installedPackages stays null until a
 * caller fills it) and shared; use installedPackages under lock.
 */
public final class PackageCache {
    /**
     * Built when the class first loads, so Logger.appContext must already be set then; a null
     * context makes the constructor's getPackageManager call throw.
     */
    public static PackageCache sInstance = new PackageCache(Logger.appContext);

    public final Object lock = new Object();
    public final PackageManager packageManager;
    public List<PackageInfo> installedPackages;

    public PackageCache(Context context) {
        this.packageManager = context.getPackageManager();
    }
}
