/*
 * Combines the paths of its children into one Path according to a MergePathsConfig mode.
 * absorbChildren takes the PathContent items that come before this group in the caller's list.
 * getPath rebuilds resultPath on every call, either by joining all child paths or by a boolean
 * Path.Op between the first child and the other children added together. The three Path fields are
 * reused rather than reallocated, so a Path returned earlier is overwritten by the next getPath.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

@TargetApi(19)
public final class PathGroup implements PathContent, DrawingNode {
    /**
     * Filled nearest first: index 0 is the item just before this group in the caller's list.
     */
    public final ArrayList children = new ArrayList();
    public final MergePathsConfig mergeConfig;
    public final Path mergedPath = new Path();
    public final Path outlinePath = new Path();
    public final Path resultPath = new Path();

    public PathGroup(MergePathsConfig mergePaths) {
        this.mergeConfig = Objects.requireNonNull(mergePaths);
    }

    @Override
    public final void collectContents(List<DrawingContent> drawingContents, List<DrawingContent> drawingNodes) {
        for (int i = 0; i < this.children.size(); i++) {
            ((PathContent) this.children.get(i)).collectContents(drawingContents, drawingNodes);
        }
    }

    @Override
    public final void absorbChildren(ListIterator<DrawingContent> iter) {
        // Walks back past this group's own position, so only items before it are looked at. If the
        // group is not in the list, the walk ends at the start and nothing is taken.
        while (iter.hasPrevious() && iter.previous() != this) {
        }
        while (iter.hasPrevious()) {
            DrawingContent drawingNode = iter.previous();
            if (drawingNode instanceof PathContent) {
                this.children.add((PathContent) drawingNode);
                // Taken items are removed from the caller's list and remain only as children of
                // this group.
                iter.remove();
            }
        }
    }

    @TargetApi(19)
    public final void applyOp(Path.Op op) {
        this.mergedPath.reset();
        this.outlinePath.reset();
        // Children from the last down to index 1 are added into mergedPath, while child 0 alone
        // forms outlinePath; an empty child list makes get(0) throw.
        for (int i = this.children.size() - 1; i >= 1; i--) {
            PathContent content = (PathContent) this.children.get(i);
            if (content instanceof ShapeGroup) {
                ShapeGroup contentGroup = (ShapeGroup) content;
                List paths = contentGroup.getPathContents();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = ((PathContent) paths.get(j)).getPath();
                    ShapeTransform transform = contentGroup.transform;
                    Matrix matrix;
                    if (transform != null) {
                        matrix = transform.getMatrix();
                    } else {
                        // A group without a transform is given a reset, identity matrix, so its
                        // paths keep their coordinates.
                        contentGroup.matrix.reset();
                        matrix = contentGroup.matrix;
                    }
                    path.transform(matrix);
                    this.mergedPath.addPath(path);
                }
            } else {
                this.mergedPath.addPath(content.getPath());
            }
        }
        PathContent content = (PathContent) this.children.get(0);
        if (content instanceof ShapeGroup) {
            ShapeGroup contentGroup2 = (ShapeGroup) content;
            List paths2 = contentGroup2.getPathContents();
            for (int k = 0; k < paths2.size(); k++) {
                Path path2 = ((PathContent) paths2.get(k)).getPath();
                ShapeTransform transform2 = contentGroup2.transform;
                Matrix matrix2;
                if (transform2 != null) {
                    matrix2 = transform2.getMatrix();
                } else {
                    contentGroup2.matrix.reset();
                    matrix2 = contentGroup2.matrix;
                }
                path2.transform(matrix2);
                this.outlinePath.addPath(path2);
            }
        } else {
            this.outlinePath.set(content.getPath());
        }
        // resultPath becomes outline op merged. For example, REVERSE_DIFFERENCE keeps the other
        // children minus the first child, and XOR keeps only the areas where they do not overlap.
        this.resultPath.op(this.outlinePath, this.mergedPath, op);
    }

    @Override
    public final Path getPath() {
        this.resultPath.reset();
        // A hidden merge yields an empty path.
        if (this.mergeConfig.hidden) {
            return this.resultPath;
        }
        int i = 0;
        // Ordinals 0 to 4 pick join, union, reverse difference, intersect or XOR; any other
        // ordinal returns the empty path.
        switch (StringFormatter.ordinalOf(this.mergeConfig.mode)) {
            case 0:
                // Plain joining applies no ShapeGroup transforms, unlike applyOp.
                while (i < this.children.size()) {
                    this.resultPath.addPath(((PathContent) this.children.get(i)).getPath());
                    i++;
                }
                break;
            case 1:
                applyOp(Path.Op.UNION);
                break;
            case 2:
                applyOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                applyOp(Path.Op.INTERSECT);
                break;
            case 4:
                applyOp(Path.Op.XOR);
                break;
        }
        return this.resultPath;
    }
}
