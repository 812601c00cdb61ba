/*
 * Builds the WebView's long-press menu from a faked hit-test result, picks an item by its visible
 * title, and checks the effect: the link copied to the clipboard, a new current tab, or a share
 * chooser whose stream can be opened. Each test opens a fresh OpenPage and closes it afterwards.
 * Image sharing writes into the external cache, so that test first points the cache directory at
 * the device-style path and waits for the IO executor before looking for the chooser.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.go.browser.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.OpenPage;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The long-press menu of a page: links open in a new tab or are copied, images are shared. */
@RunWith(RobolectricTestRunner.class)
public class ContextMenuTest {
    // A 1x1 PNG.
    private static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAf"
            + "FcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * Opened before and closed after each test, and the activity is taken from it.
     */
    private OpenPage page;
    private ChromeTabbedActivity activity;

    @Before
    public void openPage() {
        page = new OpenPage("https://example.org/page");
        activity = page.activity;
    }

    @After
    public void closeWindow() {
        page.close();
    }

    /** Long-presses the page on what hit describes and returns the menu it builds. */
    private ContextMenuBuilder longPress(int type, String extra) {
        // The menu's contents depend on the WebView's hit-test result. Setting it on the shadow
        // makes createContextMenu build the menu for that type and extra.
        shadowOf(page.webView).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // The WebView fills the menu, including the header title, just as it does on a real long
        // press.
        page.webView.createContextMenu(menu);
        return menu;
    }

    private void choose(ContextMenuBuilder menu, int titleId) {
        // Items are matched by the text the user sees. contentEquals is used because menu titles
        // are CharSequences.
        String title = activity.getString(titleId);
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performItemAction(menu.getItem(i), 0);
                // An item's action may post work to the main looper, so the looper is idled before
                // the caller checks the effect.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing item fails the test and names the title that was expected.
        throw new AssertionError("no item " + title);
    }

    @Test
    public void linkOpensInANewTabOrIsCopied() {
        String link = "https://example.org/other";
        ContextMenuBuilder menu = longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        // A link gives three items, and its URL is the menu header.
        assertEquals(3, menu.size());
        assertEquals(link, menu.getHeaderTitle().toString());

        choose(menu, R.string.bookmark_menu_copy_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The current tab is kept so the test can check by reference that opening the link
        // switched to a different tab.
        Tab first = activity.getCurrentTab();
        choose(longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link), R.string.context_menu_open_in_new_tab);
        Tab opened = activity.getCurrentTab();
        assertTrue(opened != first);
        // The new tab is added to the model, making two tabs.
        assertEquals(2, activity.tabModel.getTabs().getCount());
        assertEquals(link, opened.getUrl());
    }

    /**
     * Lays the app's external cache out as on a device, at Android/data/(package)/cache of the
     * external storage, where the share folder is written.
     */
    private void deviceExternalCache() throws Exception {
        File cache = activity.getExternalCacheDir();
        File deviceCache = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + activity.getPackageName() + "/cache");
        // mkdirs must create the directory, and the existing cache directory must be deletable
        // (empty), or the test stops here.
        assertTrue(deviceCache.mkdirs());
        assertTrue(cache.delete());
        // From here on, whatever the app writes to getExternalCacheDir lands in the device-style
        // folder.
        Files.createSymbolicLink(cache.toPath(), deviceCache.toPath());
    }

    @Test
    public void imageIsSharedAsAPictureFile() throws Exception {
        deviceExternalCache();
        ContextMenuBuilder menu = longPress(WebView.HitTestResult.IMAGE_TYPE, IMAGE);
        // A data image has no address to open: only save and share.
        assertEquals(2, menu.size());
        choose(menu, R.string.share_image);
        // The image is fetched on the IO thread, one task after another.
        ThreadPools.ioExecutor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(20, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the stream checks that the shared URI resolves to readable content, not just
        // that it is present.
        assertNotNull(activity.getContentResolver().openInputStream(stream));
    }
}
