package com.miui.org.chromium.chrome.browser.jsdownloader;

import unnamed.ItemConsumer;

public final class SubscribeErrorConsumer implements ItemConsumer {
    @Override
    public final void accept(Object error) throws Exception {
        ((Throwable) error).printStackTrace();
    }
}
