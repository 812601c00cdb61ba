/*
 * Receives the Boolean that the JS downloader config pipeline emits after a verified update.
 */
package com.miui.org.chromium.chrome.browser.jsdownloader;

import io.reactivex.functions.Consumer;

public final class SubscribeResultConsumer implements Consumer {
    @Override
    public final void accept(Object result) throws Exception {
        Boolean bool = (Boolean) result;
    }
}
