/*
 * Immutable pair of parallel arrays holding gradient stop positions and their colors.
 */
package unnamed;

public final class GradientData {
    public final float[] positions;
    public final int[] colors;

    public GradientData(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
