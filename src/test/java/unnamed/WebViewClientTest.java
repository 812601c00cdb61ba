/*
 * Robolectric tests of the WebViewClient set on MiWebView, calling its URL, SSL, HTTP auth and
 * form resubmission callbacks directly on a fresh OpenPage at an http address. installApp fakes
 * installed apps in the shadow package manager so that a link can resolve to an activity, and
 * nextStarted reads the intents the activity started, one at a time. Dialogs are found through
 * Robolectric's latest-dialog records and answered by clicking their buttons. Idling the main
 * looper afterwards runs the button listeners, which AlertDialog delivers through a handler,
 * before the results are checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.miui.org.chromium.chrome.browser.OpenPage;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** A page's links to other apps, and the SSL error, HTTP auth and form resubmission dialogs. */
@RunWith(RobolectricTestRunner.class)
public class WebViewClientTest {
    private static final String PAGE = "http://example.org/page";
    private OpenPage page;
    private MiWebView webView;
    private WebViewClient client;

    @Before
    public void openPage() {
        page = new OpenPage(PAGE);
        webView = page.webView;
        client = shadowOf(webView).getWebViewClient();
    }

    @After
    public void closeWindow() {
        page.close();
    }

    /** An app with a browsable activity for links of scheme. */
    private void installApp(String packageName, String scheme, boolean system) {
        // A link intent resolves to this app only with the package, an exported activity and a
        // VIEW filter carrying BROWSABLE, DEFAULT and the scheme. The system argument only decides
        // whether FLAG_SYSTEM is set.
        ShadowPackageManager pm = shadowOf(page.activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        pm.installPackage(info);
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // addActivityIfNotPresent returns the ActivityInfo registered for the component, so it can
        // be marked exported here.
        pm.addActivityIfNotPresent(component).exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(component, filter);
    }

    /**
     * Each call removes the next recorded started intent, so null means nothing further was
     * started.
     */
    private Intent nextStarted() {
        return shadowOf(page.activity).getNextStartedActivity();
    }

    @Test
    public void telAndMailtoLinksOpenTheDialerAndTheMailAppNotThePage() {
        installApp("com.example.dialer", "tel", true);
        // A tel link must start ACTION_DIAL, not a call, with the same data string. It returns
        // true so the WebView does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, OpenPage.request("tel:+1555123", true, true)));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1555123", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, OpenPage.request("mailto:someone@example.org", true, true)));
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:someone@example.org", mail.getDataString());

        // An https link returns false, so the WebView loads it, and no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, OpenPage.request("https://example.org/next", true, true)));
        assertNull(nextStarted());
    }

    @Test
    public void smsLinksWithAnEmptyOrShortQueryOpenTheMessagesAppWithoutText() {
        installApp("com.example.messages", "sms", true);
        // One link has an empty query and the other a single parameter with no value. Both must
        // give SENDTO with no sms_body extra.
        for (String link : new String[] {"sms:+1555123?", "sms:1555123?x"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, OpenPage.request(link, true, true)));
            Intent sms = nextStarted();
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertNull(sms.getStringExtra("sms_body"));
        }
    }

    @Test
    public void intentLinkWithoutItsAppLoadsTheFallbackPageInTheTab() {
        String fallback = "https://shop.example/item/1";
        // The fallback is URI-encoded inside the link because it is itself a URL within the
        // fragment. "S." marks a string extra in Android's intent URI syntax.
        String link = "intent://item/1#Intent;scheme=shop;package=com.shop.app;S.browser_fallback_url="
                + Uri.encode(fallback) + ";end";
        assertTrue(client.shouldOverrideUrlLoading(webView, OpenPage.request(link, true, true)));
        // com.shop.app is not installed, so nothing is started. The fallback load happens in the
        // current tab once the main looper runs.
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper();
        // The fallback may go to a pending WebView not yet shown or to the current content view,
        // so both places are checked.
        MiWebView loaded = (MiWebView) page.activity.getCurrentTab().webViewGroup.getPendingWebView();
        if (loaded == null) {
            loaded = (MiWebView) page.activity.getCurrentTab().getCurrentContentView();
        }
        assertEquals(fallback, shadowOf(loaded).getLastLoadedUrl());
    }

