/*
 * Collects connected layout widgets and positions them from their anchor links. collectWidgets
 * walks a widget graph depth-first using each widget's visited flag. layoutWidget places one
 * widget after first laying out the widgets its anchors point to, with the layoutDone flag
 * stopping repeated work. Instances hold the widget list, per-orientation groups, widget and chain
 * lists, and a solved flag that the second constructor sets at creation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ConstraintSolver2 {
    public HashSet<ViewBase> horizontalGroup = new HashSet();
    public ArrayList horizontalWidgets = new ArrayList();
    public boolean solved = false;
    public HashSet<ViewBase> verticalGroup = new HashSet();
    public ArrayList verticalWidgets = new ArrayList();
    public List<ViewBase> widgets;
    public ArrayList horizontalChains = new ArrayList();
    public ArrayList verticalChains = new ArrayList();
    public final int[] fixedPosition = new int[]{-1, -1};

    public ConstraintSolver2(ArrayList<ViewBase> widgets) {
        this.widgets = widgets;
    }

    /**
     * The int argument is ignored; this form starts already marked solved.
     */
    public ConstraintSolver2(ArrayList<ViewBase> widgets, int nothing) {
        this.widgets = widgets;
        this.solved = true;
    }

    /**
     * Orientation 0 adds to the horizontal group and 1 to the vertical group; any other value is
     * ignored, and the sets drop duplicates.
     */
    public final void addToGroup(int orientation, ViewBase widget) {
        if (orientation == 0) {
            this.horizontalGroup.add(widget);
        } else if (orientation == 1) {
            this.verticalGroup.add(widget);
        }
    }

    /**
     * Visited flags are not cleared here, so a widget already marked is skipped on any later walk.
     * A gone widget is still added, but its children and anchor targets are not followed. An
     * anchor pointing at the widget's parent is not followed either, which keeps the walk among
     * siblings and descendants.
     */
    public static void collectWidgets(ArrayList<ViewBase> list, ViewBase view) {
        if (view.visited) {
            return;
        }

        list.add(view);
        view.visited = true;

        if (view.isGone()) {
            return;
        }

        boolean isConstraintList = view instanceof ChildList;

        if (isConstraintList) {
            ChildList constraintList = (ChildList) view;
            int count = constraintList.childCount;
            for (int i = 0; i < count; i++) {
                ConstraintSolver2.collectWidgets(list, constraintList.children[i]);
            }
        }

        int count = view.anchors.length;
        for (int i = 0; i < count; i++) {
            ConstraintAnchor anchor = view.anchors[i].target;
            if (anchor != null) {
                ViewBase owner = anchor.owner;
                if (owner != view.parent) {
                    ConstraintSolver2.collectWidgets(list, anchor.owner);
                }
            }
        }
    }

    /**
     * Does nothing unless needsLayout is set and the widget is not gone. Horizontally, the left
     * anchor's target is used, or else the right anchor's. That target's owner is laid out first,
     * and the bound is the owner's right edge for a RIGHT target, its x for a LEFT target, or 0
     * otherwise.
     */
    public static void layoutWidget(ViewBase view) {
        ConstraintAnchor left;
        int leftBound;
        int right;

        if (view.needsLayout) {
            if (view.isGone()) {
                return;
            }
            // Marked before its targets are laid out, so widgets that point at each other end.
            view.layoutDone = true;

            left = view.left.target;
            boolean leftConnected = left != null;

            if (!leftConnected) {
                left = view.right.target;
            }

            if (left != null) {
                ViewBase leftOwner = left.owner;
                if (!leftOwner.layoutDone) {
                    ConstraintSolver2.layoutWidget(leftOwner);
                }

                if (left.type == ConstraintAnchor.Type.RIGHT) {
                    leftBound = left.owner.x + left.owner.getWidth();
                } else if (left.type == ConstraintAnchor.Type.LEFT) {
                    leftBound = left.owner.x;
                } else {
                    leftBound = 0;
                }
            } else {
                leftBound = 0;
            }

            // A left target places the widget after it, a right target before it.
            if (leftConnected || left == null)
                right = leftBound + view.left.getMargin() + view.getWidth();
            else
                right = leftBound - view.right.getMargin();

            // Example: a RIGHT target on an owner at x 10 with width 50 gives bound 60; margin 8
            // and width 100 then give right 168 and x 68. Linked through the right anchor to a
            // LEFT target at x 300 with margin 8, right is 292 and x is 192. The width computed
            // next is right minus x, which equals getWidth() again before the minimum is applied.
            view.x = right - view.getWidth();
            view.width = right - view.x;

            if (view.width < view.minWidth) {
                view.width = view.minWidth;
            }

            // A baseline link takes precedence over top and bottom and aligns the two baselines:
            // owner y 40 with baseline offset 12, and a widget offset of 10, give y 42.
            left = view.baseline.target;

            if (left != null) {
                ViewBase leftOwner = left.owner;
                if (!leftOwner.layoutDone) {
                    ConstraintSolver2.layoutWidget(leftOwner);
                }

                int beg = left.owner.y + left.owner.baselineOffset - view.baselineOffset;
                int end = beg + view.height;

                view.y = beg;
                view.height = end - beg;

                if (view.height < view.minHeight) {
                    view.height = view.minHeight;
                }
            } else {
                // Mirrors the horizontal pass: the top target is used, or else the bottom one. A
                // BOTTOM target gives the owner's bottom edge and a TOP target its y, and the
                // value built up is the widget's bottom edge.
                boolean topConnected = true;
                left = view.top.target;

                if (left == null) {
                    topConnected = false;
                }

                if (!topConnected) {
                    left = view.bottom.target;
                }

                // without a vertical target the base is 0
                right = 0;
                if (left != null) {
                    ViewBase leftOwner = left.owner;
                    if (!leftOwner.layoutDone) {
                        ConstraintSolver2.layoutWidget(leftOwner);
                    }

                    if (left.type == ConstraintAnchor.Type.BOTTOM) {
                        right = left.owner.y + left.owner.getHeight();
                    } else if (left.type == ConstraintAnchor.Type.TOP) {
                        right = left.owner.y;
                    }
                }

                if (topConnected || left == null) {
                    right = right + view.top.getMargin() + view.getHeight();
                } else {
                    right = right - view.bottom.getMargin();
                }

                view.y = right - view.getHeight();
                view.height = right - view.y;

                if (view.height < view.minHeight) {
                    view.height = view.minHeight;
                }
            }
        }
    }
}
