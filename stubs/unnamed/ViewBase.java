package unnamed;

/**
 * Stand-in for the constraint-layout solver's widget (ConstraintWidget), whose fields are not
 * public in the served constraintlayout version: only the members that CommonHelper's copy of the
 * solver's chain code and the group solver (ConstraintSolver, ConstraintSolver2) read and write.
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
    /** Left, right, top, bottom: start and end of orientation 0, then of orientation 1. */
    public ConstraintAnchor[] anchors = {left, new ConstraintAnchor(), new ConstraintAnchor(), new ConstraintAnchor()};
    public ConstraintAnchor right = anchors[1];
    public ConstraintAnchor top = anchors[2];
    public ConstraintAnchor bottom = anchors[3];
    public ConstraintAnchor baseline = new ConstraintAnchor();
    public ConstraintAnchor center = new ConstraintAnchor();

    public int x;
    public int y;
    public int minWidth;
    public int minHeight;
    /** Distance of the text baseline from the top. */
    public int baselineOffset;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    /** Which side the dimension ratio is applied on: 0 width over height, 1 height over width. */
    public int dimensionRatioSide;
    /** View visibility (8 is GONE). */
    public int visibility;

    /** The group the solver put this widget in, and whether the group can place it. */
    public ConstraintSolver2 group;
    public boolean grouped;
    /** Whether the group building has reached this widget. */
    public boolean visited;
    /** Whether the group solver has set the position and size. */
    public boolean measured;
    /** Positions measured from the end side, which the group solver mirrors afterwards. */
    public int tempX;
    public int tempY;
    /** Whether the widget takes part in the direct layout, and whether it is laid out. */
    public boolean needsLayout;
    public boolean layoutDone;

    {
        ConstraintAnchor.Type[] types = {ConstraintAnchor.Type.LEFT, ConstraintAnchor.Type.RIGHT,
                ConstraintAnchor.Type.TOP, ConstraintAnchor.Type.BOTTOM};
        for (int i = 0; i < anchors.length; i++) {
            anchors[i].owner = this;
            anchors[i].type = types[i];
        }
        baseline.owner = this;
        baseline.type = ConstraintAnchor.Type.BASELINE;
        center.owner = this;
        center.type = ConstraintAnchor.Type.CENTER;
    }

    /** Width for orientation 0, height for 1. */
    public int getSize(int orientation) {
        return orientation == 0 ? width : height;
    }

    /**
     * Returns width even when the widget is gone, whereas ConstraintWidget.getWidth gives 0 for a
     * gone widget.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Likewise returns height for a gone widget, where ConstraintWidget.getHeight gives 0.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Stores width as given, while ConstraintWidget.setWidth raises it to the minimum width when
     * it is smaller.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Likewise there is no raise to minHeight here, unlike ConstraintWidget.setHeight.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isGone() {
        return visibility == 8;
    }

    /** Forgets the resolution of every anchor, and what depends on it. */
    public void reset() {
        for (ConstraintAnchor anchor : anchors) {
            anchor.node.reset();
        }
        baseline.node.reset();
        center.node.reset();
    }
}
