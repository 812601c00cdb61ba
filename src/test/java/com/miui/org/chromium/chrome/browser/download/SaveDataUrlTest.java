/*
 * Saves a page image given as a base64 data: URL through the long-press menu. The hit-test result
 * is faked on the shadow WebView, and the view fills a ContextMenuBuilder through its own
 * context-menu code. The item whose title equals the save-image string is then invoked. Completion
 * is read from the shadow DownloadManager, after which the downloads directory must hold exactly
 * one .png file with the original bytes.
 */
package com.miui.org.chromium.chrome.browser.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Intent;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.WebView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.go.browser.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;

import java.io.File;
import java.nio.file.Files;

import miui.globalbrowser.download2.DownloadRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

/** Saving a page image given as a data: URL from the long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class SaveDataUrlTest {

    @Test
    public void dataUrlImageIsSavedToDownloads() throws Exception {
        DownloadRig rig = new DownloadRig();
        MainWindow.skipFirstRun();
        ChromeTabbedActivity main = MainWindow.open(new Intent());
        WebView page = DownloadRig.openPage(main, "https://example.org/gallery");
        byte[] image = DownloadRig.bytes(300);
        // NO_WRAP keeps the base64 text on one line, so the URL contains no line breaks; 300 bytes
        // encode to 400 characters.
        Shadows.shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64," + Base64.encodeToString(image, Base64.NO_WRAP)));

        // createContextMenu lets the view's registered listeners add their items, so the menu
        // holds what the browser itself offers for an image.
        ContextMenuBuilder menu = new ContextMenuBuilder(main);
        page.createContextMenu(menu);
        MenuItem save = null;
        // Items are matched by visible title rather than by id; if several match, the last one is
        // kept.
        for (int i = 0; i < menu.size(); i++) {
            if (main.getString(R.string.context_menu_save_image).equals(menu.getItem(i).getTitle().toString())) {
                save = menu.getItem(i);
            }
        }
        menu.performItemAction(save, 0);

        ShadowDownloadManager downloads = Shadows.shadowOf(rig.app.getSystemService(DownloadManager.class));
        // Completion is polled because the data is written asynchronously; exactly one completed
        // download is expected before the directory is listed.
        DownloadRig.waitFor(() -> downloads.getCompletedDownloadsCount() == 1);
        File[] saved = rig.downloads.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertArrayEquals(image, Files.readAllBytes(saved[0].toPath()));
    }
}
