package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the measurement library's conversion of conditional user properties into bundles
 * for a receiver. The service here answers with bundles already, so they are copied into a new
 * list; no answer gives an empty list.
 */
public final class BundleConverter {
    private BundleConverter() {
    }

    public static ArrayList<Bundle> toBundleList(List<Bundle> properties) {
        ArrayList<Bundle> list = new ArrayList<>();
        if (properties != null) {
            for (Bundle property : properties) {
                list.add(new Bundle(property));
            }
        }
        return list;
    }
}
