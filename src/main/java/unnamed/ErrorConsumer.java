package unnamed;

import io.reactivex.functions.Consumer;

/** Swallows errors from the instructions download. */
public final class ErrorConsumer implements Consumer {
	@Override
	public final void accept(Object o) throws Exception {
		// The error is dropped without logging.
		Throwable error = (Throwable)o;
	}
}
