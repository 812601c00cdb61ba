/*
 * One class serves as both the mapping Function and the result or error Consumer of a stream. The
 * id chosen at construction fixes how target is cast.
 */
package unnamed;

import android.os.Message;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import miui.globalbrowser.common.retrofit.error.ParseException;

/**
 * Steps of a feed loader's stream, chosen by id: 0 parses one bridge payload into items (a
 * payload that gives no list fails with ParseException), 4 hands the items to the loader's
 * handler, 5 reports an error of the plan source (its target is the loader's page client).
 */
public final class DispatchCallback implements Function<Object, Object>, Consumer<Object> {
    public final int id;
    public final Object target;

    public DispatchCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public Object apply(Object task) throws Exception {
        // apply ignores id and always treats target as a NewsFeedLoader and the task as a UrlTask.
        ArrayList items = ((NewsFeedLoader) target).parseItems(((NewsFeedLoader.UrlTask) task).url);
        if (items == null) {
            // Throwing inside an RxJava Function turns a missing list into an error event for the
            // stream.
            throw new ParseException();
        }
        return items;
    }

    @Override
    public void accept(Object value) {
        if (id == 4) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = value;
            ((NewsFeedLoader) target).handler.sendMessage(message);
        } else {
            // Any id other than 4 lands here, so its target must be a PageClient and the value a
            // Throwable; with no callback set, the error is dropped.
            NewsFeedLoader loader = ((NewsFeedLoader.PageClient) target).loader();
            if (loader.callback != null) {
                loader.callback.handleError((Throwable) value);
            }
        }
    }
}
