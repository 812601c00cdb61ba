/*
 * Sorts colour boxes by population, largest first.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders colour clusters from the most pixels to the fewest, so the dominant colour comes first.
 */
public final class ColorBoxComparator implements Comparator<ColorQuantizer.ColorBox> {
    @Override
    public int compare(ColorQuantizer.ColorBox a, ColorQuantizer.ColorBox b) {
        // The arguments are swapped to get descending order; Integer.compare avoids subtraction
        // overflow.
        return Integer.compare(b.population, a.population);
    }
}
