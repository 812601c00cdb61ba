/*
 * Runnable that loads the bitmap behind a URL and, if that succeeds, hands it to ShareHelper on
 * the main thread. Loading happens on whatever thread runs this task, and ImageLoader.loadBitmap
 * may block. Only the share call is moved to the main looper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import java.util.concurrent.ExecutionException;

public final class ImagePreviewTask implements Runnable {
    public final ClipboardHelper host;
    public final String imageUrl;

    public ImagePreviewTask(ClipboardHelper host, String imageUrl) {
        this.host = host;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        Bitmap image = null;
        try {
            image = ImageLoader.loadBitmap(host.activity, this.imageUrl);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // An ExecutionException or an InterruptedException leaves image null, so a failed load
        // ends quietly and nothing is shared.
        if (image == null) {
            return;
        }
        // A second, never-reassigned variable lets the anonymous Runnable capture the bitmap.
        Bitmap finalImage = image;
        // Posting to the main looper keeps the share UI on the main thread, whichever thread
        // called run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                ChromeActivity activity = host.activity;
                ShareHelper.share(
                    activity,
                    activity.getString(2131821488),
                    null, imageUrl, finalImage, "IMAGE"
                );
            }
        });
    }
}
