package unnamed;

import android.text.TextUtils;
import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback {

    public final ScriptInjector.ResultHandler callback;

    public JsResultCallback(ScriptInjector.ResultHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        ScriptInjector.ResultHandler callback = this.callback;
        String result = (String) value;
        // Anything other than "true" is reported to the outer listener
        if (!TextUtils.equals(result, "true")) {
            ScriptInjector.Listener listener = callback.this$0.listener;
            if (listener != null) {
                listener.onResult(true);
            }
        }
    }
}
