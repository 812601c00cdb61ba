/*
 * Delivers finished Graph responses: each request's callback gets its own response in list order,
 * then every batch-level callback on the owner is told the batch completed.
 */
package unnamed;

import android.util.Pair;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackDispatcher implements Runnable {

	public final ArrayList pairs;
	public final RequestBatch owner;

	public CallbackDispatcher(ArrayList pairs, RequestBatch owner) {
		this.pairs = pairs;
		this.owner = owner;
	}

	@Override
	public final void run() {
		Iterator iterator = this.pairs.iterator();

		while (iterator.hasNext()) {
			// first must be a GraphRequest.Callback and second its GraphResponse, or the casts
			// throw.
			Pair pair = (Pair) iterator.next();
			((GraphRequest.Callback) pair.first).onCompleted((GraphResponse) pair.second);
		}

		ArrayList batchCallbacks = this.owner.callbacks;
		Iterator callbackIterator = batchCallbacks.iterator();

		while (callbackIterator.hasNext()) {
			RequestBatch.Callback callback = (RequestBatch.Callback) callbackIterator.next();
			callback.onBatchComplete();
		}

	}
}
