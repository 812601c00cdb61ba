/*
 * Lazily creates one PackageManagerWrapper and shares it through the static holder. Locking on the
 * holder means concurrent first calls create the wrapper only once. Later calls return the cached
 * wrapper whatever context they pass.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public final class ClientHolder {
   public static ClientHolder instance = new ClientHolder();
   public PackageManagerWrapper client = null;

   public static PackageManagerWrapper getClient(Context context) {
      ClientHolder holder = instance;
      PackageManagerWrapper client;
      synchronized (holder) {
         if (holder.client == null) {
            // Prefer the application context so the cached client does not hold an activity
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            holder.client = new PackageManagerWrapper(appContext);
         }
         // The wrapper is read inside the lock so the caller sees the instance that was stored.
         client = holder.client;
      }
      return client;
   }
}
