/*
 * Keeps a weak handle to an activity and a main-looper Handler, and offers a Callable that
 * captures a view's current drawing as a Base64 JPEG string.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.concurrent.Callable;

public final class ActivityScreenshot {
    public Timer timer;
    /**
     * Weak so this object does not keep the activity alive after it finishes.
     */
    public WeakReference<Activity> activityRef;
    public String tag;
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    public final Handler mainHandler;
    public static final int INITIAL_VALUE = 0;

    public ActivityScreenshot(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.tag = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /** Renders the view into a low-quality JPEG and returns it Base64-encoded, or "" if it has no size. */
    public static final class ViewSnapshotTask implements Callable {
        /**
         * Weak for the same reason; a view that has been collected also gives the empty result.
         */
        public WeakReference<View> viewRef;

        public ViewSnapshotTask(View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final Object call() throws Exception {
            View view;
            String res;
            // A zero width or height would make Bitmap.createBitmap throw, so such views are
            // skipped.
            if ((view = this.viewRef.get()) != null && view.getWidth() != 0 && view.getHeight() != 0) {
                ByteArrayOutputStream bitmap_stream;
                Bitmap bitmap;
                // RGB_565 uses two bytes per pixel and drops alpha; a 1080 by 1920 view needs
                // 4,147,200 bytes before compression.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                view.draw(new Canvas(bitmap));
                bitmap_stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, bitmap_stream);
                // flag 2 is Base64.NO_WRAP
                res = Base64.encodeToString(bitmap_stream.toByteArray(), 2);

            } else {
                res = "";
            }
            return res;
        }
    }
}
