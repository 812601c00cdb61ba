package unnamed;

/**
 * Stand-in for the constraint-layout solver's anchor (ConstraintAnchor): holds the resolution
 * node that CommonHelper's copy of the solver's chain code links.
 */
public class ConstraintAnchor {
    public DependencyNode node = new DependencyNode();
}
