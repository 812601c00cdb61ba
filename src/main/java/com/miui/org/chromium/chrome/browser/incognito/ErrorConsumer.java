package com.miui.org.chromium.chrome.browser.incognito;

import unnamed.ValueConsumer;

/**
 * Parse or storage failures are only printed; nothing is retried.
 */
public final class ErrorConsumer implements ValueConsumer {
    @Override
    public final void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
    }
}
