/*
 * Adapts an EditText to an RxJava Observable: subscribing attaches a TextWatcher whose
 * afterTextChanged pushes the full current text, and disposing removes it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the text of an input each time it changes, until the subscription is disposed.
 */
public final class TextChangeSource implements ObservableOnSubscribe<String> {
    public final EditText input;

    public TextChangeSource(EditText input) {
        this.input = input;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is sent on each edit, including programmatic setText calls, so
                // equal consecutive values can repeat; no value is sent at subscribe time.
                emitter.onNext(s.toString());
            }
        };
        input.addTextChangedListener(watcher);
        // Without this the EditText would keep the watcher, and through it the emitter, after
        // disposal.
        emitter.setCancellable(() -> input.removeTextChangedListener(watcher));
    }
}
