/*
 * Holds two 16-float arrays, a dirty flag and a TimedValueQueue of float arrays keyed by
 * timestamp.
 */
package unnamed;

import com.google.android.exoplayer2.util.TimedValueQueue;

public final class TransformHolder {

    public final float[] matrix = new float[16];
    public final float[] inverseMatrix = new float[16];
    public boolean dirty;
    public final TimedValueQueue<float[]> callbacks = new TimedValueQueue<>();

}
