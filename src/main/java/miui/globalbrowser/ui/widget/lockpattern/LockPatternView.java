/*
 * Grid of 3x3 dots. Touches are hit-tested against a box around each dot; a cell that is hit is
 * added once to pattern and marked in drawn, and a jump of two steps in line also takes the dot it
 * passes over. A down starts a fresh pattern. An up hands a copy of the cells to the listener but
 * leaves them on screen, and a cancel wipes everything. onDraw shows the dots, lines between the
 * cells in order, and while drawing a line from the last cell to the finger, all in the display
 * mode's colour.
 */
package miui.globalbrowser.ui.widget.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 3x3 grid of dots on which the user draws a pattern by dragging through the dots. Each dot is
 * taken at most once; the drawn cells go to the listener when the finger lifts. The display mode
 * colours the drawn path as correct or wrong.
 */
public class LockPatternView extends View {
    public enum DisplayMode {
        Correct, Wrong
    }

    /** A dot of the grid; there is one instance per position, so cells compare by identity. */
    public static final class Cell {
        /**
         * Filled once when the class loads; of() only looks up these instances and never creates
         * new ones.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            // Rows and columns outside 0..2 throw ArrayIndexOutOfBoundsException.
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded();

        void onPatternDetected(ArrayList<Cell> pattern);
    }

    /** False while the pattern is shown but may not be drawn. */
    public boolean inputEnabled = true;

    private final ArrayList<Cell> pattern = new ArrayList<>(9);
    /**
     * Marks the cells already in pattern, so a move over a dot a second time adds nothing.
     */
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inProgress;
    /**
     * Last touch point, where the trailing line ends; updated on every handled event.
     */
    private float touchX = -1;
    private float touchY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            Arrays.fill(row, false);
        }
        // Clearing also puts the colour back to the correct mode, so a wrong result does not carry
        // over to the next try.
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    private float cellSize(boolean horizontal) {
        // The padded width or height is split into three equal cells; the two axes may differ on a
        // non-square view.
        return (horizontal ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize(true) * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize(false) * (row + 0.5f);
    }

    /** The dot whose hit circle contains the point, or null. */
    private Cell hit(float x, float y) {
        // The test is a box of 35% of a cell on each side of the centre: with a 300 px cell, a
        // touch within 105 px on both axes hits, and the 90 px between boxes hits nothing.
        float radiusX = cellSize(true) * 0.35f;
        float radiusY = cellSize(false) * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (Math.abs(x - centerX(c)) <= radiusX && Math.abs(y - centerY(r)) <= radiusY) {
                    return Cell.of(r, c);
                }
            }
        }
        return null;
    }

    /** Adds the dot under the point, and a dot skipped on a straight line to it, to the pattern. */
    private void addCellAt(float x, float y) {
        Cell cell = hit(x, y);
        if (cell == null || drawn[cell.row][cell.column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dCol = cell.column - last.column;
            // Only jumps of 0 or 2 rows and 0 or 2 columns pass; from (0,0) to (0,2) the middle
            // (0,1) is added first, and from (0,0) to (2,2) it is (1,1). The check for drawn keeps
            // the middle from being added a second time.
            if (Math.abs(dRow) != 1 && Math.abs(dCol) != 1 && (dRow % 2 == 0) && (dCol % 2 == 0)) {
                Cell middle = Cell.of(last.row + dRow / 2, last.column + dCol / 2);
                if (!drawn[middle.row][middle.column]) {
                    add(middle);
                }
            }
        }
        add(cell);
    }

    private void add(Cell cell) {
        // The cell is marked before the listener runs, so the view is already consistent when the
        // listener reads it.
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (listener != null) {
            listener.onPatternCellAdded();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch drops the old pattern, so the result of the previous try stays
                // on screen only until the next down.
                clearPattern();
                addCellAt(event.getX(), event.getY());
                // A down between dots does not start a pattern; the first move that hits a dot
                // starts it below.
                if (!pattern.isEmpty()) {
                    inProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int before = pattern.size();
                addCellAt(event.getX(), event.getY());
                if (!inProgress && pattern.size() > before) {
                    inProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                inProgress = false;
                if (!pattern.isEmpty() && listener != null) {
                    // A copy is passed, so a later clear does not change the list the listener
                    // holds; an empty gesture reports nothing.
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                // Other actions, such as an extra finger, are not handled, and the view does not
                // redraw for them.
                return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? Color.rgb(0xF4, 0x43, 0x36) : Color.rgb(0x1E, 0x88, 0xE5);
        // Dot size follows the smaller cell side: with 300 by 240 px cells the radius is 19.2 px,
        // and a drawn dot grows to 1.6 times that.
        float dotRadius = Math.min(cellSize(true), cellSize(false)) * 0.08f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                dotPaint.setColor(drawn[r][c] ? color : Color.GRAY);
                canvas.drawCircle(centerX(c), centerY(r), drawn[r][c] ? dotRadius * 1.6f : dotRadius, dotPaint);
            }
        }
        pathPaint.setColor(color);
        // Lines join the cells in the order they were taken, including middles added for a skipped
        // dot.
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
        }
        // The trailing line is drawn only while the finger is down, so a finished pattern shows
        // just its own lines.
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
        }
    }
}
