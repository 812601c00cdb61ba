/*
 * Splits a layout's children into groups of widgets joined by anchors and, when the layout's flag
 * allows it, places them directly without a general solver. measure resets every child, then calls
 * buildWidgetGroup, which walks anchor targets depth first to collect connected widgets into
 * ConstraintSolver2 groups and merges groups when a walk reaches a widget already in another one.
 * measureChainSize then starts the recursive measureWidgetSize from each chain head to find the
 * longest extent on each axis. That walk places forward-walked widgets at once and queues the
 * others in the group's horizontal or vertical set. applyPositions then places the queued widgets
 * against the final layout size, so it must run after both measuring passes and after any wrap
 * sizing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ConstraintSolver {
    /**
     * Without bit 32, all children go into one group (ConstraintSolver2) and nothing else changes.
     * If grouping fails later, the same single group is used and groupsResolved is cleared.
     */
    public static void measure(ConstraintLayout layout) {
        if ((layout.optimizationFlags & 32) != 32) {
            layout.solverGroups.clear();
            layout.solverGroups.add(0, new ConstraintSolver2(layout.childWidgets));
            return;
        }
        // groupsResolved starts true, and buildWidgetGroup clears it through the parent when a
        // widget cannot be grouped; the other three flags are reset here and set again only by the
        // wrap sizing below.
        layout.groupsResolved = true;
        layout.horizontalResolved = false;
        layout.horizontalSet = false;
        layout.verticalSet = false;
        List<ViewBase> children = layout.childWidgets;
        ArrayList<ConstraintSolver2> groups = layout.solverGroups;
        // wrap is true when either axis has behavior 2. It is passed to buildWidgetGroup as
        // checkDimensions, so in that case any widget it cannot handle aborts grouping instead of
        // only being marked ungrouped.
        boolean wrapX = layout.dimensionBehaviors[0] == 2;
        boolean wrapY = layout.dimensionBehaviors[1] == 2;
        boolean wrap = wrapX || wrapY;
        groups.clear();
        // Every child's group must be cleared first, because the next loop and buildWidgetGroup
        // treat group == null as not yet reached; a group left from an earlier pass would be
        // merged into or skipped.
        for (ViewBase child : children) {
            child.group = null;
            child.visited = false;
            child.reset();
        }
        // Each child not reached from an earlier start seeds a new group. buildWidgetGroup may
        // remove earlier groups from the list while merging them into this one, which is allowed
        // because the loop runs over children, not groups.
        for (ViewBase first : children) {
            if (first.group == null) {
                ConstraintSolver2 group = new ConstraintSolver2(new ArrayList(), 0);
                groups.add(group);
                if (!buildWidgetGroup(first, group, groups, wrap)) {
                    layout.solverGroups.clear();
                    layout.solverGroups.add(0, new ConstraintSolver2(layout.childWidgets));
                    layout.groupsResolved = false;
                    return;
                }
            }
        }
        // The wrap size on each axis is the largest chain extent of any group; if no group has
        // chain heads, it stays 0.
        int maxX = 0;
        int maxY = 0;
        Iterator<ConstraintSolver2> iterator = groups.iterator();
        while (iterator.hasNext()) {
            ConstraintSolver2 group2 = iterator.next();
            maxX = Math.max(maxX, measureChainSize(group2, 0));
            maxY = Math.max(maxY, measureChainSize(group2, 1));
        }
        // Only axes with behavior 2 take the measured size; otherwise applyPositions works from
        // the layout's current width or height.
        if (wrapX) {
            layout.setHorizontalMode(1);
            layout.setWidth(maxX);
            layout.horizontalResolved = true;
            layout.horizontalSet = true;
            layout.horizontalSize = maxX;
        }
        if (wrapY) {
            layout.setVerticalMode(1);
            layout.setHeight(maxY);
            layout.horizontalResolved = true;
            layout.verticalSet = true;
            layout.verticalSize = maxY;
        }
        // Both passes use the size after any wrap change above, because queued widgets are
        // positioned back from the far edge.
        applyPositions(0, layout.getWidth(), groups);
        applyPositions(1, layout.getHeight(), groups);
    }

    /**
     * The class treats anchors[2*orientation] as an axis's start anchor and the next index as its
     * end anchor. Every chain head is walked from position 0, the longest extent is stored in
     * fixedPosition[orientation] and returned, and an empty chain list gives 0.
     */
    public static int measureChainSize(ConstraintSolver2 solverGroup, int orientation) {
        int constraintIndex = orientation * 2;
        List<ViewBase> children;
        if (orientation == 0) {
            children = solverGroup.horizontalChains;
        } else if (orientation == 1) {
            children = solverGroup.verticalChains;
        } else {
            children = null;
        }
        int count = children.size();
        int longestPath = 0;
        for (int i = 0; i < count; i++) {
            ViewBase widget = children.get(i);
            ConstraintAnchor[] anchors = widget.anchors;
            // processRight is false only when the end anchor has a target and the start anchor has
            // none. For example, a widget tied only by its right edge is walked with isLeft false,
            // so it is queued for applyPositions instead of being placed here.
            boolean processRight = anchors[constraintIndex + 1].target == null || anchors[constraintIndex].target != null;
            longestPath = Math.max(longestPath, measureWidgetSize(widget, orientation, processRight, 0));
        }
        solverGroup.fixedPosition[orientation] = longestPath;
        return longestPath;
    }

    /**
     * Returns the extent from pos covered by this widget and everything that depends on its
     * anchors along one axis, and records positions as it goes. A widget not marked grouped adds 0
     * and ends that branch.
     */
    public static int measureWidgetSize(ViewBase widget, int orientation, boolean isLeft, int pos) {
        if (!widget.grouped) {
            return 0;
        }
        boolean isBaseLine = widget.baseline.target != null && orientation == 1;
        int baselineStart;
        int baselineEnd;
        int startIndex;
        int endIndex;
        // When walking backwards the start and end indices swap, and the baseline distances are
        // measured from the opposite edge; for example, height 40 and baselineOffset 30 give
        // baselineStart 10 and baselineEnd 30.
        if (isLeft) {
            baselineStart = widget.baselineOffset;
            baselineEnd = widget.getHeight() - widget.baselineOffset;
            startIndex = orientation * 2;
            endIndex = startIndex + 1;
        } else {
            int height = widget.getHeight();
            baselineEnd = widget.baselineOffset;
            baselineStart = height - baselineEnd;
            endIndex = orientation * 2;
            startIndex = endIndex + 1;
        }
        ConstraintAnchor[] anchors = widget.anchors;
        int direction;
        // Only the end side is constrained: walk the widget in reverse
        if (anchors[endIndex].target != null && anchors[startIndex].target == null) {
            // With direction -1 the margin and size below are negated, so positions run downward
            // from pos.
            direction = -1;
            int swap = endIndex;
            endIndex = startIndex;
            startIndex = swap;
        } else {
            direction = 1;
        }
        // A widget attached by its baseline starts baselineStart before pos, so that its baseline,
        // not its edge, lands on the position passed in.
        int startPos = isBaseLine ? pos - baselineStart : pos;
        int startMargin = anchors[startIndex].getMargin() * direction;
        // The margin includes the bias share of the parent's free space when both anchors target
        // the parent. For example, start margin 8 with direction 1 and a bias share of 20 puts the
        // widget 28 past startPos.
        int margin = matchParentDimen(orientation, widget) + startMargin;
        int position = startPos + margin;
        int size = (orientation == 0 ? widget.getWidth() : widget.getHeight()) * direction;
        int startSide = 0;
        // Widgets that depend on the start anchor are measured from this widget's start, and
        // widgets that depend on the end anchor from position + size; each side keeps its longest
        // branch.
        for (Dependency dependency : widget.anchors[startIndex].node.dependencies) {
            startSide = Math.max(startSide, measureWidgetSize(((DependencyNode) dependency).anchor.owner, orientation, isLeft, position));
        }
        int endSide = 0;
        for (Dependency dependency : widget.anchors[endIndex].node.dependencies) {
            endSide = Math.max(endSide, measureWidgetSize(((DependencyNode) dependency).anchor.owner, orientation, isLeft, size + position));
        }
        int endResult;
        // For a baseline-attached widget, baselineStart is taken off the start side, and only
        // baselineEnd, not the full size, is added past the end-side dependents.
        if (isBaseLine) {
            startSide -= baselineStart;
            endResult = endSide + baselineEnd;
        } else {
            endResult = endSide + (orientation == 0 ? widget.getWidth() : widget.getHeight()) * direction;
        }
        int baseLine;
        // Only the vertical axis follows widgets aligned to this baseline. They are measured from
        // the baseline position, which is baselineStart past the start going forward or
        // baselineEnd back when reversed.
        if (orientation == 1) {
            int baselineSide = 0;
            for (Dependency dependency : widget.baseline.node.dependencies) {
                DependencyNode node = (DependencyNode) dependency;
                if (direction == 1) {
                    baselineSide = Math.max(baselineSide, measureWidgetSize(node.anchor.owner, orientation, isLeft, baselineStart + position));
                } else {
                    baselineSide = Math.max(baselineSide, measureWidgetSize(node.anchor.owner, orientation, isLeft, baselineEnd * direction + position));
                }
            }
            baseLine = widget.baseline.node.dependencies.size() > 0 && !isBaseLine
                    ? direction == 1 ? baselineSide + baselineStart : baselineSide - baselineEnd
                    : baselineSide;
        } else {
            baseLine = 0;
        }
        // For example, margin 28, width 100 and no dependents give startSide 0, endResult 100 and
        // baseLine 0, so the result is 128.
        int result = Math.max(startSide, Math.max(endResult, baseLine)) + margin;
        int endPos = size + position;
        // In a reversed walk endPos ends up below position, so the two are swapped to keep
        // position <= endPos before they are stored.
        if (direction == -1) {
            int swap = position;
            position = endPos;
            endPos = swap;
        }
        // A forward walk fixes the final coordinate now, clamped to the minimum size. A backward
        // walk only stores tempX or tempY and queues the widget, so applyPositions can place it
        // once the layout size is known.
        if (isLeft) {
            CommonHelper.setupChainLink(widget, orientation, position);
            if (orientation == 0) {
                widget.x = position;
                widget.width = endPos - position;
                if (widget.width < widget.minWidth) {
                    widget.width = widget.minWidth;
                }
            } else if (orientation == 1) {
                widget.y = position;
                widget.height = endPos - position;
                if (widget.height < widget.minHeight) {
                    widget.height = widget.minHeight;
                }
            }
            widget.measured = true;
        } else {
            widget.group.addToGroup(orientation, widget);
            if (orientation == 0) {
                widget.tempX = position;
            } else if (orientation == 1) {
                widget.tempY = position;
            }
        }
        int matchConstraintDimen = 0;
        if (orientation == 0) {
            matchConstraintDimen = widget.dimensionBehaviors[0];
        } else if (orientation == 1) {
            matchConstraintDimen = widget.dimensionBehaviors[1];
        }
        // Widgets with behavior 3 and a nonzero ratio, and widgets whose two anchors both target
        // the parent, are also queued on this axis for applyPositions.
        if (matchConstraintDimen == 3 && widget.dimensionRatio != 0.0f) {
            widget.group.addToGroup(orientation, widget);
        }
        ConstraintAnchor startTarget = widget.anchors[startIndex].target;
        if (startTarget != null) {
            ConstraintAnchor endTarget = widget.anchors[endIndex].target;
            if (endTarget != null) {
                ViewBase parent = widget.parent;
                if (startTarget.owner == parent && endTarget.owner == parent) {
                    widget.group.addToGroup(orientation, widget);
                }
            }
        }
        return result;
    }

    /**
     * Returns 0 unless both anchors on this axis target the parent. For example, parent 400,
     * margins 10 and 10, widget 100 and bias 0.5 give (400-10-10-100)*0.5 = 140, truncated by the
     * int cast.
     */
    public static int matchParentDimen(int orientation, ViewBase widget) {
        int orientationSizeDimen = orientation * 2;
        ConstraintAnchor start = widget.anchors[orientationSizeDimen];
        ConstraintAnchor end = widget.anchors[orientationSizeDimen + 1];
        if (start.target == null || start.target.owner != widget.parent || end.target == null || end.target.owner != widget.parent) {
            return 0;
        }
        int parentDimen = widget.parent.getSize(orientation);
        float bias;
        if (orientation == 0) {
            bias = widget.horizontalBias;
        } else {
            bias = widget.verticalBias;
        }
        int widgetDimen = widget.getSize(orientation);
        return (int) ((parentDimen - start.getMargin() - end.getMargin() - widgetDimen) * bias);
    }

    /**
     * Computes the side with behavior 3 from the other side using dimensionRatio, and
     * dimensionRatioSide chooses whether to multiply or divide. Width is tried first, and -1 means
     * neither axis has behavior 3. For example, height 50 with ratio 2 gives width 100 when the
     * side is 0, or 25 otherwise.
     */
    public static int applyDimensionRatio(ViewBase widget) {
        int finalDimension;
        if (widget.dimensionBehaviors[0] == 3) {
            if (widget.dimensionRatioSide == 0) {
                finalDimension = (int) (((float) widget.getHeight()) * widget.dimensionRatio);
            } else {
                finalDimension = (int) (((float) widget.getHeight()) / widget.dimensionRatio);
            }
            widget.setWidth(finalDimension);
        } else if (widget.dimensionBehaviors[1] != 3) {
            return -1;
        } else {
            if (widget.dimensionRatioSide == 1) {
                finalDimension = (int) (((float) widget.getWidth()) * widget.dimensionRatio);
            } else {
                finalDimension = (int) (((float) widget.getWidth()) / widget.dimensionRatio);
            }
            widget.setHeight(finalDimension);
        }
        return finalDimension;
    }

    /**
     * groupSize is the layout's final width or height. Each queued widget marked grouped falls
     * into one of three cases: anchored on both sides, sized by a ratio, or placed back from the
     * far edge after a backward walk.
     */
    public static void applyPositions(int orientation, int groupSize, ArrayList<ConstraintSolver2> groups) {
        int groupCount = groups.size();
        for (int g = 0; g < groupCount; g++) {
            ConstraintSolver2 group = groups.get(g);
            Set<ViewBase> widgets;
            if (orientation == 0) {
                widgets = group.horizontalGroup;
            } else if (orientation == 1) {
                widgets = group.verticalGroup;
            } else {
                widgets = null;
            }
            for (ViewBase widget : widgets) {
                if (widget.grouped) {
                    int orientationSizeDimen = orientation * 2;
                    ConstraintAnchor start = widget.anchors[orientationSizeDimen];
                    ConstraintAnchor end = widget.anchors[orientationSizeDimen + 1];
                    // Widgets anchored on both sides only get their chain link set to start margin
                    // plus bias share; their x, y, width and height are not rewritten here.
                    boolean relativeConstraints = start.target != null && end.target != null;
                    if (relativeConstraints) {
                        int matchedWidgetSize = matchParentDimen(orientation, widget);
                        CommonHelper.setupChainLink(widget, orientation, start.getMargin() + matchedWidgetSize);
                        continue;
                    }
                    // A ratio-sized widget takes its start from the start anchor node's offset.
                    // Its end node is tied to the start node at distance finalDimension, with
                    // state set to 1.
                    if (widget.dimensionRatio != 0.0f && (orientation == 0 ? widget.dimensionBehaviors[0] : orientation == 1 ? widget.dimensionBehaviors[1] : 0) == 3) {
                        int finalDimension = applyDimensionRatio(widget);
                        int left = (int) widget.anchors[orientationSizeDimen].node.offset;
                        int right = left + finalDimension;
                        DependencyNode endNode = end.node;
                        endNode.targetNode = start.node;
                        endNode.offset = finalDimension;
                        endNode.state = 1;
                        if (orientation == 0) {
                            widget.x = left;
                            widget.width = right - left;
                            if (widget.width < widget.minWidth) {
                                widget.width = widget.minWidth;
                            }
                        } else if (orientation == 1) {
                            widget.y = left;
                            widget.height = right - left;
                            if (widget.height < widget.minHeight) {
                                widget.height = widget.minHeight;
                            }
                        }
                        widget.measured = true;
                        continue;
                    }
                    int tempStart = orientation == 0 ? widget.tempX : orientation == 1 ? widget.tempY : 0;
                    // During the backward walk tempX or tempY stored the distance from the far
                    // edge, so the widget ends at groupSize minus that distance; for example,
                    // width 300, temp 20 and size 50 give x 230 and width 50.
                    int finalPos = groupSize - tempStart;
                    int finalStart = finalPos - widget.getSize(orientation);
                    if (orientation == 0) {
                        widget.x = finalStart;
                        widget.width = finalPos - finalStart;
                        if (widget.width < widget.minWidth) {
                            widget.width = widget.minWidth;
                        }
                    } else if (orientation == 1) {
                        widget.y = finalStart;
                        widget.height = finalPos - finalStart;
                        if (widget.height < widget.minHeight) {
                            widget.height = widget.minHeight;
                        }
                    }
                    widget.measured = true;
                    CommonHelper.setupChainLink(widget, orientation, finalStart);
                }
            }
        }
    }

    /**
     * Adds the widget, and depth first everything reachable through anchors that target widgets
     * other than the parent, to group. It returns false only when checkDimensions is set and a
     * widget cannot be handled, and the caller then abandons grouping. Without that flag such a
     * widget is kept but marked ungrouped, and the group and layout are marked unresolved. A null
     * widget counts as success.
     */
    public static boolean buildWidgetGroup(ViewBase widget, ConstraintSolver2 group, ArrayList<ConstraintSolver2> groups, boolean checkDimensions) {
        if (widget == null) {
            return true;
        }
        widget.measured = false;
        ConstraintLayout parent = (ConstraintLayout) widget.parent;
        if (widget.group == null) {
            widget.grouped = true;
            group.widgets.add(widget);
            widget.group = group;
            ConstraintAnchor leftTarget = widget.left.target;
            // A widget with no anchor targets has nothing to be positioned against.
            if (leftTarget == null && widget.right.target == null && widget.top.target == null && widget.bottom.target == null && widget.baseline.target == null && widget.center.target == null) {
                group.solved = false;
                parent.groupsResolved = false;
                widget.grouped = false;
                if (checkDimensions) {
                    return false;
                }
            }
            ConstraintAnchor topTarget = widget.top.target;
            if (topTarget != null) {
                ConstraintAnchor bottomTarget = widget.bottom.target;
                if (bottomTarget != null) {
                    int verticalBehavior = parent.dimensionBehaviors[1];
                    // With checkDimensions set, any widget anchored at both top and bottom aborts
                    // grouping; otherwise it stays grouped only if both targets are the parent.
                    // The horizontal pair below follows the same rule.
                    if (checkDimensions) {
                        group.solved = false;
                        parent.groupsResolved = false;
                        widget.grouped = false;
                        return false;
                    }
                    if (topTarget.owner != widget.parent || bottomTarget.owner != widget.parent) {
                        group.solved = false;
                        parent.groupsResolved = false;
                        widget.grouped = false;
                    }
                }
            }
            if (leftTarget != null) {
                ConstraintAnchor rightTarget = widget.right.target;
                if (rightTarget != null) {
                    int horizontalBehavior = parent.dimensionBehaviors[0];
                    if (checkDimensions) {
                        group.solved = false;
                        parent.groupsResolved = false;
                        widget.grouped = false;
                        return false;
                    }
                    if (leftTarget.owner != widget.parent || rightTarget.owner != widget.parent) {
                        group.solved = false;
                        parent.groupsResolved = false;
                        widget.grouped = false;
                    }
                }
            }
            // A widget with behavior 3 on exactly one axis and a nonzero ratio can be sized from
            // its other axis at once; behavior 3 on both axes, or without a ratio, cannot.
            if ((widget.dimensionBehaviors[0] == 3) ^ (widget.dimensionBehaviors[1] == 3) && widget.dimensionRatio != 0.0f) {
                applyDimensionRatio(widget);
            } else if (widget.dimensionBehaviors[0] == 3 || widget.dimensionBehaviors[1] == 3) {
                group.solved = false;
                parent.groupsResolved = false;
                widget.grouped = false;
                if (checkDimensions) {
                    return false;
                }
            }
            // Widgets with no horizontal targets, or whose horizontal targets are only the parent,
            // become horizontal chain heads for measureChainSize, unless they are centered, a
            // Guideline or a ChildList.
            if ((widget.left.target == null && widget.right.target == null) || ((widget.left.target != null && widget.left.target.owner == widget.parent && widget.right.target == null) || ((widget.right.target != null && widget.right.target.owner == widget.parent && widget.left.target == null) || ((widget.left.target != null && widget.left.target.owner == widget.parent && widget.right.target != null && widget.right.target.owner == widget.parent) || ((widget.left.target == null && widget.right.target == null) || (widget.left.target != null && widget.left.target.owner == widget.parent && widget.right.target != null && widget.right.target.owner == widget.parent)))))) {
                if (widget.center.target == null && !(widget instanceof Guideline) && !(widget instanceof ChildList)) {
                    group.horizontalChains.add(widget);
                }
            }
            // Vertical chain heads follow the same rule, and widgets with a baseline target are
            // also excluded.
            if ((widget.top.target == null && widget.bottom.target == null) || ((widget.top.target != null && widget.top.target.owner == widget.parent && widget.bottom.target == null) || ((widget.bottom.target != null && widget.bottom.target.owner == widget.parent && widget.top.target == null) || ((widget.top.target == null && widget.bottom.target == null) || (widget.top.target != null && widget.top.target.owner == widget.parent && widget.bottom.target != null && widget.bottom.target.owner == widget.parent))))) {
                if (widget.center.target == null && widget.baseline.target == null && !(widget instanceof Guideline) && !(widget instanceof ChildList)) {
                    group.verticalChains.add(widget);
                }
            }
            // A ChildList itself stays ungrouped, but its members are pulled into the same group.
            if (widget instanceof ChildList) {
                group.solved = false;
                parent.groupsResolved = false;
                widget.grouped = false;
                if (checkDimensions) {
                    return false;
                }
                ChildList constraintWidgetVirtualLayout = (ChildList) widget;
                for (int i = 0; i < constraintWidgetVirtualLayout.childCount; i++) {
                    if (!buildWidgetGroup(constraintWidgetVirtualLayout.children[i], group, groups, checkDimensions)) {
                        return false;
                    }
                }
            }
            int numAnchors = widget.anchors.length;
            // Each anchor that targets a sibling registers this anchor's node as a dependent of
            // the target's node, which is the link measureWidgetSize follows, and then recurses
            // into the sibling. No dependent is added when the two anchors target each other, and
            // a center anchor is never linked.
            for (int i2 = 0; i2 < numAnchors; i2++) {
                ConstraintAnchor anchor = widget.anchors[i2];
                ConstraintAnchor target = anchor.target;
                if (target != null && target.owner != widget.parent) {
                    if (anchor.type == ConstraintAnchor.Type.CENTER) {
                        group.solved = false;
                        parent.groupsResolved = false;
                        widget.grouped = false;
                        if (checkDimensions) {
                            return false;
                        }
                    } else {
                        DependencyNode node = anchor.node;
                        if (target.target != anchor) {
                            target.node.addDependent(node);
                        }
                    }
                    if (!buildWidgetGroup(anchor.target.owner, group, groups, checkDimensions)) {
                        return false;
                    }
                }
            }
            return true;
        } else if (widget.group == group) {
            return true;
        } else {
            // The widget belongs to another group, so that group's widgets and chain heads move
            // into this one, its unsolved state carries over, it is removed from the list, and its
            // widgets are pointed at this group.
            group.widgets.addAll(widget.group.widgets);
            group.horizontalChains.addAll(widget.group.horizontalChains);
            group.verticalChains.addAll(widget.group.verticalChains);
            if (!widget.group.solved) {
                group.solved = false;
            }
            groups.remove(widget.group);
            Iterator<ViewBase> it = widget.group.widgets.iterator();
            while (it.hasNext()) {
                it.next().group = group;
            }
            return true;
        }
    }
}
