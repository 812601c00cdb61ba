package unnamed;

/**
 * Stand-in for the constraint-layout solver's anchor (ConstraintAnchor): one side of a widget,
 * what it is connected to with which margin, and the resolution node that CommonHelper's copy of
 * the solver's chain code and the group solver link.
 */
public class ConstraintAnchor {
    public DependencyNode node = new DependencyNode();
    /** The widget this anchor belongs to, and which side of it. */
    public ViewBase owner;
    public Type type;
    /** The anchor this one is connected to; null when unconnected. */
    public ConstraintAnchor target;
    public int margin;

    {
        node.anchor = this;
    }

    /** The margin to the target; a gone widget keeps none. */
    public int getMargin() {
        // Unlike the solver's anchor, a gone target never swaps in a gone margin here; the plain
        // margin is kept.
        if (owner != null && owner.isGone()) {
            return 0;
        }
        return margin;
    }

    /** Side of a widget. */
    public enum Type {
        LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER
    }
}
