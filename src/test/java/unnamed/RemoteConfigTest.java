/*
 * Covers ConfigManager's loading at start and what ConfigFetchTask does with an answer it cannot
 * decrypt. Observers registered before the load run once MainWindow starts and the config loads,
 * and observers registered afterwards run at once. The fetch test has the stub server serve an
 * encrypted config, runs the task's background and post-execute steps directly on the test thread,
 * and checks that stored preferences are untouched and the updating flag is cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.miui.org.chromium.chrome.browser.MainWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BrowserServer;
import stubserver.ServerRule;

/**
 * The remote config: the flags loaded at start, and the app's own config answer, which its
 * placeholder key cannot decrypt.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void flagsLoadAtStartAndRunWhatWaitedForThem() {
        ConfigManager config = ConfigManager.getInstance();
        // ConfigManager is a process-wide instance, so it is marked not loaded to start from a
        // known state.
        config.loaded.set(false);
        boolean[] ran = new boolean[2];
        config.registerObserver(() -> ran[0] = true);
        // While the config is not loaded, a registered observer waits and does not run.
        assertFalse(ran[0]);

        MainWindow.skipFirstRun();
        MainWindow.open(new Intent());
        assertTrue(config.isLoaded());
        assertTrue(ran[0]);
        config.registerObserver(() -> ran[1] = true);
        // Once loaded, registering an observer runs it immediately.
        assertTrue(ran[1]);
    }

    @Test
    public void configAnswerThatCannotBeDecryptedChangesNothingAndIsFetchedAgainNextStart() {
        serverRule.server().putEncrypted(BrowserServer.CONFIG,
                "{\"fullscreen_host_whitelist\":\"partner.example\",\"version_update_interval\":24}",
                BrowserServer.SYNC_KEY);
        // An existing whitelist value shows whether a failed answer overwrites it.
        AppPrefs.prefs.edit().putString("pref_fullscreen_host_white_list", "vendor.example").commit();
        // The flag is set beforehand so the test can see the task clear it after a failed answer.
        VersionInfo.instance.updating = true;
        ConfigFetchTask task = new ConfigFetchTask(app);
        // Calling doInBackground and then onPostExecute directly runs both steps on the test
        // thread, in order, with no executor.
        String answer = task.doInBackground();
        task.onPostExecute(answer);

        assertNull(answer);
        assertEquals("vendor.example", AppPrefs.prefs.getString("pref_fullscreen_host_white_list", null));
        assertFalse(AppPrefs.prefs.contains("pref_key_version_update_interval"));
        // No last_config_update time is recorded, so the next start fetches the config again.
        assertFalse(app.getSharedPreferences("VersionableDataInfo", 0).contains("last_config_update"));
        assertFalse(VersionInfo.instance.updating);
    }
}
