/*
 * RxJava Consumer for onError that logs the throwable's text; supplying one keeps RxJava from
 * treating the error as unhandled.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of background work whose failure needs no answer: the error is only logged.
 */
public final class IgnoreErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Logger.warn("IgnoreErrorConsumer", String.valueOf(throwable));
    }
}
