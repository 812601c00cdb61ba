/*
 * Builds the content of a video download confirmation dialog. It inflates a layout and loads the
 * cover image named by the INTENT_EXTRA_COVER_URL argument with rounded corners, and it can hide
 * one view.
 */
package com.miui.org.chromium.chrome.browser.jsdownloader;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.miui.org.chromium.chrome.browser.download.DownloadDialogFragment;

import androidx.core.content.ContextCompat;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;

public class DownloadVideoDialogFragment extends DownloadDialogFragment {
    @Override
    public final View createContentView() {
        View videoDialogConfirmView = LayoutInflater.from(getActivity()).inflate(2131492988, null);
        ImageView coverView = (ImageView) videoDialogConfirmView.findViewById(2131296598);
        String coverUrl = getArguments().getString("INTENT_EXTRA_COVER_URL");
        Activity activity = getActivity();
        Drawable placeholder = ContextCompat.getDrawable(activity, 2131231225);
        // The same drawable serves as both the placeholder and the error image. The corner radius
        // is 4 dp converted to pixels.
        ImageLoader.loadRoundedImage(coverUrl, coverView, placeholder, placeholder, (int) DisplayUtils.dpToPx(4.0F));
        // INTENT_EXTRA_SET_PATH defaults to true, so the view is hidden only when the argument is
        // explicitly false. INVISIBLE keeps its layout space.
        if (!getArguments().getBoolean("INTENT_EXTRA_SET_PATH", true)) {
            videoDialogConfirmView.findViewById(2131296660).setVisibility(View.INVISIBLE);
        }
        return videoDialogConfirmView;
    }
}
