/*
 * Holds one path shape: a start point, a closed flag and a list of cubic curve segments. toString
 * reports only the curve count and the closed flag.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData
{
    public final ArrayList curves;
    public PointF startPoint;
    public boolean closed;
    
    public ShapeData(final PointF startPoint, final boolean closed, final List<CubicCurveData> list) {
        this.startPoint = startPoint;
        this.closed = closed;
        // Copies the given list, so later changes to the caller's list do not reach this shape.
        this.curves = new ArrayList(list);
    }
    
    public ShapeData() {
        this.curves = new ArrayList();
    }
    
    @Override
    public final String toString() {
        // The output looks like ShapeData{numCurves=3closed=true}, with no separator between the
        // fields.
        final StringBuilder append = new StringBuilder().append("ShapeData{");
        append.append("numCurves=");
        append.append(this.curves.size());
        append.append("closed=");
        append.append(this.closed);
        return append.append('}').toString();
    }
}
