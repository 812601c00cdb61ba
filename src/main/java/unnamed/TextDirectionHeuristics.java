package unnamed;


/**
 * Heuristics that decide whether a piece of text is right to left.
 */
public final class TextDirectionHeuristics {
    /**
     * Always decides that the direction of the text is left to right.
     */
    public static final DirectionHeuristic LTR = new DirectionHeuristic(null, false);
    /**
     * Always decides that the direction of the text is right to left.
     */
    public static final DirectionHeuristic RTL = new DirectionHeuristic(null, true);
    /**
     * Determines the direction based on the first strong directional character,
     * falling back to left to right if it finds none.
     */
    public static final DirectionHeuristic FIRSTSTRONG_LTR = new DirectionHeuristic(FirstStrongDetector.INSTANCE, false);
    /**
     * Determines the direction based on the first strong directional character,
     * falling back to right to left if it finds none.
     */
    public static final DirectionHeuristic FIRSTSTRONG_RTL = new DirectionHeuristic(FirstStrongDetector.INSTANCE, true);

    /**
     * Interface for an algorithmic estimation of the directionality of a range of text.
     */
    public interface DirectionDetector {
        /**
         * Returns 0 for right to left, 1 for left to right and 2 when undecided.
         */
        int detect(CharSequence uri, int index);
    }

    /**
     * Detects the directionality of the first characters of the text as the direction of the
     * first strong directional character, or undecided if it finds none.
     */
    public static final class FirstStrongDetector implements DirectionDetector {
        public static final FirstStrongDetector INSTANCE = new FirstStrongDetector();

        @Override
        public final int detect(CharSequence charSequence, int i) {
            // Only the first i characters are examined; the scan stops at the first strong
            // character.
            int end = i + 0;
            int i2 = 2;
            for (int i3 = 0; i3 < end && i2 == 2; i3++) {
                byte directionality = Character.getDirectionality(charSequence.charAt(i3));
                DirectionHeuristic ltr = LTR;
                // Directionality 0 is left to right; 1 and 2 are right to left and Arabic letters.
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        i2 = 0;
                    } else {
                        switch (directionality) {
                            // Embedding and override marks also settle the direction: 14 and 15
                            // left to right, 16 and 17 right to left.
                            case 14:
                            case 15:
                                i2 = 1;
                                continue;
                            case 16:
                            case 17:
                                i2 = 0;
                                continue;
                            // Weak and neutral characters leave the result undecided and the scan
                            // goes on.
                            default:
                                i2 = 2;
                                continue;
                        }
                    }
                } else {
                    i2 = 1;
                }
            }
            return i2;
        }
    }

    /**
     * Default implementation of heuristic, provides estimation algorithm and fallback direction if
     * that result is inconclusive (none found).
     */
    public abstract static class HeuristicBase implements RtlHeuristic {
        public final DirectionDetector algorithm;

        public HeuristicBase(FirstStrongDetector directionEstimator) {
            this.algorithm = directionEstimator;
        }

        public abstract boolean isDefaultRtl();

        /**
         * Returns true if the first i characters are estimated to be right to left; throws
         * IllegalArgumentException for null text or a count outside the text.
         */
        public final boolean isRtl(CharSequence charSequence, int i) {
            // The check allows i equal to the text length but not beyond it.
            if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
                throw new IllegalArgumentException();
            }
            // Without a detector the fixed fallback direction is used.
            if (this.algorithm == null) {
                return isDefaultRtl();
            }
            int detect = this.algorithm.detect(charSequence, i);
            if (detect == 0) {
                return true;
            }
            if (detect != 1) {
                return isDefaultRtl();
            }
            return false;
        }

    }

    /**
     * Heuristic that uses a {@link DirectionDetector} and a fixed fallback direction.
     */
    public static final class DirectionHeuristic extends HeuristicBase {
        public final boolean defaultRtl;

        public DirectionHeuristic(FirstStrongDetector directionEstimator, boolean z) {
            super(directionEstimator);
            this.defaultRtl = z;
        }

        @Override
        public final boolean isDefaultRtl() {
            return this.defaultRtl;
        }
    }

}
