/*
 * A ValueCallback with a single effect: one debug log line.
 */
package unnamed;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * Receives the page body that a feed loader reads after its last parse failure and logs it, so
 * the page that no plan could read can be looked at.
 */
public final class DispatchValueCallback implements ValueCallback<String> {
    public final int id;
    public final Object owner;

    public DispatchValueCallback(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String body) {
        // The whole body goes into one message under the tag YTMList; logcat cuts very long
        // entries.
        Log.d("YTMList", "parse failed on page " + body);
    }
}
