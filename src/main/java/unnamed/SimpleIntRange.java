package unnamed;

/**
 * Inclusive range with step 1; first > last means empty. All empty ranges are equal and hash to
 * -1, e.g. 5..2 equals 1..0.
 */
public final class SimpleIntRange extends SteppedIntRange {
    static {
        // builds the empty range 1..0
        new SimpleIntRange(1, 0);
    }


    public final boolean isEmpty() {
        boolean empty;
        if (this.first > this.last) {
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
            if (!this.isEmpty() || !((SimpleIntRange) other).isEmpty()) {
                int first = this.first;
                SteppedIntRange range = (SteppedIntRange) other;
                if (first != range.first || this.last != range.last) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.isEmpty() ? -1 : this.first * 31 + this.last;
    }

    @Override
    public final String toString() {
        // Prints the bounds even when empty, e.g. "5..2".
        return this.first + ".." + this.last;
    }

    public SimpleIntRange(int start, int end) {
        super(start, end, 1);
    }
}
