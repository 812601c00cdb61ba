/*
 * Asks the input method manager to show the keyboard for a UrlBar, and reposts itself on the given
 * handler while requests are refused. The attempt counter is passed in, so its owner decides where
 * counting starts and can share the counter.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.miui.org.chromium.chrome.browser.omnibox.UrlBar;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows the soft keyboard for the focused URL bar. The input method may not be ready right after
 * focusing, so a refused request is tried again every 100 ms, at most five times in all.
 */
public final class KeyboardShower implements Runnable {
    private static final int MAX_ATTEMPTS = 5;

    public final UrlBar urlBar;
    public final AtomicInteger attempts;
    public final Handler handler;

    public KeyboardShower(UrlBar urlBar, AtomicInteger attempts, Handler handler) {
        this.urlBar = urlBar;
        this.attempts = attempts;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The repost happens only below this check, so once the URL bar loses focus the retries
        // end.
        if (!urlBar.hasFocus()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) urlBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With the counter starting at 0, each refusal raises it to 1 through 5; the fifth refusal
        // reaches the limit, so no sixth try is posted. An accepted request posts nothing.
        if (!imm.showSoftInput(urlBar, 0) && attempts.incrementAndGet() < MAX_ATTEMPTS) {
            handler.postDelayed(this, 100);
        }
    }
}
