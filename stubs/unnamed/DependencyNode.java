package unnamed;

import java.util.HashSet;

/**
 * Stand-in for the constraint-layout solver's resolution node: a position given as an offset from
 * a target node, whether it is resolved (state 1), the anchor it belongs to and the nodes that
 * depend on it.
 */
public class DependencyNode implements Dependency {
    public DependencyNode targetNode;
    public float offset;
    public int state;
    public ConstraintAnchor anchor;
    public HashSet<Dependency> dependencies = new HashSet<>();

    /** Records that node is positioned from this one. */
    public void addDependent(DependencyNode node) {
        dependencies.add(node);
    }

    /** Back to unresolved, with no target and no dependents. */
    public void reset() {
        targetNode = null;
        offset = 0;
        state = 0;
        dependencies.clear();
    }
}
