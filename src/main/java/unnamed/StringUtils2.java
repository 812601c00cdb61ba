/*
 * One class serves as both an Rx error Consumer and an Action, and adds static helpers that append
 * two strings to a StringBuilder.
 */
package unnamed;

import android.util.Log;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * String builder helpers, and the small Rx callbacks chosen by id: 4 is the error handler set up
 * when the application starts (it logs errors that no subscriber took), 5 the completion action of
 * a request that needs nothing done when it completes.
 */
public final class StringUtils2 implements Consumer<Throwable>, Action {
    public final int id;

    public StringUtils2(int id) {
        this.id = id;
    }

    @Override
    public void accept(Throwable error) {
        // Logs at warn level under the tag RxJava, whatever the id.
        Log.w("RxJava", "Undeliverable error", error);
    }

    @Override
    public void run() {
    }

    public static StringBuilder pair(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * Appends to the caller's builder, which keeps the added text after the call.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
