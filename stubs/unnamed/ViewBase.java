package unnamed;

/**
 * Stand-in for the constraint-layout solver's widget (ConstraintWidget), whose fields are not
 * public in the served constraintlayout version: only the members that CommonHelper's copy of the
 * solver's chain code reads and writes.
 */
public class ViewBase {
    public int[] dimensionBehaviors = new int[2];
    public float dimensionRatio;
    public int matchConstraintDefaultWidth;
    public int matchConstraintDefaultHeight;
    public int matchConstraintMinWidth;
    public int matchConstraintMaxWidth;
    public int matchConstraintMinHeight;
    public int matchConstraintMaxHeight;
    public int width;
    public int height;
    public ViewBase parent;
    public ConstraintAnchor left = new ConstraintAnchor();
    /** Left, top, right, bottom: two per orientation. */
    public ConstraintAnchor[] anchors = {left, new ConstraintAnchor(), new ConstraintAnchor(), new ConstraintAnchor()};

    /** Width for orientation 0, height for 1. */
    public int getSize(int orientation) {
        return orientation == 0 ? width : height;
    }
}
