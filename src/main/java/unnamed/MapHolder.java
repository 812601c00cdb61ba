/*
 * Abstract holder of one raw HashMap; reset does nothing unless a subclass overrides it.
 */
package unnamed;

import java.util.HashMap;

public abstract class MapHolder {

    public final HashMap entries = new HashMap<>();

    public void reset() {}
}
