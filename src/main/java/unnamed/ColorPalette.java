/*
 * Holds a shared, non-final static array of nineteen ints in COLORS, which any code can reassign
 * or edit.
 */
package unnamed;

public final class ColorPalette {
    public static int[] COLORS = new int[]{
            -27900, -14254343, -13198083, -1769472, -12275, -1029376, -7355617,
            -14161956, -8232237, -34816, -16726017, -851897, -16746241, -16724368,
            -840642, -840642, -7002931, -41847, -838247
    };
}
