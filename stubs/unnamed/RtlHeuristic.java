package unnamed;

/**
 * Stands in for androidx core's text direction heuristic (TextDirectionHeuristicCompat) in the
 * two-argument form that the copy of TextDirectionHeuristics implements: whether the first count
 * characters of a text read right to left.
 */
public interface RtlHeuristic {
    boolean isRtl(CharSequence text, int count);
}
