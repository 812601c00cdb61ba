/*
 * Inclusive integer range with step 1 whose equality treats every empty range as equal, so 1..0
 * equals 5..3 and both hash to -1.
 */
package unnamed;

import kotlin.ranges.IntProgression;

public final class SimpleIntRange extends IntProgression {
    static {
        // builds the empty range 1..0
        new SimpleIntRange(1, 0);
    }


    public final boolean isEmpty() {
        boolean empty;
        // Empty when first is above last; with step 1, 3..3 holds one value.
        if (this.getFirst() > this.getLast()) {
            empty = true;
        } else {
            empty = false;
        }

        return empty;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SimpleIntRange)) {
            return false;
        } else {
            // Two empty ranges are equal whatever their bounds; otherwise both first and last must
            // match.
            if (!this.isEmpty() || !((SimpleIntRange) other).isEmpty()) {
                int first = this.getFirst();
                IntProgression range = (IntProgression) other;
                if (first != range.getFirst() || this.getLast() != range.getLast()) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Example: 3..5 hashes to 3 × 31 + 5 = 98.
        return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
    }

    @Override
    public final String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    public SimpleIntRange(int start, int end) {
        super(start, end, 1);
    }
}
