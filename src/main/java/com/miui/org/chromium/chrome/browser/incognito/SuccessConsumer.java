package com.miui.org.chromium.chrome.browser.incognito;

import unnamed.ValueConsumer;

/**
 * Success needs no follow-up because the subscriber has already saved the set.
 */
public final class SuccessConsumer implements ValueConsumer {
    @Override
    public final void accept(Object o) throws Exception {
        // Nothing to do once the whitelist is stored.
    }
}
