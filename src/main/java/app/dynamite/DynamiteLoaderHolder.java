/*
 * Lazily finds or creates a parked thread named GmsDynamite inside a dynamiteLoader thread group
 * under the main thread's group, then returns that thread's context class loader. Both statics are
 * shared process-wide and guarded by the monitor of the synchronized static getter. A non-null
 * loader is cached, and later calls return it directly.
 */
package app.dynamite;

import android.os.Looper;

public final class DynamiteLoaderHolder {

  public static ClassLoader classLoader;
  public static Thread loaderThread;

  public static synchronized ClassLoader getClassLoader() {
    if(null == classLoader) {
      // Discovery runs only while loaderThread is null; once a thread is known, later calls just
      // re-read its context loader.
      if(null == loaderThread) {
        loaderThread = null;
        ThreadGroup main = Looper.getMainLooper().getThread().getThreadGroup();
        if(main != null) {
          // Locking on Void.class serializes the group and thread search with any code that takes
          // the same lock.
          synchronized(Void.class) {
            ThreadGroup thread;
            try {
              ThreadGroup[] areas = new ThreadGroup[main.activeGroupCount()];
              main.enumerate(areas);
              thread = null;
              for(ThreadGroup area : areas) {
                if("dynamiteLoader".equals(area.getName())) {
                  thread = area;
                  break;
                }
              }
              if(null == thread) {
                thread = new ThreadGroup(main, "dynamiteLoader");
              }
              Thread[] threads = new Thread[thread.activeCount()];
              thread.enumerate(threads);
              loaderThread = null;
              for(Thread t : threads) {
                if("GmsDynamite".equals(t.getName())) {
                  loaderThread = t;
                  break;
                }
              }
              if(null == loaderThread) {
                loaderThread = new IdleThread(thread, "GmsDynamite");
                // A new thread starts with no context loader, so the getter returns null until one
                // is set on that thread.
                loaderThread.setContextClassLoader(null);
                loaderThread.start();
              }
            } catch(SecurityException exception) {
              // The swallowed SecurityException leaves loaderThread null, so the next call retries
              // discovery.
              exception.getMessage();
            }
          }
        }
      }
      if(null != loaderThread) {
        synchronized(loaderThread) {
          try {
            classLoader = loaderThread.getContextClassLoader();
          } catch(SecurityException exception) {
            exception.getMessage();
          }
        }
      }
    }
    return classLoader;
  }
}
