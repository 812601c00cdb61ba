/*
 * Tests ImageDetailActivity by writing small PNGs to the cache directory and passing their paths
 * and a start index in the intent. The tests check the pager's page count and current page, wait
 * for each page's ImageView to get a drawable, and check that the back button, or a missing path
 * list, finishes the activity. Pages are obtained by asking the pager adapter to instantiate the
 * fragment at a position and taking that fragment's view.
 */
package com.miui.org.chromium.chrome.browser.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import miui.globalbrowser.download2.DownloadRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ImageDetailPagerAdapter;

/** The image viewer: pages through the given pictures from the chosen one, and closes. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @Test
    public void viewerShowsChosenPictureAndPagesThroughTheOthers() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("a.png", Color.RED));
        paths.add(picture("b.png", Color.BLUE));
        // Index 1 opens the viewer on b.png, the second path in the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putStringArrayListExtra("media_file_list", paths).putExtra("media_file_index", 1);
        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();

        assertEquals(2, activity.pager.getAdapter().getCount());
        assertEquals(1, activity.pager.getCurrentItem());
        ImageView shown = page(activity, 1);
        // Pictures load asynchronously, so this polls until the view has a drawable.
        DownloadRig.waitFor(() -> shown.getDrawable() != null);
        // Switching to page 0 must load a.png as well.
        activity.pager.setCurrentItem(0);
        ImageView first = page(activity, 0);
        DownloadRig.waitFor(() -> first.getDrawable() != null);

        activity.findViewById(com.miui.org.chromium.chrome.R.id.back_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewerWithoutPicturesCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class);
        // With no media_file_list extra, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get().isFinishing());
    }

    private static ImageView page(ImageDetailActivity activity, int position) {
        ImageDetailPagerAdapter adapter = (ImageDetailPagerAdapter) activity.pager.getAdapter();
        // instantiateItem returns the fragment for that position. Its root view is cast as the
        // ImageView that shows the picture.
        return (ImageView) ((androidx.fragment.app.Fragment) adapter.instantiateItem(activity.pager, position)).getView();
    }

    private static String picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8 by 8 bitmap filled with one colour is enough for a decodable file. The quality
        // value 100 is ignored for PNG.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This path is what goes into the media_file_list extra.
        return file.getPath();
    }
}
