/*
 * Value callback that logs a script's returned value, tagged with its id and loader.
 */
package unnamed;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * Logs what a feed loader's injected data script returned; its items come back through the page
 * bridge, not through this value.
 */
public final class ScriptCallback implements ValueCallback<String> {
    public final int id;
    public final NewsFeedLoader loader;

    public ScriptCallback(int id, NewsFeedLoader loader) {
        this.id = id;
        this.loader = loader;
    }

    @Override
    public void onReceiveValue(String value) {
        // Only logged; the value is not parsed or passed to the loader.
        Log.d("YTMList", "inject result " + value);
    }
}
