/*
 * Observable source that also serves as its own error handler. subscribe checks connectivity,
 * looks up a plan from InstructionsManager by loader.pageTag, and then either emits the plan once
 * or fails. accept forwards errors to loader.callback.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import miui.globalbrowser.common.retrofit.error.NoNetworkException;
import miui.globalbrowser.common.retrofit.error.ParseException;

import org.json.JSONArray;

/**
 * Gives a feed loader the plan of the page it loads, looked up by its page tag: kind 5 the
 * "playlist" plan of a channel page (YtbPlaylistBridge), 6 the "search" plan (YtmListLoader).
 * With no connection or no plan the stream fails; as an error consumer it passes the failure to
 * the loader's callback.
 */
public final class SubscribeAction implements ObservableOnSubscribe, Consumer<Throwable> {
    public final int kind;
    public final NewsFeedLoader loader;

    public SubscribeAction(int kind, NewsFeedLoader loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Checked before any lookup, so an offline start fails at once with NoNetworkException.
        if (!NetworkUtils.isNetworkConnected(Logger.appContext)) {
            emitter.onError(new NoNetworkException());
            return;
        }
        RetryState plan = null;
        // Any kind other than 5 takes the search branch.
        if (kind == 5) {
            JSONArray scripts = InstructionsManager.INSTANCE.findPlanArray(loader.pageTag, "playlist");
            if (scripts != null) {
                // The shared playlistSpec object is updated in place and emitted, not copied.
                YtbPageData spec = InstructionsManager.INSTANCE.playlistSpec;
                spec.maxAttempts = scripts.length();
                // Picks the script for the current attempt; e.g. attempts 1 with three scripts
                // takes the second.
                spec.script = scripts.optJSONObject(spec.attempts).optString("get_data_js");
                plan = spec;
            }
        } else {
            plan = InstructionsManager.INSTANCE.parseSearchInstructions(loader.pageTag);
        }
        // A missing plan from either branch surfaces as ParseException.
        if (plan == null) {
            emitter.onError(new ParseException());
        } else {
            // Exactly one plan is emitted, then the stream completes.
            emitter.onNext(plan);
            emitter.onComplete();
        }
    }

    @Override
    public void accept(Throwable error) {
        // Errors are dropped when no callback is set.
        if (loader.callback != null) {
            loader.callback.handleError(error);
        }
    }
}
