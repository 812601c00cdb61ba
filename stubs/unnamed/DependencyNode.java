package unnamed;

/**
 * Stand-in for the constraint-layout solver's resolution node: a position given as an offset from
 * a target node, and whether it is resolved (state 1).
 */
public class DependencyNode {
    public DependencyNode targetNode;
    public float offset;
    public int state;
}
