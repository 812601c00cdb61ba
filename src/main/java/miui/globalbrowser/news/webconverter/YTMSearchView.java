/*
 * An EditText that catches the Back key before the input method handles it and passes it to a host
 * activity's back handling through the registered callback.
 */
package miui.globalbrowser.news.webconverter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import unnamed.YtmSearchResultConsumer;

public class YTMSearchView extends EditText {
    public Callback callback;

    public YTMSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release is handled here. The key press, and a release when no callback is
        // set, fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            if (callback != null) {
                // Any Callback that is not a YtmSearchResultConsumer fails this cast with
                // ClassCastException.
                YtmSearchResultConsumer searchCallback = (YtmSearchResultConsumer) callback;
                searchCallback.activity.onBackPressed();
                // Returning true consumes the release, so the input method never receives it.
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Declares no methods, and the key handler casts whatever is set.
     */
    public interface Callback {
    }
}
