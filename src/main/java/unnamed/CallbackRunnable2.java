/*
 * Wraps a font-retrieval failure so it can be passed where a Runnable is expected. run() passes
 * the stored index to the owner's onFontRetrievalFailed.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

public final class CallbackRunnable2 implements Runnable {
    public final ResourcesCompat.FontCallback owner;
    public final int index;

    @Override
    public final void run() {
        this.owner.onFontRetrievalFailed(this.index);
    }

    public CallbackRunnable2(ResourcesCompat.FontCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
