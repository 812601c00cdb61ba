/*
 * A dialog redirect that, when triggered, starts the stored intent for a result from the lifecycle
 * fragment.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.DialogRedirect;

public final class StartActivityForResultTask extends DialogRedirect {
    public final Intent intent;
    public final int requestCode;
    public final LifecycleFragment host;

    public StartActivityForResultTask(Intent intent, LifecycleFragment host) {
        this.intent = intent;
        this.host = host;
        // The request code is fixed at 2, and this is the value the host's onActivityResult
        // receives for this launch.
        this.requestCode = 2;
    }

    @Override
    public final void redirect() {
        Intent intent = this.intent;
        // A null intent makes redirect do nothing.
        if (intent != null) {
            this.host.startActivityForResult(intent, this.requestCode);
        }
    }
}
