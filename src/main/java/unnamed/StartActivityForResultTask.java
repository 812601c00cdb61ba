package unnamed;

import android.content.Intent;

/**
 * Deferred action that starts an activity from the host fragment.
 */
public final class StartActivityForResultTask extends PendingAction {
    public final Intent intent;
    public final int requestCode;
    public final HostFragment host;

    public StartActivityForResultTask(Intent intent, HostFragment host) {
        this.intent = intent;
        this.host = host;
        // The request code is always 2, so the result handler must expect that value.
        this.requestCode = 2;
    }

    @Override
    public final void launch() {
        Intent intent = this.intent;
        // A null intent makes launch do nothing.
        if (intent != null) {
            this.host.startActivityForResult(intent, this.requestCode);
        }
    }
}
