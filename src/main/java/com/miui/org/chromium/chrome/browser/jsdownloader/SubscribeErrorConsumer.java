/*
 * Prints the stack trace of any error from the JS downloader config pipeline.
 */
package com.miui.org.chromium.chrome.browser.jsdownloader;

import io.reactivex.functions.Consumer;

public final class SubscribeErrorConsumer implements Consumer {
    @Override
    public final void accept(Object error) throws Exception {
        ((Throwable) error).printStackTrace();
    }
}
