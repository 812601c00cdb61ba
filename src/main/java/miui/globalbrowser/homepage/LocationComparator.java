/*
 * Orders ServerSite objects by ascending location_position, comparing rather than subtracting so
 * extreme values cannot overflow; equal positions give 0.
 */
package miui.globalbrowser.homepage;

import java.util.Comparator;

import miui.globalbrowser.homepage.provider.ServerSite;

public final class LocationComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object lhs, Object rhs) {
        int i = ((ServerSite) lhs).location_position;
        int i2 = ((ServerSite) rhs).location_position;
        if (i < i2) {
            return -1;
        }
        return i > i2 ? 1 : 0;
    }
}
