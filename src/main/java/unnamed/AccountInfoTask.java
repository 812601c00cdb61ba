/*
 * Starts the account-info chain by fetching the mobile site's feed plan from InstructionsManager
 * on the subscribing thread. Each subscription either emits exactly one plan and completes, or
 * fails with ParseException. AccountInfoConsumer then runs the plan's scripts.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import miui.globalbrowser.common.retrofit.error.ParseException;

/**
 * Reads the scripts that read the signed-in YouTube account's avatar and name from its pages
 * (the "list" plan of the mobile site); fails with ParseException when the instructions have none.
 */
public final class AccountInfoTask implements ObservableOnSubscribe<FeedPlan> {
    /**
     * The kind value used by AccountInfoConsumer: 0 for the account screen, other values for the
     * sign-in screen.
     */
    public final int kind;

    public AccountInfoTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<FeedPlan> emitter) {
        // Done again for every subscription, so each subscriber gets a fresh lookup.
        FeedPlan plan = InstructionsManager.INSTANCE.parseFeedInstructions("https://m.youtube.com");
        if (plan == null) {
            emitter.onError(new ParseException());
        } else {
            // A single value followed by completion, so a subscriber's onNext runs at most once.
            emitter.onNext(plan);
            emitter.onComplete();
        }
    }
}
