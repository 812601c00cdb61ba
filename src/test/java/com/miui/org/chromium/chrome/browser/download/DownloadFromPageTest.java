/*
 * Makes a page offer a PDF through WebViewPool's download listener and follows it to the file on
 * disk. The confirm dialog must propose the name from the Content-Disposition header, OK must show
 * the placeholder banner, and the download service, run by DownloadRig against the rig's local
 * server, must write exactly the served bytes.
 */
package com.miui.org.chromium.chrome.browser.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;

import java.io.File;
import java.nio.file.Files;

import miui.globalbrowser.download2.DownloadRig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DialogHelper;
import unnamed.WebViewPool;

/** Downloading a file that a page offers: the confirm dialog, the download service and the file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFromPageTest {
    /**
     * JUnit creates a new instance for each case, so every case gets its own rig, and close()
     * releases it after the case.
     */
    private final DownloadRig rig = new DownloadRig();

    @After
    public void close() {
        rig.close();
    }

    @Test
    public void fileOfferedByPageIsConfirmedAndDownloaded() throws Exception {
        // The 3000 bytes from the rig are served and later compared byte for byte with the written
        // file.
        byte[] body = DownloadRig.bytes(3000);
        String url = rig.serve("/files/report.pdf", body, "application/pdf");
        MainWindow.skipFirstRun();
        ChromeTabbedActivity main = MainWindow.open(new Intent());

        WebViewPool.downloadListener.onDownloadStart(url, "test-agent", "attachment; filename=\"report.pdf\"",
                "application/pdf", body.length);
        // The confirm dialog is posted to the main looper, so the looper is idled before
        // getLatestDialog can return it.
        ShadowLooper.idleMainLooper();
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        assertEquals("report.pdf", ((EditText) dialog.findViewById(R.id.fileNameEt)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The "download started" banner
        assertEquals(View.VISIBLE, main.placeholderView.getVisibility());

        // The service is run explicitly, and the test polls the rig's status for this URL until it
        // reads 3 before the file is read, so a partly written file is not compared.
        rig.runService();
        File file = new File(rig.downloads, "report.pdf");
        DownloadRig.waitFor(() -> rig.status(url) == 3);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }
}
