/*
 * Covers two paths of the page video downloader. In the first, home-page settings are served whose
 * "title" entry holds a JSON string with status, version, script URL and whitelist. Opening the
 * main window fetches them and stores version 3, and the script must then be evaluated only on a
 * page under the listed domain. That page's "downloader" bridge then opens a look-up dialog that
 * closes with nothing found. The second case calls showDownloadDialog directly with a
 * JSDownloaderInfo for a served MP4, confirms, and checks the downloaded bytes. The server rule
 * and the rig are per case.
 */
package com.miui.org.chromium.chrome.browser.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;
import com.miui.org.chromium.chrome.browser.jsdownloader.JSDownloaderInfo;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import miui.globalbrowser.download2.DownloadRig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.BrowserServer;
import stubserver.ServerRule;
import unnamed.AppPrefs;
import unnamed.DialogHelper;
import unnamed.DownloaderDialog;
import unnamed.JsDownloaderHelper;

/**
 * The page video downloader: its script comes with the home-page settings and runs on white-listed
 * sites, the page asks for a video through the "downloader" bridge, and a found video is offered
 * in the video download dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloaderTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final DownloadRig rig = new DownloadRig();

    @After
    public void close() {
        rig.close();
    }

    @Test
    public void scriptFromHomepageSettingsRunsOnWhiteListedSitesAndBridgeLooksUpVideo() throws Exception {
        String script = "window.downloader && console.log('video downloader');";
        // The digest is printed as exactly 32 lower-case hex digits. %032x restores leading zeros
        // that BigInteger drops, so a digest whose first byte is 0x0a still starts with "0a".
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(script.getBytes(StandardCharsets.UTF_8))));
        BrowserServer server = serverRule.server();
        // The script path embeds the first 20 hex digits of the MD5 of the served script text.
        String scriptPath = "/js/downloader." + md5.substring(0, 20) + ".js";
        server.put(scriptPath, script);
        // toString() is applied to the inner object, so the "title" value is a JSON string rather
        // than a nested object.
        JSONObject settings = new JSONObject().put("title", new JSONObject().put("status", 1).put("version", 3)
                .put("downloadUrl", server.baseUrl() + scriptPath)
                .put("whiteList", new JSONArray().put("video.example")).toString());
        server.put(BrowserServer.HP_SETTING, new JSONObject().put("code", 0)
                .put("data", new JSONArray().put(settings)).toString());

        MainWindow.skipFirstRun();
        ChromeTabbedActivity main = MainWindow.open(new Intent());
        // The window's start fetches the settings and stores the script.
        DownloadRig.waitFor(() -> AppPrefs.prefs.getInt("js_downloader_version", 0) == 3);
        WebView other = DownloadRig.openPage(main, "https://news.example/story");
        // news.example is not on the list, so the last script evaluated there must not be the
        // downloader script.
        assertFalse(script.equals(Shadows.shadowOf(other).getLastEvaluatedJavascript()));
        // The page's host m.video.example sits under the listed video.example, and the test
        // expects the script to be evaluated on it.
        WebView page = DownloadRig.openPage(main, "https://m.video.example/watch/1");
        DownloadRig.waitFor(() -> script.equals(Shadows.shadowOf(page).getLastEvaluatedJavascript()));

        JsDownloaderHelper.DownloaderJsInterface bridge =
                (JsDownloaderHelper.DownloaderJsInterface) Shadows.shadowOf(page).getJavascriptInterface("downloader");
        // The bridge is called with an empty argument, and the look-up dialog must still appear
        // once the main looper is idled.
        bridge.download("");
        ShadowLooper.idleMainLooper();
        Dialog lookup = ShadowDialog.getLatestDialog();
        assertTrue(lookup instanceof DownloaderDialog);
        // No extractor knows this site, so the look-up ends with nothing to offer.
        DownloadRig.waitFor(() -> !lookup.isShowing());
    }

    @Test
    public void foundVideoIsOfferedInTheVideoDialogAndDownloaded() throws Exception {
        byte[] body = DownloadRig.bytes(5000);
        // info.url is the rig-served URL; it is reused later to read the download status.
        JSDownloaderInfo info = new JSDownloaderInfo("video", rig.serve("/v/clip.mp4", body, "video/mp4"));
        info.title = "Cat video";
        // A plain Activity hosts the dialog; no browser window is opened for this path.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsDownloaderHelper.showDownloadDialog(activity, info, "agent");
        ShadowLooper.idleMainLooper();
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.download_video_cover_img) != null);
        // The proposed file name joins the info's title with the .mp4 extension.
        assertEquals("Cat video.mp4", ((EditText) dialog.findViewById(R.id.fileNameEt)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        rig.runService();
        File file = new File(rig.downloads, "Cat video.mp4");
        // The test waits until the status for the URL reads 3 before comparing the 5000 served
        // bytes with the file.
        DownloadRig.waitFor(() -> rig.status(info.url) == 3);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }
}
