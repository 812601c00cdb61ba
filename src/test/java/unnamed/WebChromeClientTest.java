/*
 * Robolectric tests of the WebChromeClient set on OpenPage's MiWebView, calling its callbacks
 * directly as the engine would and checking their effect on the ChromeTabbedActivity window. Each
 * test opens a fresh page in openPage and closes it in closeWindow, so window flags, prompts and
 * pending results stay within one test. Three flows are covered: custom-view full screen and its
 * return, the geolocation prompt with its runtime permission request, and a file chooser whose
 * activity result is turned into the Uri array the page receives.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.GeolocationPermissionsPrompt;
import com.miui.org.chromium.chrome.browser.OpenPage;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** What a page asks of the window through its chrome client: fullscreen video, location, a file to upload. */
@RunWith(RobolectricTestRunner.class)
public class WebChromeClientTest {
    private OpenPage page;
    private ChromeTabbedActivity activity;
    private MiWebView webView;
    private WebChromeClient client;

    @Before
    public void openPage() {
        page = new OpenPage("https://example.org/video");
        activity = page.activity;
        webView = page.webView;
        // The client is read from the Robolectric shadow, which records what the app set on the
        // view.
        client = shadowOf(webView).getWebChromeClient();
    }

    @After
    public void closeWindow() {
        page.close();
    }

    @Test
    public void videoGoesFullscreenWithTheScreenKeptOnAndComesBack() {
        // A one-element array lets the anonymous callback record that it ran, since captured
        // locals must be effectively final.
        final boolean[] hidden = new boolean[1];
        View video = new View(activity);
        client.onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        // Showing the custom view must set both KEEP_SCREEN_ON and FULLSCREEN and attach the video
        // view to the window. The WebView must be INVISIBLE, which keeps its layout, rather than
        // GONE.
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(video.isAttachedToWindow());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        // Hiding must call the engine's onCustomViewHidden, detach the video, make the WebView
        // visible and clear KEEP_SCREEN_ON. FULLSCREEN is not checked after hiding.
        client.onHideCustomView();
        assertTrue(hidden[0]);
        assertFalse(video.isAttachedToWindow());
        assertEquals(View.VISIBLE, webView.getVisibility());
        flags = activity.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Records the answer to a location request. */
    private static final class LocationAnswer implements GeolocationPermissions.Callback {
        String origin;
        /**
         * A Boolean, so null shows the callback never ran. assertTrue and assertFalse unbox it, so
         * an unanswered prompt fails with a NullPointerException rather than a false assertion.
         */
        Boolean allow;
        boolean remember;

        @Override
        public void invoke(String origin, boolean allow, boolean remember) {
            this.origin = origin;
            this.allow = allow;
            this.remember = remember;
        }
    }

    @Test
    public void locationPromptAnswersTheSiteAndAsksForThePermission() {
        LocationAnswer answer = new LocationAnswer();
        // The activity owns the prompt, which must be shown attached to the window with the
        // requesting origin in its message.
        client.onGeolocationPermissionsShowPrompt("https://maps.example", answer);
        GeolocationPermissionsPrompt prompt = activity.getGeolocationPrompt();
        assertTrue(prompt.showing);
        assertTrue(prompt.isAttachedToWindow());
        assertTrue(prompt.messageView.getText().toString().contains("https://maps.example"));

        // Allow must answer the origin with allow and remember both true and remove the prompt
        // from its parent. It then asks for ACCESS_FINE_LOCATION, which the shadow records as the
        // last permission request.
        prompt.allowButton.performClick();
        assertFalse(prompt.showing);
        assertNull(prompt.getParent());
        assertEquals("https://maps.example", answer.origin);
        assertTrue(answer.allow);
        assertTrue(answer.remember);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions)
                .contains("android.permission.ACCESS_FINE_LOCATION"));

        LocationAnswer denied = new LocationAnswer();
        // The same prompt object serves a second request; its message must contain the host with
        // its port, and Deny answers with allow false.
        client.onGeolocationPermissionsShowPrompt("http://other.example:8080", denied);
        assertTrue(prompt.messageView.getText().toString().contains("other.example:8080"));
        prompt.denyButton.performClick();
        assertFalse(denied.allow);
    }

    @Test
    public void fileUploadOpensAPickerAndHandsThePickedFileToThePage() {
        // Holds the array handed to the page callback, null until the callback runs.
        final Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received[0] = value;
            }
        };
        // FileChooserParams is abstract, so the test supplies one that asks for a single PDF. The
        // picker inside the chooser is expected to be what createIntent returns.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"application/pdf"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf");
            }
        };
        // Returning true tells the WebView the app will call the callback itself. Idling the main
        // looper runs a posted start of the chooser before the started intent is read.
        assertTrue(client.onShowFileChooser(webView, callback, params));
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser must be started for result with request code 4, as an ACTION_CHOOSER whose
        // EXTRA_INTENT is the GET_CONTENT picker.
        assertEquals(4, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // The picker answers with a clip (a single data URI would be parsed by the WebView engine).
        Uri picked = Uri.parse("content://files.example/doc.pdf");
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("doc", picked));
        // receiveResult delivers the result to the activity for that request. The clip's single
        // URI must then reach the page callback as a one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, result);
        assertArrayEquals(new Uri[] {picked}, received[0]);
    }
}
