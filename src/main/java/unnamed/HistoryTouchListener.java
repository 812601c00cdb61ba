/*
 * Touch listener on the history view that hides the soft keyboard at the start of each gesture and
 * never consumes the event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.miui.org.chromium.chrome.browser.omnibox.suggestions.HistoryViewNoTitle;

/**
 * A touch on the omnibox history puts the soft keyboard away, so the history can be used; the
 * touch itself goes on to the chips.
 */
public final class HistoryTouchListener implements View.OnTouchListener {
    public final HistoryViewNoTitle historyView;

    public HistoryTouchListener(HistoryViewNoTitle historyView) {
        this.historyView = historyView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN hides the keyboard, so it happens once per gesture and not on every
        // move.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) historyView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hide the keyboard however it was opened; the window token ties the request
            // to this view's window.
            imm.hideSoftInputFromWindow(historyView.getWindowToken(), 0);
        }
        return false;
    }
}
