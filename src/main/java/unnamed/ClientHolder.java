package unnamed;

import android.content.Context;

public final class ClientHolder {
   public static ClientHolder instance = new ClientHolder();
   public pc1 client = null;

   /**
    * Creates the client at most once under the holder's lock; later calls return the same instance
    * whatever context they pass.
    */
   public static pc1 getClient(Context context) {
      ClientHolder holder = instance;
      pc1 client;
      synchronized (holder) {
         if (holder.client == null) {
            // Prefer the application context so the cached client does not hold an activity
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            holder.client = new pc1(appContext);
         }
         client = holder.client;
      }
      return client;
   }
}
