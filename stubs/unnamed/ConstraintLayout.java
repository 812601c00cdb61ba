package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the constraint-layout solver's root widget (ConstraintWidgetContainer), whose
 * fields are not public in the served constraintlayout version: its children, its optimization
 * flags and what ConstraintSolver records on it while it groups and places the children.
 */
public class ConstraintLayout extends ViewBase {
    /** Optimization flags; bit 32 lets ConstraintSolver place independent groups itself. */
    public int optimizationFlags;
    public ArrayList<ViewBase> childWidgets = new ArrayList<>();
    public ArrayList<ConstraintSolver2> solverGroups = new ArrayList<>();
    /** Whether every group could be placed without the general solver. */
    public boolean groupsResolved;
    /** Whether the wrapped size has been set, per orientation, and that size. */
    public boolean horizontalResolved;
    public boolean horizontalSet;
    public boolean verticalSet;
    public int horizontalSize;
    public int verticalSize;

    /** Sets the width behaviour (1 is a fixed size). */
    public void setHorizontalMode(int behavior) {
        dimensionBehaviors[0] = behavior;
    }

    /** Sets the height behaviour (1 is a fixed size). */
    public void setVerticalMode(int behavior) {
        dimensionBehaviors[1] = behavior;
    }
}
