/*
 * Drives one full cold start of the browser against a local BrowserServer and reports what it
 * produced. The server is filled and the app's addresses are pointed at it before any activity
 * exists, so every fetch made during start goes there. The launcher then runs, and its forwarded
 * intent is opened as the main window by hand. The method blocks until four stored markers show
 * that each fetch has finished. Only then is the decor view laid out at a fixed size, dumped as an
 * indented tree by describe, and drawn to a PNG.
 */
package com.miui.org.chromium.chrome.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.org.chromium.chrome.browser.document.ChromeLauncherActivity;
import com.miui.org.chromium.chrome.browser.search.SearchEngineUpdateTest;

import java.io.FileOutputStream;

import miui.globalbrowser.download2.DownloadRig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import stubserver.BrowserServer;
import stubserver.ServerRule;
import unnamed.AppPrefs;
import unnamed.SearchEngineCache;
import unnamed.SettingsHelper;
import unnamed.VersionedDataStore;

/**
 * The README's start command: starts the stand-in server with some content and points the app's
 * server addresses at it, launches the launcher as the home screen would, follows its forwarded
 * intent into the main window, waits for the start's fetches (quick-link grid, search engines,
 * ad-block rules, home-page settings), prints the views the window shows and what was fetched,
 * and writes a picture of it to target/start-window.png. Not part of the test suite (run it with
 * -Dtest=StartExample).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        BrowserServer server = new BrowserServer().start();
        // This must come before the launcher is built, because the fetches made during start read
        // these addresses.
        ServerRule.pointAppAt(server.baseUrl());
        // The grid content holds two sites of gridType 1, each with its own id, name and link.
        server.put(BrowserServer.GRID_LAYOUT, "{\"topGrids\":["
                + "{\"gridType\":1,\"site\":{\"id\":101,\"name\":\"News\",\"link\":\"https://news.example/\",\"linkType\":1}},"
                + "{\"gridType\":1,\"site\":{\"id\":102,\"name\":\"Maps\",\"link\":\"https://maps.example/\",\"linkType\":1}}]}");
        server.put(BrowserServer.SEARCH_ENGINE, SearchEngineUpdateTest.engines(server.baseUrl(), "bing"));
        // The rule list is published as version 1, which the wait below checks for in
        // adblock_rules_version.
        server.putAdblockRules(1, "||ads.example^\n");
        // The home-page settings entry carries its "url" field as a JSON string, made by
        // toString(), not as a nested object. Its whitelist is what later appears in the
        // h123_whitelist set.
        JSONObject settings = new JSONObject().put("version", 24)
                .put("url", new JSONObject().put("whiteList", new JSONArray().put("bank.example")).toString());
        server.put(BrowserServer.HP_SETTING,
                new JSONObject().put("code", 0).put("data", new JSONArray().put(settings)).toString());
        // Without this the main window finishes in onCreate and starts the first-run guide
        // instead, as StartTest shows.
        MainWindow.skipFirstRun();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ChromeLauncherActivity launcher = Robolectric.buildActivity(ChromeLauncherActivity.class, launch).setup().get();
        // Robolectric records started activities but does not run them, so the forwarded intent is
        // taken from the shadow and opened explicitly.
        Intent forwarded = Shadows.shadowOf(launcher).getNextStartedActivity();
        System.out.println("Launcher forwarded to " + forwarded.getComponent().getClassName());

        ChromeTabbedActivity window = MainWindow.open(forwarded);
        SettingsHelper adblock = SettingsHelper.getInstance(window);
        // Each condition reads a value that is written only after its fetch has been stored. The
        // wait therefore ends only when the grid, search engines, ad-block rules and home-page
        // settings have all arrived.
        DownloadRig.waitFor(() -> !VersionedDataStore.getString(window, "quicklink_version_hash").isEmpty()
                && !SearchEngineCache.INSTANCE.getVersionHash(window).isEmpty()
                && adblock.prefs.getInt("adblock_rules_version", 0) == 1
                && AppPrefs.prefs.getStringSet("h123_whitelist", null) != null);
        // Pending main-thread work is run before the view tree is measured, so the dump and the
        // picture show the settled window.
        MainWindow.settle(window);
        System.out.println("Fetched from the stand-in server at " + server.baseUrl()
                + ": quick-link grid, search engines, ad-block rules version " + adblock.prefs.getInt("adblock_rules_version", 0)
                + ", incognito whitelist " + AppPrefs.prefs.getStringSet("h123_whitelist", null));
        View root = window.getWindow().getDecorView();
        // Exact 1080x1920 specs make the layout independent of the emulated display's default
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Depth 1 indents the top line by two spaces; each level below adds two more.
        System.out.println("The window shows:" + describe(root, 1));

        // The NATIVE graphics mode set on the class is what makes this draw real pixels into the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-window.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture written to target/start-window.png");
        server.stop();
    }

    /**
     * Returns one line per visible view, each line starting with a newline, so the recursive
     * results concatenate into a multi-line tree. A view that is not VISIBLE returns "" and hides
     * its whole subtree. For example, a TextView with id title and text Hi at depth 1 gives "\n
     * TextView #title \"Hi\"".
     */
    private static String describe(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder line = new StringBuilder("\n").append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Empty text is skipped, so only views that show text get a quoted part.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                line.append(describe(group.getChildAt(i), depth + 1));
            }
        }
        return line.toString();
    }
}
