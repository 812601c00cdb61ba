/*
 * Deferred callback that writes its stored time into the owner's token store entry, then clears
 * the owner's pending reference.
 */
package unnamed;

public final class DelayedClearTask implements Runnable {
   public final long timeMillis;
   public final DataHolder owner;

   @Override
   public final void run() {
      ((TokenStore) owner.store).entry().setTime(timeMillis);
      owner.pending = null;
   }

   public DelayedClearTask(DataHolder owner, long timeMillis) {
      this.owner = owner;
      this.timeMillis = timeMillis;
   }
}
