/*
 * A Consumer of errors that only writes a warning with the error to the log; kind is stored, but
 * accept never reads it.
 */
package unnamed;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error callback of a privacy report (kind 4): a failed report is only logged; it is sent again
 * the next time, as nothing was saved for it.
 */
public final class ErrorHandlers implements Consumer<Throwable> {
    public final int kind;

    public ErrorHandlers(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Log.w("PrivacyReport", "report failed: " + error);
    }
}
