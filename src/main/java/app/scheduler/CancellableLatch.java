/*
 * A CountDownLatch whose waits can end in cancellation: once the normal wait returns, a set
 * cancelled flag turns the result into a CancelledException.
 */
package app.scheduler;

import app.error.CancelledException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class CancellableLatch extends CountDownLatch {
   // When set, waiting ends with a CancelledException instead of returning normally
   public volatile boolean cancelled;

   @Override
   public final void await() throws InterruptedException {
      // The flag is read only after the wait ends, so setting it does not wake blocked waiters;
      // they throw only once the count reaches zero. Volatile makes the write visible to them.
      super.await();
      if (!this.cancelled) {
         return;
      } else {
         throw new CancelledException();
      }
   }

   @Override
   public final boolean await(long timeout, TimeUnit unit) throws InterruptedException {
      // A wait that timed out also throws when cancelled is set, instead of returning false.
      boolean result = super.await(timeout, unit);
      if (!this.cancelled) {
         return result;
      } else {
         throw new CancelledException();
      }
   }

   public CancellableLatch(int count) {
      super(count);
   }
}
