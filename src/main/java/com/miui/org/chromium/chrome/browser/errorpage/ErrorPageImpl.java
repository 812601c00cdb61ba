/*
 * Wraps Android system calls for the browser's error page: helpers that open a system settings
 * screen through an Intent, and checks that report network, Wi-Fi and airplane-mode state, each
 * returning false for a null context. openAirPlaneModeSetting reuses checkAirPlaneMode, so the
 * airplane-mode settings screen opens only while airplane mode reads as on. The other helpers are
 * independent of each other and keep no state.
 */
package com.miui.org.chromium.chrome.browser.errorpage;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebView;

public class ErrorPageImpl {

    private static final String TAG = "ErrorPage";

    public ErrorPageImpl() {
    }

    /**
     * Each settings opener returns silently on a null context and sets the same launch flag before
     * starting the settings activity.
     */
    public void openWifiSetting(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    public void openApnSetting(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("android.settings.APN_SETTINGS");
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    public void openSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    public void openAirPlaneModeSetting(Context context) {
        // Nothing opens while the mode is off; an unreadable setting counts as on, so the screen
        // still opens in that case.
        if (context == null || !checkAirPlaneMode(context)) {
            return;
        }
        Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    public void startActivityFromUri(Context context, String uri) {
    }

    public boolean checkNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivity == null) {
            return false;
        }
        try {
            // Returns true at the first network whose state is CONNECTED; a null or empty array,
            // or an exception while listing, leads to false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean checkWifiSetting(Context context) {
        if (context == null) {
            return false;
        }
        // The service is fetched from the application context; a SecurityException from the query
        // is logged and reported as Wi-Fi disabled.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        try {
            return wifiManager.isWifiEnabled();
        } catch (SecurityException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean checkDataNetworkNotAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService("connectivity");
        // True only when the lookup for this network type returns null.
        return connMgr.getNetworkInfo(0) == null;
    }

    public boolean reload(WebView mWebView) {
        // Reports only whether a WebView was passed; the view itself is not touched.
        return mWebView != null;
    }

    public boolean checkAirPlaneMode(Context context) {
        if (context == null) {
            return false;
        }
        // Treated as on when the setting cannot be read.
        int planeMode = 1;
        try {
            planeMode = Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on");
        } catch (Settings.SettingNotFoundException e) {
        }
        // Any stored value other than 1 reads as off.
        return planeMode == 1;
    }
}
