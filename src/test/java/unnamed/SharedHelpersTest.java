/*
 * Robolectric tests of two helpers: UrlRegistry's full-screen mode, which it reads from a
 * "_miui_fullscreen" fragment parameter only on listed hosts, and NetworkUtils' network name and
 * connected state, driven by capabilities faked on ConnectivityManager. The host list comes from
 * AppPrefs under "pref_fullscreen_host_white_list". The first test therefore clears that key
 * before building the registry, and calls loadWhiteList after changing it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Helpers that much of the app relies on: the trusted-host full-screen rule and the network kind. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fullScreenModeComesFromTheAddressOfTrustedHostsOnly() {
        // Removing the key first makes the registry start from its built-in host list, whatever an
        // earlier test left in the shared preferences.
        AppPrefs.prefs.edit().remove("pref_fullscreen_host_white_list").commit();
        UrlRegistry registry = new UrlRegistry();
        // Value 1 gives mode 2 and value 2 gives mode 3, even after another fragment parameter.
        // Mode 1 is the answer for a bare key, the key in the query instead of the fragment, an
        // unlisted host, and "evilvendor.example", which only ends with the listed name without a
        // dot boundary.
        assertEquals(2, registry.getFullscreenMode("https://m.vendor.example/game#_miui_fullscreen=1"));
        assertEquals(3, registry.getFullscreenMode("https://m.vendor.example/game#x=1&_miui_fullscreen=2"));
        assertEquals(1, registry.getFullscreenMode("https://m.vendor.example/game#_miui_fullscreen"));
        assertEquals(1, registry.getFullscreenMode("https://m.vendor.example/game?_miui_fullscreen=1"));
        assertEquals(1, registry.getFullscreenMode("https://other.example/game#_miui_fullscreen=1"));
        assertEquals(1, registry.getFullscreenMode("https://evilvendor.example/game#_miui_fullscreen=1"));

        // The config's list of hosts replaces the built-in one.
        AppPrefs.prefs.edit().putString("pref_fullscreen_host_white_list", "partner.example|games.example").commit();
        // The registry reads the preference only here, so without this call the new list would be
        // ignored. Afterwards a subdomain of games.example matches and m.vendor.example no longer
        // does.
        registry.loadWhiteList();
        assertEquals(2, registry.getFullscreenMode("https://play.games.example/#_miui_fullscreen=1"));
        assertEquals(1, registry.getFullscreenMode("https://m.vendor.example/game#_miui_fullscreen=1"));
    }

    /**
     * Builds capabilities with the given transports plus INTERNET and sets them on the shadow's
     * active network, so each call overwrites what the previous call set for that network.
     */
    private void network(int... transports) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            Shadows.shadowOf(caps).addTransportType(transport);
        }
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void networkKindIsWifiBeforeMobileAndNoneWithoutANetwork() {
        // With Wi-Fi and cellular both present the answer is "wifi", so Wi-Fi takes precedence.
        network(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR);
        assertEquals("wifi", NetworkUtils.getNetworkTypeName(app));
        assertTrue(NetworkUtils.isNetworkConnected(app));

        // A transport with no name of its own gives "unknown", not "no_network", because a network
        // is still active.
        network(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        assertEquals("unknown", NetworkUtils.getNetworkTypeName(app));

        // Both the default-network flag and the active NetworkInfo are cleared before the helper
        // reports "no_network" and not connected.
        Shadows.shadowOf(app.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        Shadows.shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("no_network", NetworkUtils.getNetworkTypeName(app));
        assertFalse(NetworkUtils.isNetworkConnected(app));
    }
}