    @Test
    public void intentLinkWithoutItsAppOffersTheStoreAppOnceAllowed() {
        // Only a store app for "market" links is installed, not com.shop.app, so the client offers
        // it in an AlertDialog instead of starting anything.
        installApp("com.example.store", "market", false);
        String link = "intent://item/1#Intent;scheme=shop;package=com.shop.app;end";
        assertTrue(client.shouldOverrideUrlLoading(webView, OpenPage.request(link, true, true)));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The store was allowed for this site: it is opened without asking again.
        assertTrue(PromptManager.instance.allowedPairs.contains("example.org|com.example.store"));
        // Clearing the latest-dialog record makes the null check below prove that the second tap
        // on the same link showed no dialog.
        ShadowDialog.reset();
        assertTrue(client.shouldOverrideUrlLoading(webView, OpenPage.request(link, true, true)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Records how an SSL error was answered. */
    private static final class Answer extends SslErrorHandler {
        /**
         * Null means the handler has not been answered; true and false record proceed and cancel.
         */
        Boolean proceeded;

        @Override
        public void proceed() {
            proceeded = true;
        }

        @Override
        public void cancel() {
            proceeded = false;
        }
    }

    @Test
    public void sslErrorAsksTheUserAndProceedsOnlyWhenTold() {
        SslCertificate cert = new SslCertificate("example.org", "issuer", new Date(), new Date());
        Answer answer = new Answer();
        // The error is for the page's own URL, so the client shows a dialog and leaves the handler
        // unanswered until the positive button is clicked.
        client.onReceivedSslError(webView, answer, new SslError(SslError.SSL_UNTRUSTED, cert, webView.getUrl()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(answer.proceeded);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(answer.proceeded);
        // After proceeding, the tab's securityLevel must be 4.
        assertEquals(4, page.activity.getCurrentTab().securityLevel);

        // An error for another URL than the page's is refused without asking.
        Answer other = new Answer();
        // The handler gets cancel, so proceeded is false rather than null.
        client.onReceivedSslError(webView, other, new SslError(SslError.SSL_UNTRUSTED, cert, "https://ads.example/"));
        assertFalse(other.proceeded);
    }

    @Test
    public void httpAuthAsksForNameAndPasswordAndAnswersWithThem() {
        final String[] given = new String[2];
        // Returning false says no stored name and password apply to this host, which leaves the
        // client to ask the user.
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public boolean useHttpAuthUsernamePassword() {
                return false;
            }

            @Override
            public void proceed(String username, String password) {
                given[0] = username;
                given[1] = password;
            }
        };
        client.onReceivedHttpAuthRequest(webView, handler, "example.org", "members");
        // getLatestDialog returns a Dialog; the cast fails if the auth prompt is not an
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's fields: name, then password.
        EditText[] fields = findEditTexts(dialog);
        // These lines depend on the depth-first order of findEditTexts and on at least two fields;
        // with fewer, the index throws.
        fields[0].setText("ann");
        fields[1].setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ann", given[0]);
        assertEquals("secret", given[1]);
    }

    /**
     * Searches the dialog's whole view tree from the decor view, returning EditTexts in
     * depth-first child order.
     */
    private static EditText[] findEditTexts(Dialog dialog) {
        List<EditText> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        return found.toArray(new EditText[0]);
    }

    /**
     * An EditText's own children are not searched, and views that are neither EditText nor
     * ViewGroup are skipped.
     */
    private static void collect(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    @Test
    public void formResubmissionSendsTheFormAgainOnlyWhenConfirmed() {
        final int[] sent = new int[1];
        // Records the what of the last message delivered on the main looper. In onFormResubmission
        // the first message is dontResend and the second is resend, so 1 and 2 tell them apart.
        Handler target = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent[0] = msg.what;
            }
        };
        // The positive button must send the resend message, whose what is 2.
        client.onFormResubmission(webView, target.obtainMessage(1), target.obtainMessage(2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertEquals(2, sent[0]);

        client.onFormResubmission(webView, target.obtainMessage(1), target.obtainMessage(2));
        // The negative button must send dontResend, so 1 overwrites the 2 left by the first
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent[0]);
    }
}
