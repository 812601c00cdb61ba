/*
 * Implements the image-loading delegate by passing the URL, target view and int argument to
 * ImageLoader, with -1 as its last argument.
 */
package com.miui.org.chromium.chrome.browser;

import android.widget.ImageView;

import unnamed.ImageLoadDelegate;
import unnamed.ImageLoader;

public final class AppImageLoader implements ImageLoadDelegate {
    @Override // unnamed.ImageLoadDelegate
    public final void loadImage(int i, ImageView imageView, String url) {
        ImageLoader.load(url, imageView, i, -1);
    }
}
