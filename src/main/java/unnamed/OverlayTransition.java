/*
 * Transition listener that manages a view placed in the scene root's ViewGroupOverlay while a
 * transition runs. Pausing removes that overlay view. Resuming re-adds it if it is detached;
 * otherwise it cancels the transition's running animators and sends onTransitionCancel to its
 * listeners. Ending clears the view's save_overlay_view tag, removes the overlay view and
 * unregisters this listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.transition.R;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

import java.util.ArrayList;

public final class OverlayTransition extends TransitionListenerAdapter {
    public final TransitionSet transition;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View view;

    public OverlayTransition(TransitionSet transition, ViewGroup sceneRoot,
                      View overlayView, View view) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.view = view;
    }

    @Override
    public final void onTransitionPause() {
        ((ViewGroupOverlay) new ViewOverlayHolder(sceneRoot).overlay).remove(overlayView);
    }

    @Override
    public final void onTransitionEnd(final Transition transition) {
        view.setTag(R.id.save_overlay_view, null);
        ((ViewGroupOverlay) new ViewOverlayHolder(sceneRoot).overlay).remove(overlayView);
        // Unregisters from the transition passed in, which is the one that just ended, not the
        // stored field.
        transition.removeListener(this);
    }

    @Override
    public final void resume() {
        // Re-add the overlay view if it was detached; otherwise cancel the running animators
        // and notify the transition's listeners.
        if (overlayView.getParent() == null) {
            ((ViewGroupOverlay) new ViewOverlayHolder(sceneRoot).overlay).add(overlayView);
        } else {
            Transition owner = transition;
            int size = owner.currentAnimators.size();
            // Walks the animators from last to first, cancelling each.
            while (--size >= 0) {
                owner.currentAnimators.get(size).cancel();
            }
            ArrayList<Transition.TransitionListener> listeners = owner.listeners;
            if (listeners != null && listeners.size() > 0) {
                // Listeners are called on a copy, so a listener that removes itself during
                // onTransitionCancel cannot disturb the loop.
                ArrayList copy = (ArrayList) owner.listeners.clone();
                int count = copy.size();
                for (int i = 0; i < count; i++) {
                    ((Transition.TransitionListener) copy.get(i)).onTransitionCancel();
                }
            }
        }
    }
}
