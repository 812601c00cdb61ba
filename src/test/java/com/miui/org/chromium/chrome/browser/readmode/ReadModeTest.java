/*
 * Drives read mode end to end under Robolectric. A browser tab reports extracted text through its
 * JavaScript bridge, and the toolbar buttons start the reader. The reader's controller fills a
 * packaged HTML page by evaluating script, and fetches later chapters in a second, hidden WebView.
 * The app keeps state in statics (ReadModeActivity.launching, PendingArgs.instance and the prefs
 * singleton), so the tests reset or seed it before opening a reader. frames() steps through
 * sliding menus, and the two asset checks compare the HTML asset with the bridge class and with
 * the script the controller sends, so a renamed function on either side fails here.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;
import com.miui.org.chromium.chrome.browser.bookmark.AddQuickLinkOrBookmarkActivity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import unnamed.BookmarkUtils;
import unnamed.PrefsHolder;
import unnamed.Tab;

/** Read mode: entering the reader, its page and paging, its settings, bookmarks and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ReadModeTest {

    /** A reader that a test opened and left open would hold back the next launch. */
    @Before
    public void newProcess() {
        // The flag is static and survives from one test to the next in the same JVM, so it is
        // cleared before each test to start as a fresh process would.
        ReadModeActivity.launching = false;
    }

    /** The reader as launch() opens it: the text goes through PendingArgs, the rest as extras. */
    private static Intent readerIntent(String next) {
        // next may be null, as in the settings and shortcut tests; putExtra keeps the null, so
        // getStringExtra returns null for NEXT_URL there.
        return new Intent(RuntimeEnvironment.getApplication(), ReadModeActivity.class)
                .putExtra("ORIGIN_URL", "https://books.example/ch1")
                .putExtra("TITLE", "Chapter 1")
                .putExtra("NEXT_URL", next);
    }

    private static ReadModeActivity openReader(String content, String next) {
        // The content is placed in the static holder before setup(), because setup() runs the
        // whole create, start and resume sequence, and the reader has taken its content by the
        // time it returns.
        ReadModeActivity.PendingArgs.instance.pendingUrl = content;
        return Robolectric.buildActivity(ReadModeActivity.class, readerIntent(next)).setup().get();
    }

    /**
     * The reader's bars and menus slide by re-posting themselves until their Scroller ends; this
     * runs the main looper a 16 ms frame at a time until nothing is due.
     */
    private static void frames() {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        // The loop stops after at most 500 frames, which is 8 seconds of fake time (500 × 16 ms).
        // A menu that keeps re-posting itself then fails the idle assertion instead of hanging the
        // test.
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            // The clock moves before each task, so a Scroller that computes its offset from
            // elapsed uptime sees progress on every frame.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
    }

    @Test
    public void pageWithReadableTextOpensTheReaderFromTheToolbar() {
        MainWindow.skipFirstRun();
        ChromeTabbedActivity main = MainWindow.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://books.example/ch1")));
        Tab tab = main.getCurrentTab();
        WebView webView = (WebView) tab.getCurrentContentView();
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // Robolectric's WebView loads nothing, so the client's callbacks are called by hand, in
        // the order that a real load reports them.
        shadow.getWebViewClient().onPageStarted(webView, "https://books.example/ch1", null);
        shadow.getWebViewClient().onPageFinished(webView, "https://books.example/ch1");
        // Drains the tasks posted by the callbacks before the bridge is looked up and used.
        ShadowLooper.idleMainLooper();
        // The extraction script run in the page reports its text through the "readmode" bridge.
        ((Tab.ReadModeData) shadow.getJavascriptInterface("readmode"))
                .onReadModeDataReady("Chapter 1", "<p>one</p>", "https://books.example/ch2");
        // Runs any work that the report posted, so the toolbar state has settled before it is
        // checked.
        ShadowLooper.idleMainLooper();

        // The bottom bar's forward slot turns into the read-mode button.
        View slot = main.bottomBarLayout.webBottomBar.findViewById(R.id.action_read_mode);
        // isShown is true only if the slot and every ancestor are visible and attached, so a
        // hidden bottom bar fails here as well.
        assertTrue(slot.isShown());
        slot.performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so the address-bar
        // button's intent below is read fresh and not confused with this one.
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ReadModeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://books.example/ch1", started.getStringExtra("ORIGIN_URL"));
        assertEquals("https://books.example/ch2", started.getStringExtra("NEXT_URL"));
        assertEquals("Chapter 1", started.getStringExtra("TITLE"));
        // The reader is built from the exact intent that was started. None of the asserted extras
        // carries "<p>one</p>", so the content can only have come through PendingArgs.
        ActivityController<ReadModeActivity> reader = Robolectric.buildActivity(ReadModeActivity.class, started).setup();
        assertEquals("<p>one</p>", reader.get().readModeController.content);
        assertEquals("Chapter 1", reader.get().titleBar.titleView.getText().toString());
        // Pausing this reader is enough for the address-bar button to start another one.
        reader.pause();

        // So does the button in the address bar.
        View readButton = main.findViewById(R.id.url_read_mode_button);
        assertTrue(readButton.isShown());
        readButton.performClick();
        started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ReadModeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://books.example/ch2", started.getStringExtra("NEXT_URL"));
        // The address-bar path also leaves the content in the static holder, ready for the next
        // reader that is built.
        assertEquals("<p>one</p>", ReadModeActivity.PendingArgs.instance.pendingUrl);
    }

    @Test
    public void readerRendersTheChapterAndPagesOnToTheNext() throws Exception {
        // The apostrophe tests escaping, because the content reaches the page inside a
        // single-quoted JavaScript literal.
        ReadModeActivity reader = openReader("<p>It's one</p>", "https://books.example/ch2");
        ReadModeController controller = reader.readModeController;
        ShadowWebView page = Shadows.shadowOf((WebView) controller.readerView);
        // The reader page is loaded at once; the chapter is injected only after that page reports
        // it has finished loading.
        assertEquals("file:///android_asset/readmode/ReadingMode.html", page.getLastLoadedUrl());
        String asset = readAsset("readmode/ReadingMode.html");
        ReadModeController.ReadModeJsInterface bridge =
                (ReadModeController.ReadModeJsInterface) page.getJavascriptInterface("controller");
        assertBridgeHasWhatThePageCalls(asset, bridge);
        // textSizeName turns the stored numeric size into the word that the page's script uses,
        // such as "largest" in the settings test.
        assertEquals(ReadModeController.textSizeName(controller.textSize), bridge.getTextSize());

        // The page has loaded: the controller fills it with the first chapter.
        page.getWebViewClient().onPageFinished(controller.readerView, page.getLastLoadedUrl());
        String js = page.getLastEvaluatedJavascript();
        // In the Java literal, \\' is a backslash followed by a quote, so the script must read
        // It\'s. appendPage is called before setContent.
        assertTrue(js, js.contains("var contentHTML='<p>It\\'s one</p>';appendPage();setContent(contentHTML);"));
        assertTrue(js, js.contains("var titleHTML='Chapter 1';setTitle(titleHTML);"));
        // Every bare call in the evaluated script must have a matching function definition in the
        // asset.
        assertPageDefines(asset, js);

        // Scrolled near the end: the page asks for the next chapter, which loads off screen.
        bridge.updateCurrentReadPage("1");
        bridge.queryNextPage();
        ShadowLooper.idleMainLooper();
        // The next chapter loads in controller.webView, a view separate from readerView, so the
        // visible page keeps its content while extraction runs.
        ShadowWebView next = Shadows.shadowOf((WebView) controller.webView);
        assertEquals("https://books.example/ch2", next.getLastLoadedUrl());
        next.getWebViewClient().onPageFinished(controller.webView, "https://books.example/ch2");
        // Once the hidden page finishes loading, the controller injects the extraction script,
        // which calls back through window.readmode.
        assertTrue(next.getLastEvaluatedJavascript().contains("window.readmode.onReadModeDataReady"));

        // The extraction script reports chapter 2, the last one.
        ((ReadModeController.ReadModeDataBridge) next.getJavascriptInterface("readmode"))
                .onReadModeDataReady("Chapter 2", "<p>two</p>", "");
        ShadowLooper.idleMainLooper();
        // At this point the new chapter is only stored in the page history, which now holds two
        // entries; the visible page just hides its loading indicator.
        assertEquals("hideLoading();", page.getLastEvaluatedJavascript());
        assertEquals(2, controller.pageHistory.pages.size());
        // Moving to page "2" switches the title bar to the title that chapter 2 reported.
        bridge.updateCurrentReadPage("2");
        assertEquals("Chapter 2", reader.titleBar.titleView.getText().toString());

        bridge.queryNextPage();
        ShadowLooper.idleMainLooper();
        js = page.getLastEvaluatedJavascript();
        // With chapter 2 already fetched and no URL after it, the next request loads nothing and
        // appends the stored chapter with appendLastPage.
        assertTrue(js, js.endsWith("';appendLastPage(contentHTML)"));
        assertPageDefines(asset, js);

        // A tap on the lower third pages down and closes an open menu.
        ReadModeActivity.showMenu(reader.fontSettingLayout);
        bridge.pageDown();
        // frames() lets the closing slide run to its end before isExpanded is read.
        frames();
        assertTrue(!reader.fontSettingLayout.isExpanded);

        // The header shows the time and the battery level.
        assertTrue(reader.titleBar.timeView.getText().toString().matches("  \\d\\d:\\d\\d"));
        reader.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50));
        ShadowLooper.idleMainLooper();
        // Level 37 out of a scale of 50 is shown as the percentage 37 × 100 / 50 = 74, without a
        // percent sign.
        assertEquals("74", reader.titleBar.batteryView.getText().toString());

        // Leaving the reader hands the chapter being read back to the browser.
        reader.finish();
        // The result carries the chapter that was current when the reader finished, ch2, not ch1
        // where it opened.
        assertEquals("https://books.example/ch2", Shadows.shadowOf(reader).getResultIntent().getStringExtra("url"));
    }

    @Test
    public void readerSettingsRestyleThePageAndAreKept() {
        ActivityController<ReadModeActivity> first = Robolectric.buildActivity(ReadModeActivity.class,
                readerIntent(null)).setup();
        ReadModeActivity reader = first.get();
        ShadowWebView page = Shadows.shadowOf((WebView) reader.readModeController.readerView);

        reader.bottomBar.findViewById(R.id.action_font_setting).performClick();
        frames();
        assertTrue(reader.fontSettingLayout.isExpanded);
        // Progress 90 maps to the size name "largest", which is pushed to the page at once as a
        // setTextSize call.
        reader.fontSettingLayout.seekBar.setProgress(90);
        assertEquals("setTextSize('largest')", page.getLastEvaluatedJavascript());

        reader.bottomBar.findViewById(R.id.action_theme_setting).performClick();
        frames();
        assertTrue(reader.themeSettingLayout.isExpanded);
        // Tapping the second swatch in itemContainer applies themes.get(1), so the two indexes
        // line up.
        reader.themeSettingLayout.themeSelectLayout.itemContainer.getChildAt(1).performClick();
        ThemeManager.ThemeItem second = (ThemeManager.ThemeItem) reader.themeManager.themes.get(1);
        assertEquals(second.backgroundColor, ((ColorDrawable) reader.contentContainer.getBackground()).getColor());

        View night = reader.bottomBar.findViewById(R.id.action_menu_read_mode_night);
        night.performClick();
        frames();
        // Night mode is stored in the shared settings singleton, and the bridge reports it to the
        // page as the string "true".
        assertTrue(PrefsHolder.Holder.INSTANCE.isNightMode());
        assertEquals(ThemeManager.ThemeMode.NIGHT, reader.themeManager.currentMode);
        assertEquals("true", ((ReadModeController.ReadModeJsInterface) page.getJavascriptInterface("controller")).getIsNightMode());
        night.performClick();
        frames();
        assertEquals(ThemeManager.ThemeMode.NORMAL, reader.themeManager.currentMode);
        // Turning night mode off restores the chosen second theme, not the first one.
        assertEquals(second.backgroundColor, ((ColorDrawable) reader.contentContainer.getBackground()).getColor());

        // The display is taller than wide: the orientation button turns the reader to landscape.
        reader.bottomBar.findViewById(R.id.action_menu_orientation).performClick();
        // Robolectric's default display is portrait, so the button switches the reader to
        // landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        // The first reader is destroyed completely, so the reader below is a new instance and must
        // get its settings from storage.
        first.pause().stop().destroy();
        frames();

        // The next reader opens with the same size, theme and orientation.
        ReadModeActivity again = openReader("<p>two</p>", null);
        // Slider position, size name, theme index, background and orientation all come back in the
        // new reader.
        assertEquals(90, again.fontSettingLayout.seekBar.getProgress());
        assertEquals("largest", ReadModeController.textSizeName(again.readModeController.textSize));
        assertEquals(1, again.themeSettingLayout.getCurrentThemePosition());
        assertEquals(second.backgroundColor, ((ColorDrawable) again.contentContainer.getBackground()).getColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, again.getRequestedOrientation());
    }

    @Test
    public void bookmarkButtonSavesTheChapterBeingRead() {
        ReadModeActivity reader = openReader("<p>one</p>", null);
        ReadModeController.ReadModeJsInterface bridge = (ReadModeController.ReadModeJsInterface)
                Shadows.shadowOf((WebView) reader.readModeController.readerView).getJavascriptInterface("controller");
        // Marks chapter 1 as current; the bookmark takes its URL and title from the current
        // chapter.
        bridge.updateCurrentReadPage("1");
        reader.bottomBar.findViewById(R.id.action_readmode_bookmark).performClick();
        Intent started = Shadows.shadowOf(reader).getNextStartedActivity();
        assertEquals(AddQuickLinkOrBookmarkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://books.example/ch1", started.getStringExtra("url"));
        assertEquals("Chapter 1", started.getStringExtra("title"));

        // The form is built from the started intent, and its title field is prefilled from the
        // "title" extra.
        AddQuickLinkOrBookmarkActivity form = Robolectric.buildActivity(AddQuickLinkOrBookmarkActivity.class, started).setup().get();
        assertEquals("Chapter 1", form.titleEdit.getText().toString());
        form.confirmButton.performClick();
        // The save runs on its own thread and reports back to the main thread.
        for (long end = System.nanoTime() + 10_000_000_000L; !form.isFinishing() && System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue(form.isFinishing());
        // Checks the stored bookmark itself, not only that the form closed.
        assertTrue(BookmarkUtils.isBookmarkExisted(form, "https://books.example/ch1"));
    }

    @Test
    public void homeScreenShortcutReopensTheBook() {
        ReadModeActivity reader = openReader("<p>one</p>", null);
        ShadowWebView page = Shadows.shadowOf((WebView) reader.readModeController.readerView);
        ((ReadModeController.ReadModeJsInterface) page.getJavascriptInterface("controller")).updateCurrentReadPage("1");
        reader.bottomBar.findViewById(R.id.action_menu_add_shortcut).performClick();
        ShortcutManager shortcuts = reader.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Chapter 1", pinned.get(0).getShortLabel().toString());
        Intent shortcut = pinned.get(0).getIntent();
        // The pinned intent uses its own action, and the dispatcher below is built from that same
        // intent.
        assertEquals("com.android.browser.READMODE", shortcut.getAction());

        // The launcher starts the dispatcher, which opens the reader on the book's page.
        // An activity that finishes in onCreate gets no further lifecycle calls.
        ReadModeDispatchActivity dispatch = Robolectric.buildActivity(ReadModeDispatchActivity.class, shortcut).create().get();
        assertTrue(dispatch.isFinishing());
        Intent started = Shadows.shadowOf(dispatch).getNextStartedActivity();
        assertEquals(ReadModeActivity.class.getName(), started.getComponent().getClassName());
        ReadModeActivity reopened = Robolectric.buildActivity(ReadModeActivity.class, started).setup().get();
        assertEquals("Chapter 1", reopened.titleBar.titleView.getText().toString());
        // With no text handed over, the reader loads the page itself and extracts it.
        ReadModeController controller = reopened.readModeController;
        ShadowWebView readerPage = Shadows.shadowOf((WebView) controller.readerView);
        // Finishing the reader page with no pending content starts a load of the original URL in
        // the hidden webView for extraction.
        readerPage.getWebViewClient().onPageFinished(controller.readerView, readerPage.getLastLoadedUrl());
        assertEquals("https://books.example/ch1", Shadows.shadowOf((WebView) controller.webView).getLastLoadedUrl());
    }

    private static String readAsset(String path) throws Exception {
        // Reads a packaged asset whole as UTF-8; try-with-resources closes the stream even when an
        // assertion throws.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Every function the controller's script calls is defined by the reader page. */
    private static void assertPageDefines(String asset, String js) {
        // Single-quoted literals are first blanked to '' so that text such as "a(b)" inside the
        // content is not taken for a call. The lookbehind then skips member calls like window.x(
        // and the inner part of longer words. For example, "var t='a(b)';setTitle(t);" becomes
        // "var t='';setTitle(t);", which yields only setTitle.
        Matcher call = Pattern.compile("(?<![.\\w])(\\w+)\\(").matcher(js.replaceAll("'(\\\\.|[^'])*'", "''"));
        while (call.find()) {
            assertTrue(call.group(1), asset.contains("function " + call.group(1) + "("));
        }
    }

    /** Every controller method the page calls is a JavaScript interface method of the bridge. */
    private static void assertBridgeHasWhatThePageCalls(String asset, Object bridge) throws Exception {
        // Every occurrence counts, repeats included. Each name must be a public method of the
        // bridge class that carries @JavascriptInterface, because a WebView exposes only those
        // methods to script from API 17 on.
        Matcher call = Pattern.compile("controller\\.(\\w+)\\(").matcher(asset);
        int calls = 0;
        while (call.find()) {
            boolean found = false;
            for (Method m : bridge.getClass().getMethods()) {
                found |= m.getName().equals(call.group(1)) && m.isAnnotationPresent(JavascriptInterface.class);
            }
            assertTrue(call.group(1), found);
            calls++;
        }
        // Requiring at least six calls means an asset that no longer matches the pattern at all
        // cannot pass with nothing checked.
        assertTrue(calls >= 6);
    }
}
