/*
 * Error handler of the sync-save stream. It only logs the throwable under the ProfileActivity tag,
 * so no retry or user message follows.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Notes that the sync switches could not be written to the user center; they stay set locally.
 */
public final class SyncErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        Logger.error("ProfileActivity", "saving sync settings failed", error);
    }
}
