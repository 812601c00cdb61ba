/*
 * Holds the colour quantizer's shared sample counter and its cluster type.
 */
package unnamed;

/**
 * State of the colour clustering that picks a shortcut icon's background: the running sample
 * position shared by all calls, and the clusters (boxes) of colours.
 */
public final class ColorQuantizer {
    /** Sample counter; it only grows, so each call samples other pixels than the last. */
    public static int seed;

    /** One colour cluster: its mean colour, the sums and count of the pass, and its final size. */
    public static final class ColorBox {
        /**
         * The three channel values of the cluster's mean colour; sum and count gather the same
         * channels over a pass.
         */
        public final int[] color = new int[3];
        public final int[] sum = new int[3];
        public int count;
        public int population;
    }
}
