package com.miui.org.chromium.chrome.browser.jsdownloader;

import unnamed.ItemConsumer;

public final class SubscribeResultConsumer implements ItemConsumer {
    @Override
    public final void accept(Object result) throws Exception {
        Boolean bool = (Boolean) result;
    }
}
