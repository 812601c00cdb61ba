/*
 * Checks the privacy-approval report and the anonymous id store. Approving in the user guide sends
 * one PRIVACY_AGREE report to the stub server with the id, its type and the approval time, and
 * records the approval per id, so a later PrivacyApprovalTask for the same id sends nothing. The
 * store is used through runOnThread or post, each followed by main-looper idling. It keeps the id
 * in the browser_anonymous_id preferences with its time under "aigt", takes over the id held in
 * the mistat preferences once, and renews an id that is ninety days old.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.userguide.UserGuideActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.BrowserServer;
import stubserver.ServerRule;

/** The consent report sent when the user accepts the privacy policy, and the anonymous id it names. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private static SharedPreferences idPrefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("browser_anonymous_id", 0);
    }

    /** Runs work with the anonymous id as the program does, then the main-thread steps. */
    private static void withId(Runnable work) {
        // withId(null) is used below to make the store use its id with no other work attached.
        AnonymousIdStore.INSTANCE.runOnThread(work, null);
        // The store's follow-up steps are posted to the main looper and only run when it is idled.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void acceptingThePolicyReportsTheApprovalOnceForTheAnonymousId() throws Exception {
        // The report is posted on the io scheduler: run it in place.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network is given internet capability before the guide opens.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        View approve = null;
        // Several views may carry the approve id, and only the one currently shown is taken. If
        // none is shown, approve stays null and the click below fails.
        for (View v : guide.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.approve && v.isShown()) {
                approve = v;
            }
        }
        approve.performClick();
        ShadowLooper.idleMainLooper();

        String id = AnonymousIdStore.INSTANCE.get();
        // The id must be exactly 36 characters.
        assertEquals(36, id.length());
        List<JSONObject> reports = serverRule.server().reports(BrowserServer.PRIVACY_AGREE);
        assertEquals(1, reports.size());
        assertEquals(id, reports.get(0).getString("idContent"));
        assertEquals("5_2", reports.get(0).getString("idType"));
        // The report's timestamp must equal the approval time stored in the preferences.
        assertEquals(AppPrefs.getLong("pref_privacy_approved_time"), reports.get(0).getLong("timestamp"));
        // Approval is recorded under a key built from the id, which lets a later task see that
        // this id was already reported.
        assertTrue(AppPrefs.getBoolean("privacy_approved_result_" + id, false));

        // Accepted once: the same id is not reported again.
        withId(new PrivacyApprovalTask(System.currentTimeMillis(), "5_2", AnonymousIdStore.INSTANCE));
        assertEquals(1, serverRule.server().reports(BrowserServer.PRIVACY_AGREE).size());
    }

    @Test
    public void anonymousIdIsKeptNinetyDaysAfterItsLastUseThenRenewed() {
        withId(null);
        String id = AnonymousIdStore.INSTANCE.get();
        withId(null);
        assertEquals(id, AnonymousIdStore.INSTANCE.get());

        // This is 7,776,000,000 ms. The 90L keeps the product in long, because in int it would
        // pass 2,147,483,647 and wrap.
        long ninetyDays = 90L * 24 * 3600 * 1000;
        // An id last used one minute short of ninety days ago is kept.
        idPrefs().edit().putLong("aigt", System.currentTimeMillis() - ninetyDays + 60000).commit();
        withId(null);
        assertEquals(id, AnonymousIdStore.INSTANCE.get());
        // An id last used exactly ninety days ago is replaced, so the limit is inclusive.
        idPrefs().edit().putLong("aigt", System.currentTimeMillis() - ninetyDays).commit();
        withId(null);
        assertNotEquals(id, AnonymousIdStore.INSTANCE.get());
    }

    @Test
    public void anonymousIdOfTheOldStoreIsTakenOverOnceAndResetClearsIt() {
        // The mistat store holds an id and a fresh time, which this store should take over on
        // first use.
        RuntimeEnvironment.getApplication().getSharedPreferences("mistat", 0).edit()
                .putString("anonymous_id", "old-id").putLong("aigt", System.currentTimeMillis()).commit();
        withId(null);
        assertEquals("old-id", AnonymousIdStore.INSTANCE.get());
        // This flag marks the takeover as done, so the mistat id is read only once.
        assertTrue(idPrefs().getBoolean("old_data_handled", false));

        // Reset (privacy settings): the id is dropped and the next use makes a new one.
        boolean[] ran = new boolean[1];
        // After the posted step runs, get returns the empty string and anonymous_id is gone from
        // the store.
        AnonymousIdStore.INSTANCE.post(() -> ran[0] = true, null);
        ShadowLooper.idleMainLooper();
        assertTrue(ran[0]);
        assertEquals("", AnonymousIdStore.INSTANCE.get());
        assertFalse(idPrefs().contains("anonymous_id"));
        withId(null);
        // mistat still holds old-id, yet a new id is made, because old_data_handled blocks a
        // second takeover.
        assertNotEquals("old-id", AnonymousIdStore.INSTANCE.get());
    }
}
