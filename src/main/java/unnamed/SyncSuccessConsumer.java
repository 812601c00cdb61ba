/*
 * Success handler of the sync-save stream; it ignores the emitted flag and only writes a debug log
 * line.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Notes that the sync switches reached the user center.
 */
public final class SyncSuccessConsumer implements Consumer<Boolean> {
    @Override
    public void accept(Boolean saved) {
        Logger.debug("ProfileActivity", "sync settings saved");
    }
}
