/*
 * Reads SIM operator and connectivity details from Android system services and reduces the active
 * network to a small integer code. getNetworkType chooses the code from the active network. It
 * passes cellular grading to getNetworkGeneration and, when the active network has transport 4,
 * checks the other networks through hasTransport. getNetworkTypeName turns that code into a label.
 * From API 23 the checks use Network and NetworkCapabilities, and below that they use the older
 * NetworkInfo calls.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class NetworkUtils {
    /**
     * Returns the operators of the two SIM slots joined by a comma, with "unknown" for an empty
     * slot, using a per-slot TelephonyManager method looked up by reflection. If the lookup or
     * either call throws, it returns the single getSimOperator value instead, or "unknown" when
     * that is empty.
     */
    public static String getSimOperatorInfo(Context context) {
        if (context == null) {
            return "unknown";
        }
        StringBuilder simOperators = new StringBuilder();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        // Both start as the manager itself, so they are non-null unless a reflective call returns
        // null.
        Object simOperatorCard0 = telephonyManager;
        Object simOperatorCard1 = telephonyManager;
        try {
            Method method = TelephonyManager.class.getMethod("getSimOperatorGemini", new Class[]{Integer.TYPE});
            simOperatorCard0 = method.invoke(telephonyManager, new Object[]{0});
            simOperatorCard1 = method.invoke(telephonyManager, new Object[]{1});
        } catch (Exception e) {
            if (Logger.enabled) {
                Logger.log("d21", "get sim operator exception : " + e.toString());
            }
            if (simOperatorCard1 != null) {
                String simOperator = telephonyManager.getSimOperator();
                if (!TextUtils.isEmpty(simOperator)) {
                    return simOperator;
                }
            }
            return "unknown";
        }
        // A slot whose result is null is left out; for example, slot 0 empty and slot 1 null gives
        // "unknown,".
        if (simOperatorCard0 != null) {
            if (TextUtils.isEmpty(simOperatorCard0.toString())) {
                simOperators.append("unknown");
                simOperators.append(",");
            } else {
                simOperators.append(simOperatorCard0.toString());
                simOperators.append(",");
            }
        }
        if (simOperatorCard1 != null) {
            if (TextUtils.isEmpty(simOperatorCard1.toString())) {
                simOperators.append("unknown");
            } else {
                simOperators.append(simOperatorCard1.toString());
            }
        }
        return simOperators.toString();
    }

    /**
     * Converts TelephonyManager.getNetworkType() into codes 0 to 3, which getNetworkTypeName
     * labels unknown, 2g, 3g and 4g. If the type lookup throws, the exception is logged and the
     * type stays 0, so the result is 0.
     */
    public static int getNetworkGeneration(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager == null) {
            return 0;
        }
        int networkType = 0;
        try {
            networkType = telephonyManager.getNetworkType();
        } catch (SecurityException e) {
            Logger.log("d21", e.getMessage());
        } catch (Exception e2) {
            Logger.log("d21", e2.getMessage());
        }
        if (networkType == 13) {
            return 3;
        }
        // Cases that break out of either switch all return 2 at the end; every type not listed
        // returns 0.
        switch (networkType) {
            case 0:
                return 0;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 1;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
                break;
            default:
                switch (networkType) {
                    case 14:
                    case 15:
                        break;
                    default:
                        return 0;
                }
        }
        return 2;
    }

    /**
     * From API 23 a network counts as connected when its capabilities include 12 or 16; below
     * that, the active NetworkInfo must report connected. A missing manager, network or
     * capabilities gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        boolean connected = false;
        if (connectivityManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            if (nc == null) {
                return false;
            }
            return nc.hasCapability(12) || nc.hasCapability(16);
        }
        if (!(connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null || !activeNetworkInfo.isConnected())) {
            connected = true;
        }
        return connected;
    }

    /**
     * Unlike the other checks, this one scans every network, not only the active one. Below API 23
     * transportType is passed to getNetworkInfo as a network type, and that network must be
     * CONNECTED.
     */
    public static boolean hasTransport(Context context, int transportType) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        boolean connected = false;
        if (connectivityManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                if (nc != null && nc.hasTransport(transportType)) {
                    return true;
                }
            }
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(transportType);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            }
            return connected;
        }
    }

    /**
     * Returns -1 when there is no manager or active network, 4 (wifi) for transport 1, the mobile
     * generation for transport 0, and 0 when nothing matches or the generation is 0.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return -1;
            }
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            if (nc == null) {
                return 0;
            }
            if (nc.hasTransport(1)) {
                return 4;
            }
            if (nc.hasTransport(0)) {
                int mobileType = getNetworkGeneration(context);
                if (mobileType != 0) {
                    return mobileType;
                }
                return 0;
            }
            // An active network with transport 4 is classed by whichever other network has
            // transport 1 or transport 0, checked in that order; if neither is found, the result
            // is 0.
            if (nc.hasTransport(4)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasTransport(context, 1)) {
                        return 4;
                    }
                } else if (hasTransport(context, 1)) {
                    return 4;
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasTransport(context, 0)) {
                        return getNetworkGeneration(context);
                    }
                } else if (hasTransport(context, 0)) {
                    return getNetworkGeneration(context);
                }
            }
        } else {
            // Below API 23 the active network must be connected; type 1 gives 4 and type 0 gives
            // the mobile generation.
            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) {
                return -1;
            }
            int type = ni.getType();
            if (type == 1) {
                return 4;
            }
            if (type == 0) {
                int mobileType2 = getNetworkGeneration(context);
                if (mobileType2 != 0) {
                    return mobileType2;
                }
                return 0;
            }
        }
        return 0;
    }

    /**
     * Turns the code from getNetworkType into a label; any code without a case, including 0, is
     * "unknown".
     */
    public static String getNetworkTypeName(Context context) {
        switch (getNetworkType(context)) {
            case -1:
                return "no_network";
            case 1:
                return "2g";
            case 2:
                return "3g";
            case 3:
                return "4g";
            case 4:
                return "wifi";
            case 5:
                return "5g";
            default:
                return "unknown";
        }
    }
}
