/*
 * The source of an Observable that does its work on subscription, so each subscriber triggers a
 * fresh save on whatever scheduler it subscribes on.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Writes the sync switches to the user center when subscribed, then emits true; a failure goes to
 * the subscriber as an error.
 */
public final class SyncStateOnSubscribe implements ObservableOnSubscribe<Boolean> {
    public final SignInManager manager;
    public final SyncState state;

    public SyncStateOnSubscribe(SignInManager manager, SyncState state) {
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // If saveSyncState throws, the exception leaves subscribe and RxJava delivers it as
        // onError. True is therefore emitted only after a save that returned normally.
        manager.saveSyncState(state);
        emitter.onNext(true);
        emitter.onComplete();
    }
}
