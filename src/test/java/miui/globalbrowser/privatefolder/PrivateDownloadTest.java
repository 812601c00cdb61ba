/*
 * Runs a download end to end against DownloadRig's local server. The browser's download listener
 * is called as a page would call it, the private-folder box in the confirmation dialog is ticked,
 * the rig runs the download service, and the test waits for the completion snackbar. The stored
 * file is named with the URL-safe, unpadded Base64 of the base name plus the original extension,
 * under LockPatternHelper.lockFilePath. The snackbar's action then starts PrivateFolderActivity.
 */
package miui.globalbrowser.privatefolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import miui.globalbrowser.download2.DownloadRig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DialogHelper;
import unnamed.LockPatternHelper;
import unnamed.WebViewPool;

/** A download saved to the private folder: stored under a hidden name and announced with a link to the folder. */
@RunWith(RobolectricTestRunner.class)
public class PrivateDownloadTest {
    /**
     * There is one rig per test instance, and close() releases it after each test.
     */
    private final DownloadRig rig = new DownloadRig();

    @After
    public void close() {
        rig.close();
    }

    @Test
    public void downloadToPrivateFolderIsHiddenAndItsNoticeOpensTheFolder() throws Exception {
        byte[] body = DownloadRig.bytes(2500);
        String url = rig.serve("/files/secret.pdf", body, "application/pdf");
        MainWindow.skipFirstRun();
        ChromeTabbedActivity main = MainWindow.open(new Intent());
        // The content length passed is the body's real length (2500), so the announced and served
        // sizes agree.
        WebViewPool.downloadListener.onDownloadStart(url, "agent", "attachment; filename=\"secret.pdf\"",
                "application/pdf", body.length);
        // The dialog appears only after main-looper work runs, so the looper is idled before the
        // dialog is fetched.
        ShadowLooper.idleMainLooper();
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.savePrivate)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The download only proceeds once the rig runs its queued service work. The notice arrives
        // asynchronously afterwards, hence the wait below.
        rig.runService();

        String notice = main.getString(R.string.download_to_hide_space_completed);
        // Polls the window's view tree until a view shows the completion text.
        DownloadRig.waitFor(() -> DownloadRig.findText(main.getWindow().getDecorView(), notice) != null);
        // The expected name is the Base64 of "secret" with the URL-safe alphabet, no line wrap and
        // no padding, followed by ".pdf" left readable.
        String hidden = Base64.encodeToString("secret".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".pdf";
        assertArrayEquals(body, Files.readAllBytes(new File(LockPatternHelper.lockFilePath, hidden).toPath()));

        // This is the Material snackbar's action button, found by its library id.
        TextView view = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(main.getString(R.string.download_view), view.getText().toString());
        view.performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PrivateFolderActivity.class.getName(), opened.getComponent().getClassName());
    }
}
