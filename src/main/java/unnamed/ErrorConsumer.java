package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import miui.globalbrowser.common.retrofit.error.NoNetworkException;
import miui.globalbrowser.common.retrofit.error.ParseException;
import miui.globalbrowser.news.view.YoutubeWebFeedView;

import org.json.JSONArray;

/**
 * Swallows errors from the instructions download (and, kind 6, from the search suggestions).
 * The same class, chosen by kind, also backs other steps of the YouTube feeds: as an error
 * consumer, 3 loads a feed from the network when its cached list could not be read; as a source,
 * 7 gives a channel feed loader its "list" plan and 8 gives the subscription manager its
 * "detail" plan.
 */
public final class ErrorConsumer implements Consumer, ObservableOnSubscribe {
	public final int kind;
	public final Object target;

	public ErrorConsumer() {
		this(0, null);
	}

	public ErrorConsumer(int kind) {
		this(kind, null);
	}

	public ErrorConsumer(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object o) throws Exception {
		if (kind == 3) {
			YoutubeWebFeedView view = (YoutubeWebFeedView) target;
			view.loader.loadData(view.getUrl(), view.getInstructionKey(), true);
			return;
		}
		// The error is dropped without logging.
		Throwable error = (Throwable)o;
	}

	@Override
	public final void subscribe(ObservableEmitter emitter) {
		if (!NetworkUtils.isNetworkConnected(Logger.appContext)) {
			emitter.onError(new NoNetworkException());
			return;
		}
		RetryState plan;
		if (kind == 7) {
			plan = InstructionsManager.INSTANCE.parseFeedInstructions(((ChannelListLoader) target).pageTag);
		} else {
			JSONArray scripts = InstructionsManager.INSTANCE.findPlanArray(((SubscriptionManager) target).baseUrl, "detail");
			SubscribePlan spec = InstructionsManager.INSTANCE.subscribeSpec;
			plan = null;
			if (scripts != null) {
				spec.maxAttempts = scripts.length();
				spec.script = scripts.optJSONObject(spec.attempts).optString("get_data_js");
				plan = spec;
			}
		}
		if (plan == null) {
			emitter.onError(new ParseException());
		} else {
			emitter.onNext(plan);
			emitter.onComplete();
		}
	}
}
