package unnamed;

public final class NavigationPanel extends TransitionGroup {

    public NavigationPanel() {
        // The transitions run one after another: FadeTransition(2), then the bounds change, then
        // FadeTransition(1).
        this.playTogether = false;
        this.addTransition(new FadeTransition(2));
        this.addTransition(new BoundsTransition());
        this.addTransition(new FadeTransition(1));
    }
}
