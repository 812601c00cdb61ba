/*
 * Drives the browser's sign-in flows under Robolectric against a stub server whose user center
 * holds each account's two sync switches. The path runs from the menu's account row through
 * SignInActivity to ProfileActivity. Google sign-in is faked by setting SignInClientHolder.account
 * and then answering the sign-in intent the activity started. Facebook sign-in is faked through
 * FacebookLogin.account and FacebookGraphRequest.answers. Sign-in state lives in process-wide
 * stores, so signedOut empties them before each test and reset clears the static fakes and RxJava
 * hooks after it. Background work reaches the UI through the main looper, which waitUntil pumps
 * until a condition holds.
 */
package com.miui.org.chromium.chrome.browser.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;
import com.miui.org.chromium.chrome.browser.menu.CustomMenuView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.ServerRule;
import unnamed.AppPrefs;
import unnamed.FacebookGraphRequest;
import unnamed.FacebookLogin;
import unnamed.FacebookSession;
import unnamed.PrefsHolder;
import unnamed.SignInClientHolder;

/** Signing in with Google or Facebook, the profile screen's sync switches, signing out, silent sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * A stub server for each test; tests seed user-center records and read them back through
     * serverRule.server().
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    /** The sign-in stores are opened once a process: each test starts signed out. */
    @Before
    public void signedOut() {
        Storage.getInstance(RuntimeEnvironment.getApplication()).clear();
        FacebookSession.setCurrent(null);
        // commit writes synchronously, so both switches are gone before the test body reads them.
        AppPrefs.prefs.edit().remove("sync_app_setting").remove("sync_app_data").commit();
    }

    @After
    public void reset() {
        // These static fakes would otherwise outlive the test and sign a later test in with an
        // earlier account.
        SignInClientHolder.account = null;
        FacebookLogin.account = null;
        FacebookGraphRequest.answers.clear();
        // Undoes the trampoline io scheduler set by the profile-switch test, so later tests run io
        // work on background threads again.
        RxJavaPlugins.reset();
    }

    private static GoogleSignInAccount google(String id, String name) throws JSONException {
        return GoogleSignInAccount.zaa(new JSONObject().put("id", id).put("displayName", name)
                .put("email", "ann@mail.example").put("expirationTime", System.currentTimeMillis() / 1000 + 3600)
                .put("obfuscatedIdentifier", id).put("grantedScopes", new JSONArray().put("email").put("profile"))
                .toString());
    }

    private static AccessToken facebook(String userId) {
        // 3600000 ms is one hour. It serves as both the token expiry and the data-access expiry,
        // and the last refresh is now.
        Date later = new Date(System.currentTimeMillis() + 3600000);
        return new AccessToken("token-" + userId, "app-id", userId, Arrays.asList("public_profile", "email"),
                Collections.emptyList(), Collections.emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                later, new Date(), later);
    }

    /** Runs the main looper as background work posts to it, until done (at most about 10 s). */
    private static void waitUntil(BooleanSupplier done) {
        // Each pass polls for up to 100 ms and then runs the posted tasks, so 100 passes cap the
        // wait near 10 s. The assert after the loop fails the test if the condition never became
        // true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static ChromeTabbedActivity openWindow() {
        MainWindow.skipFirstRun();
        return MainWindow.open(new Intent());
    }

    private static CustomMenuView openMenu(ChromeTabbedActivity activity) {
        // What the menu button runs.
        activity.backPressHandler.close();
        // Runs the posted work that shows the menu before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.backPressHandler.isShowing);
        return activity.backPressHandler.customMenuView;
    }

    private static Switch switchOf(Activity activity, int row) {
        // Every row shares the pref_switch id, so the switch must be looked up inside the given
        // row.
        return activity.findViewById(row).findViewById(R.id.pref_switch);
    }

    private static ProfileActivity openProfile(Intent intent) {
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    @Test
    public void googleSignInFromTheMenuOpensTheProfileWithTheUsersSyncSwitches() throws Exception {
        // Seeds user g-1 with 0 and 1, which the profile later shows as the settings switch off
        // and the data switch on.
        serverRule.server().putUserCenter(1, "g-1", 0, 1);
        ChromeTabbedActivity window = openWindow();
        openMenu(window).findViewById(R.id.account_container).performClick();
        Intent toSignIn = shadowOf(window).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), toSignIn.getComponent().getClassName());

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, toSignIn).setup().get();
        // Set before the click so the fake client returns this account when the result arrives.
        SignInClientHolder.account = google("g-1", "Ann Example");
        signIn.findViewById(R.id.google_plus).performClick();
        ShadowActivity.IntentForResult toGoogle = shadowOf(signIn).getNextStartedActivityForResult();
        assertEquals(SignInClientHolder.ACTION_SIGN_IN, toGoogle.intent.getAction());
        // RESULT_OK with an empty intent is enough, because the account comes from
        // SignInClientHolder.
        shadowOf(signIn).receiveResult(toGoogle.intent, Activity.RESULT_OK, new Intent());
        assertTrue(signIn.isFinishing());
        // Google sign-in records type 1; the silent sign-in test seeds the same value.
        assertEquals(1, PrefsHolder.Holder.INSTANCE.prefs.getInt("last_sign_in_type", -1));
        Intent toProfile = shadowOf(signIn).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), toProfile.getComponent().getClassName());

        // The switches are read from the user center after the sign-in.
        waitUntil(() -> !AppPrefs.isSyncSettingsEnabled());
        // Opened only after the wait, because the seeded setting value 0 reaches AppPrefs
        // asynchronously.
        ProfileActivity profile = openProfile(toProfile);
        assertEquals("Ann Example", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        assertFalse(switchOf(profile, R.id.sync_app_setting).isChecked());
        assertTrue(switchOf(profile, R.id.sync_app_data).isChecked());

        // The menu header now shows the user; its account row opens the profile.
        CustomMenuView menu = openMenu(window);
        assertEquals("Ann Example", menu.nameView.getText().toString());
        menu.findViewById(R.id.account_container).performClick();
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(window).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookSignInShowsTheGraphProfileAndAFailedOneSaysSo() throws Exception {
        // FacebookLogin.account is still null here, so the first click fails, shows the
        // sign_in_fail toast and leaves the activity open.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.facebook).performClick();
        assertEquals(signIn.getString(R.string.sign_in_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(signIn.isFinishing());

        FacebookLogin.account = facebook("fb-7");
        FacebookGraphRequest.answers.put("/me", new JSONObject().put("name", "Fay Example").put("id", "fb-7")
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", "https://img.example/fay.png")))
                .put("permissions", new JSONObject().put("data", new JSONArray()
                        .put(new JSONObject().put("permission", "email").put("status", "granted")))));
        signIn.findViewById(R.id.facebook).performClick();
        assertTrue(signIn.isFinishing());
        // Facebook sign-in records type 2.
        assertEquals(2, PrefsHolder.Holder.INSTANCE.prefs.getInt("last_sign_in_type", -1));
        ProfileActivity profile = openProfile(shadowOf(signIn).getNextStartedActivity());
        // Runs posted work so the profile name is filled before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Fay Example", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("fb-7", profile.profile.getUserId());
    }

    @Test
    public void profileSwitchSendsBothSwitchesToTheUserCenterAndSignOutForgetsTheAccount() throws Exception {
        // The trampoline runs io-scheduled work on the calling thread, so the user-center update
        // finishes inside performClick and the record can be read at once.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SignInClientHolder.account = google("g-2", "Ben Example");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.google_plus).performClick();
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent());
        ProfileActivity profile = openProfile(shadowOf(signIn).getNextStartedActivity());

        // A click on the row toggles its switch, turning data sync off both on screen and in
        // AppPrefs.
        profile.findViewById(R.id.sync_app_data).performClick();
        assertFalse(switchOf(profile, R.id.sync_app_data).isChecked());
        assertFalse(AppPrefs.isSyncDataEnabled());
        // Both switches are sent together, so the record holds the untouched setting as 1 beside
        // data as 0.
        JSONObject held = serverRule.server().userCenter(1, "g-2");
        assertEquals(1, held.getInt("sync_app_setting"));
        assertEquals(0, held.getInt("sync_app_data"));

        profile.findViewById(R.id.btn_signout).performClick();
        assertTrue(profile.isFinishing());
        assertFalse(AccountUtils.isSignedIn(profile));
        // Sign-out removes the stored type, so getInt falls back to -1.
        assertEquals(-1, PrefsHolder.Holder.INSTANCE.prefs.getInt("last_sign_in_type", -1));
        assertNull(Storage.getInstance(profile).getSavedDefaultGoogleSignInAccount());
    }

    @Test
    public void windowSignsTheLastGoogleUserInAgainSilentlyAndTheMenuShowsThem() throws Exception {
        serverRule.server().putUserCenter(1, "g-3", 1, 0);
        // A last type of 1 and an account in the holder let openWindow sign in with no UI.
        PrefsHolder.Holder.INSTANCE.prefs.edit().putInt("last_sign_in_type", 1).commit();
        SignInClientHolder.account = google("g-3", "Cy Example");
        ChromeTabbedActivity window = openWindow();
        assertTrue(AccountUtils.isSignedIn(window));
        // The seeded data value is 0, so data sync turning off shows the user center was read
        // after the silent sign-in.
        waitUntil(() -> !AppPrefs.isSyncDataEnabled());
        assertEquals("Cy Example", openMenu(window).nameView.getText().toString());
    }
}
