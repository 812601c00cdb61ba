package unnamed;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class NavigationPanel extends TransitionSet {

    public NavigationPanel() {
        // The transitions run one after another: Fade(2), then the bounds change, then
        // Fade(1).
        this.setOrdering(ORDERING_SEQUENTIAL);
        this.addTransition(new Fade(2));
        this.addTransition(new ChangeBounds());
        this.addTransition(new Fade(1));
    }
}
