/*
 * Error callback for RxJava subscriptions that prints the received throwable's stack trace.
 */
package com.miui.org.chromium.chrome.browser.incognito;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    @Override
    public final void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
    }
}
