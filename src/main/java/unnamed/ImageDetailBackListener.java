/*
 * Click listener holding the activity; finish ends the activity, so the screen below it shows
 * again.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.detail.ImageDetailActivity;

/** The image viewer's back button: closes the viewer. */
public final class ImageDetailBackListener implements View.OnClickListener {
    public final ImageDetailActivity activity;

    public ImageDetailBackListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
