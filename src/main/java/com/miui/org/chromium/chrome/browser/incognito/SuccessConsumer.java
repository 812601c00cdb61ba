package com.miui.org.chromium.chrome.browser.incognito;

import io.reactivex.functions.Consumer;

/**
 * Success needs no follow-up because the subscriber has already saved the set.
 */
public final class SuccessConsumer implements Consumer {
    @Override
    public final void accept(Object o) throws Exception {
        // Nothing to do once the whitelist is stored.
    }
}
