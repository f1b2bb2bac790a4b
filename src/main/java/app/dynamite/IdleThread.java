/*
 * Thread that lowers itself to the lowest priority and then blocks on its own monitor until it is
 * interrupted.
 */
package app.dynamite;

import android.os.Process;

public final class IdleThread extends Thread {

  public IdleThread(ThreadGroup group, String name) {
    super(group, name);
  }

  @Override
  public final void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
    synchronized(this) {
      try {
        while(true) {
          // Each wakeup loops back into wait, so only an interrupt ends the thread; wait also
          // releases the monitor, leaving this object free for others to lock.
          this.wait();
        }
      } catch(InterruptedException ignored) {
        // an interrupt ends the thread
      }
    }
  }
}
