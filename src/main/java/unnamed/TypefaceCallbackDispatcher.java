/*
 * Passes a font fetch result to a ResourcesCompat.FontCallback on the given Handler's thread. A
 * status of 0 posts a task carrying the typeface, and any other status posts a task carrying that
 * status.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;

public final class TypefaceCallbackDispatcher {
    public final ResourcesCompat.FontCallback callback;
    public final Handler handler;

    public TypefaceCallbackDispatcher(ResourcesCompat.FontCallback listener, Handler handler) {
        this.callback = listener;
        this.handler = handler;
    }

    public final void dispatchResult(FontFetcher.Result result) {
        // succeeded is non-null only when status is 0. For example, status 1 goes to the failure
        // branch.
        Object succeeded = result.status == 0 ? 1 : null;
        if (succeeded != null) {
            Typeface typeface = result.typeface;
            ResourcesCompat.FontCallback target = this.callback;
            handler.post(new TypefaceRetrievedTask(target, typeface));
            return;
        }
        ResourcesCompat.FontCallback failedTarget = this.callback;
        this.handler.post(new CallbackRunnable2(failedTarget, result.status));
    }
}
