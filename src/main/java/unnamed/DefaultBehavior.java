package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Adds nothing to CoordinatorLayout.Behavior; it is a concrete type where the base behavior is wanted.
 */
public class DefaultBehavior extends CoordinatorLayout.Behavior {
    public DefaultBehavior() {
    }
}
