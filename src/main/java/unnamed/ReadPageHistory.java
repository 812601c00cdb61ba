/*
 * Ordered, mutable list of ReadPage entries with lookup by 1-based number.
 */
package unnamed;

import java.util.ArrayList;

/** The pages shown in the reader, in reading order. */
public final class ReadPageHistory {
    public ArrayList<ReadPage> pages = new ArrayList<>();

    /** Page by its number as the reading page counts them, starting at 1. */
    public ReadPage getPage(int number) {
        // Number 1 reads index 0; a number of 0 or one past the size throws
        // IndexOutOfBoundsException.
        return pages.get(number - 1);
    }
}
