/*
 * When an animation ends, posts onAnimationFinished to the main looper, so subclasses always
 * handle the end on the main thread, after any work already queued there.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadAnimatorListener extends AnimatorListenerAdapter {
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.mainHandler.post(new Runnable() {
             @Override
             public final void run() {
                MainThreadAnimatorListener.this.onAnimationFinished();
             }
        });
    }

    public abstract void onAnimationFinished();
}
