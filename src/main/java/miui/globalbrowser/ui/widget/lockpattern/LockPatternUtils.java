/*
 * Turns a drawn pattern into a digit string. For an absent pattern, the result is the empty
 * string.
 */
package miui.globalbrowser.ui.widget.lockpattern;

import java.util.List;

/**
 * Encoding of a drawn lock pattern for storage: one digit per cell in drawing order, the cells
 * numbered 1 to 9 row by row.
 */
public final class LockPatternUtils {
    private LockPatternUtils() {
    }

    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(pattern.size());
        for (LockPatternView.Cell cell : pattern) {
            // Row-major numbering: (0,0) gives 1, (1,2) gives 6 and (2,2) gives 9. With at most
            // nine cells, each fits in one digit.
            sb.append(cell.row * 3 + cell.column + 1);
        }
        return sb.toString();
    }
}
