/*
 * A BaseComponent carrying per-instance selected and expanded flags, plus one static pendingItems
 * list shared across all instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class SelectionState extends BaseComponent {

    public static ArrayList pendingItems = new ArrayList();
    public boolean selected;
    public boolean expanded;

    public SelectionState(ComponentContext parcelReader) {
        super(parcelReader);
        new HashSet<>();
    }
}
