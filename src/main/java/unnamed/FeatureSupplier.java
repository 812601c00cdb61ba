/*
 * Supplier singleton that reads the platform feature value from RemoteFlags.current's flags again
 * on every get call.
 */
package unnamed;

import java.util.List;

public final class FeatureSupplier implements Supplier {

    public final static FeatureSupplier INSTANCE = new FeatureSupplier();

    @Override
    public final Object get() {
      List flags = FlagRegistry.ALL_FLAGS;
      return RemoteFlags.current.flags().platformFeature();
    }
}
